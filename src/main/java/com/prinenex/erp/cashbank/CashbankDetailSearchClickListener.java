/*
 * Builds the detail list filter from the date range, the amount range and the category ids the
 * activity currently holds. It loads the first page with that filter, then closes the search
 * panel.
 */
package com.prinenex.erp.cashbank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinenex.erp.global.utils.Utility;

//搜索按钮点击事件
final class CashbankDetailSearchClickListener implements View.OnClickListener {
	final CashbankDetailActivity activity;
	private final Button startDateButton;
	private final Button endDateButton;
	private final EditText minMoneyText;
	private final EditText maxMoneyText;

	CashbankDetailSearchClickListener(CashbankDetailActivity activity0, Button sdb, Button edb,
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
		
		// selectedIds becomes the fifth pair, cateidname, after money1_1; every value passes
		// through replaceSemicolonEqual like the others.
		String cateIds = activity.selectedIds;
		//拼接查询条件，参数中的分号和等号先经过替换
		activity.whereCol = new StringBuffer().
				append("date1_0").append("=").append(Utility.replaceSemicolonEqual(startDate)).append(";").
				append("date1_1").append("=").append(Utility.replaceSemicolonEqual(endDate)).append(";").
				append("money1_0").append("=").append(Utility.replaceSemicolonEqual(minMoney)).append(";").
				append("money1_1").append("=").append(Utility.replaceSemicolonEqual(maxMoney)).append(";").
				append("cateidname").append("=").append(Utility.replaceSemicolonEqual(cateIds)).
				toString();
		CashbankDetailActivity.loadFirstPage(activity, activity.whereCol);
		activity.functionButton.hideTopMenu();
	}
}
