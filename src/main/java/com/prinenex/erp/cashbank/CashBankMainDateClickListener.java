/*
 * Opens a date picker seeded with the activity's stored year, month and day, and arms the activity
 * so the chosen date reloads the first page.
 */
package com.prinenex.erp.cashbank;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;

//设置日期响应事件
final class CashBankMainDateClickListener implements View.OnClickListener {
	final CashBankMainActivity activity;
	
	  CashBankMainDateClickListener(CashBankMainActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
    public void onClick(View v) {
		Log.i("test", "===");
		// Set before the dialog opens; CashBankMainDateSetListener checks this flag to decide
		// whether to reload, then clears it.
		activity.firstLoad = true;
		new DatePickerDialog(activity, activity.dateListener, activity.year, activity.month, activity.day).show();
	}
}
