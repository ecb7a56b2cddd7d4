/*
 * Clears all four search inputs (both date buttons and both amount fields) without running a
 * query; the activity's filter string is left unchanged.
 */
package com.prinenex.erp.cashbank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

//重置按钮点击事件
final class CashBankMainResetClickListener implements View.OnClickListener {
	final CashBankMainActivity activity;
	private final Button startDateButton;
	private final Button endDateButton;
	private final EditText minMoneyText;
	private final EditText maxMoneyText;

	 CashBankMainResetClickListener(CashBankMainActivity activity0, Button sdb, Button edb,
			EditText mint, EditText maxt) {
		super();
		activity = activity0;
		startDateButton = sdb;
		endDateButton = edb;
		minMoneyText = mint;
		maxMoneyText = maxt;
	}

	@Override
	public void onClick(View v) {
		startDateButton.setText("");
		endDateButton.setText("");
		minMoneyText.setText("");
		maxMoneyText.setText("");
	}
}
