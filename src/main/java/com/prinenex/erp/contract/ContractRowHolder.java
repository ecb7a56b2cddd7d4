/*
 * Holds the child views of one full-layout contract row. ContractListAdapter looks them up once
 * after inflating and keeps the holder as the row view's tag for reuse.
 */
package com.prinenex.erp.contract;

import android.widget.ImageView;
import android.widget.TextView;

final class ContractRowHolder
{
	/**
	 * 行View保持类
 	 */
    final ContractListAdapter adapter;

    ContractRowHolder(ContractListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;

	TextView dateView;

	TextView codeView;

	TextView ownerView;

	/**
	 * Shows the main amount with its currency caps. The numbered amount and date views each have a
	 * label view that is shown or hidden together with them.
	 */
	TextView amountView;

	TextView amount1View;

	TextView amount2View;

	TextView date1View;

	TextView date2View;

	ImageView checkIconView;

	TextView date1LabelView;

	TextView date2LabelView;

	TextView amount1LabelView;

	TextView amount2LabelView;
}
