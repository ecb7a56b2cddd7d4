/*
 * Caches the five child views of a simple-layout contract row. ContractListAdapter fills it after
 * inflation and keeps it as the row view's tag.
 */
package com.prinenex.erp.contract;

import android.widget.ImageView;
import android.widget.TextView;

final class ContractSimpleRowHolder {

    final ContractListAdapter adapter;

    ContractSimpleRowHolder(ContractListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;

    TextView dateView;

    TextView codeView;

    TextView ownerView;

    ImageView checkIconView;
}
