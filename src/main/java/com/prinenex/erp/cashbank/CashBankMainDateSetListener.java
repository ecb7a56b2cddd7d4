/*
 * Receives the picked date and stores it on the activity. It then rebuilds the filter string with
 * that date as the only upper date bound and every other field empty. It reloads the first page
 * only when the click listener has armed firstLoad.
 */
package com.prinenex.erp.cashbank;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.prinenex.erp.global.utils.Utility;

//设置日期事件
final class CashBankMainDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CashBankMainActivity activity;
	
	 CashBankMainDateSetListener(CashBankMainActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        activity.year = year;
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
		// DatePicker months are zero-based, so one is added: for monthOfYear 2 and dayOfMonth 5
		// the text ends in -3-5.
		String date = new StringBuilder().append(year).append("-")
		.append((monthOfYear + 1)).append("-")
		.append(dayOfMonth).toString();
		Log.i("test", "============" + date);
		activity.whereCol = new StringBuffer().
				append("date1_0").append("=").append(";").
				append("date1_1").append("=").append(Utility.replaceSemicolonEqual(date)).append(";").
				append("money1_0").append("=").append(";").
				append("money1_1").append("=").
				toString();
		Log.i("test","pick send");
		if(activity.firstLoad) {
			CashBankMainActivity.loadFirstPage(activity, activity.whereCol);
		}
		// Cleared after every call, so a later onDateSet without a fresh click does not reload.
		activity.firstLoad = false;
    }
}
