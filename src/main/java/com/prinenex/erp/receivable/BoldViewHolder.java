/*
 * Caches one list row's child views for ReceivablesAdapter's bold mode. It is stored as the row
 * view's tag so a recycled row skips repeated findViewById lookups.
 */
package com.prinenex.erp.receivable;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName: BoldViewHolder
 */
final class BoldViewHolder {
	final ReceivablesAdapter adapter;
    TextView dateView, amountView,orderCodeView,statusView,invoiceView,remarkView,memoView;
    ImageView detailIcon;
    TextView collectButton,collectLabel,invoiceButton,invoiceLabel;
    
    BoldViewHolder(ReceivablesAdapter adapter) {
    	this.adapter = adapter;
    }

}
