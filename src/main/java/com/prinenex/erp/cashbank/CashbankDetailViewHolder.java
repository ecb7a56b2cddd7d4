/*
 * Caches the four text views of one detail row, so CashbankDetailAdapter fills them without
 * repeated lookups; the adapter assigns every field after creating it.
 */
package com.prinenex.erp.cashbank;

import android.widget.TextView;

//自定义的view holder
final class CashbankDetailViewHolder {
    final CashbankDetailAdapter owner;
    
	CashbankDetailViewHolder(CashbankDetailAdapter owner0) {
		super();
		owner = owner0;
	}

	TextView nameView;
	TextView amountView;                                                                     //款项
	TextView balanceView;                                                                    //余额
	TextView dateView;
}
