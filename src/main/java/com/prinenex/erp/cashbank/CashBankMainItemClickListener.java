/*
 * Opens the transaction detail screen for a tapped bank row, passing the bank id and the current
 * filter string.
 */
package com.prinenex.erp.cashbank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 列表项点击事件
final class CashBankMainItemClickListener implements AdapterView.OnItemClickListener {
	final CashBankMainActivity activity;
	
	 CashBankMainItemClickListener(CashBankMainActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 maps to no result row, and other rows are read at position - 1: a tap on
        // position 3 reads row 2, whose column 0 is sent as BankId.
        if(position != 0) {
            Intent intent = new Intent(activity, CashbankDetailActivity.class);
            //往交易信息activity传递参数--银行id
            intent.putExtra("BankId", activity.listResult.getRows()[position - 1][0]);
            intent.putExtra("bank_whereCol", activity.whereCol);
            activity.startActivity(intent);
        }
    }
}
