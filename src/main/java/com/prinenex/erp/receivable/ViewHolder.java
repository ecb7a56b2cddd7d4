/*
 * Caches one list row's child views for ReceivablesAdapter's plain mode. It is set as the row
 * view's tag so a recycled row is rebound without new lookups.
 */
package com.prinenex.erp.receivable;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName: ViewHolder
 */

final class ViewHolder {
	final ReceivablesAdapter adapter;
    TextView dateView,amountView,orderCodeView,statusView,invoiceView,remarkView,memoView;
    ImageView detailIcon;
    TextView collectButton,collectLabel,invoiceButton,invoiceLabel;
    
	ViewHolder(ReceivablesAdapter adapter) {
		this.adapter = adapter;
	}

}
