/*
 * Applies detail-load outcomes on the handler's thread. Message 0 refreshes the detail view, and
 * message 1 toasts msg.obj. Progress is hidden for each message.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class WeekManagerDetailHandler extends Handler {

	final WeekManagerDetailActivity activity;

	WeekManagerDetailHandler(WeekManagerDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		activity.hideProgress();
		switch (msg.what) {
		case 0: {
			// 初始化视图控件
			activity.refreshDetailView();
			break;
		}
		case 1: {
			Toast.makeText(activity, (String) msg.obj,Toast.LENGTH_LONG)
					.show();
			break;
		}
		}
		super.handleMessage(msg);
	}
}
