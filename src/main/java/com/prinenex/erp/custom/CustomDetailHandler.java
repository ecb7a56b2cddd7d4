/*
 * Runs on the handler's thread and hides the progress indicator for every message. Message 0 shows
 * the loaded customer detail, message 1 shows its string as a long toast, and other codes are
 * ignored.
 */
package com.prinenex.erp.custom;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CustomDetailHandler extends Handler {
	final CustomDetailActivity activity;

	CustomDetailHandler(CustomDetailActivity customDetailActivity) {
		activity = customDetailActivity;
	}

	public final void handleMessage(Message message) {
		activity.hideProgress();
		switch (message.what) {
		case 0:
			CustomDetailActivity.showDetail(activity);
			break;
		case 1:
			Toast.makeText(activity, (String)message.obj, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
