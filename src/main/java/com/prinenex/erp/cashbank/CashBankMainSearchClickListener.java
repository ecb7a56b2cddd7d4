/*
 * Builds the main list filter from the search panel's date and amount ranges and loads the first
 * page with it. It then syncs the picker's stored date to the end date and closes the panel.
 */
package com.prinenex.erp.cashbank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinenex.erp.global.utils.Utility;

//搜索按钮点击事件
final class CashBankMainSearchClickListener implements View.OnClickListener {
	final CashBankMainActivity activity;
	private final Button startDateButton;
	private final Button endDateButton;
	private final EditText minMoneyText;
	private final EditText maxMoneyText;

	CashBankMainSearchClickListener(CashBankMainActivity activity0, Button sdb, Button edb,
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
		String startDate = startDateButton.getText().toString();
		String endDate = endDateButton.getText().toString();
		String minMoney = minMoneyText.getText().toString();
		String maxMoney = maxMoneyText.getText().toString();
		
		//拼接查询条件，参数中的分号和等号先经过替换
		activity.whereCol = new StringBuffer().
				append("date1_0").append("=").append(Utility.replaceSemicolonEqual(startDate)).append(";").
				append("date1_1").append("=").append(Utility.replaceSemicolonEqual(endDate)).append(";").
				append("money1_0").append("=").append(Utility.replaceSemicolonEqual(minMoney)).append(";").
				append("money1_1").append("=").append(Utility.replaceSemicolonEqual(maxMoney)).
				toString();
		// Values pass through replaceSemicolonEqual before joining; empty dates with amounts 10
		// and 500 give date1_0=;date1_1=;money1_0=10;money1_1=500.
		CashBankMainActivity.loadFirstPage(activity, activity.whereCol);
		
		// Only an end date with three dash-separated parts updates the stored date. The month is
		// made zero-based again for the picker, so parts y, 4 and 9 give month 3 and day 9; an
		// empty end date yields one part and changes nothing.
		String[] dates = endDate.split("-");
		if(dates.length == 3) {
			activity.year = Integer.parseInt(dates[0]);
			activity.month = Integer.parseInt(dates[1]) - 1;
			activity.day = Integer.parseInt(dates[2]);
		}
		
		activity.functionButton.hideTopMenu();
	}
}
