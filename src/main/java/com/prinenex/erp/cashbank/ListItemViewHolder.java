package com.prinenex.erp.cashbank;

import android.widget.TextView;

/**
 * Caches one list row's name and amount TextViews so CashbankListAdapter can skip findViewById
 * when a row view is recycled.
 */
final class ListItemViewHolder {
    final CashbankListAdapter adapter;
    TextView nameView;
    TextView amountView;

    ListItemViewHolder(CashbankListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
