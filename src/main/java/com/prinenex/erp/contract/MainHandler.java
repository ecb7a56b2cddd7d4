/*
 * Every message first hides the progress indicator. Then -1 shows msg.obj as a long toast, 0 and 1
 * call showList for summary and detail, and 5 opens a date picker for the Button in msg.obj. Other
 * codes only hide progress.
 */
package com.prinenex.erp.contract;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.prinenex.erp.global.utils.DateTimeUtils;

final class MainHandler extends Handler {
	final ContractMainActivity activity;

	MainHandler(ContractMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideProgress();
		switch (msg.what) {
		case -1:
			String info = (String) msg.obj;
			Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
			break;
		case 0:
			activity.showList(false);
			break;
		case 1:
			activity.showList(true);
			break;
		case 5:
			Button button = (Button) msg.obj;
			DateTimeUtils.getDatePicker(activity, button).show();
			break;
		default:
			break;
		}

		super.handleMessage(msg);

	}

}
