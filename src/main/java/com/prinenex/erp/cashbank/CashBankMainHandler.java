/*
 * Turns messages from the load threads into UI work for CashBankMainActivity. Every message first
 * closes the progress dialog. Then what 1 shows the String in obj as a long toast, 2 redraws
 * through refreshList, and 4 or 5 open a date picker bound to the Button in obj.
 */
package com.prinenex.erp.cashbank;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.prinenex.erp.global.utils.DateTimeUtils;

final class CashBankMainHandler extends Handler {
	final CashBankMainActivity activity;

	CashBankMainHandler(CashBankMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 关闭等待框
		activity.hideProgress();
		Log.i("test", "closeloading");

		switch (msg.what) {
		case 1:
			// 有错误信息，打印出来
			String error = (String) msg.obj;
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
			break;
		case 2:
			// 更新日期及列表
			CashBankMainActivity.refreshList(activity);
			break;
		case 4:
			DatePickerDialog d = DateTimeUtils.getDatePicker(activity,
					(Button) msg.obj);
			d.show();
			break;
		case 5:
			DatePickerDialog dd = DateTimeUtils.getDatePicker(activity,
					(Button) msg.obj);
			dd.show();
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
