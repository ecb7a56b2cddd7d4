/*
 * Receives DetailLoadTask results. Each message first hides the progress indicator; then what 0
 * calls showDetail and what 1 toasts the String in obj, while other codes only hide the progress.
 */
package com.prinenex.erp.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DetailHandler extends Handler {
	final ContactDetailActivity activity;
	DetailHandler(ContactDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.hideProgress();
		switch (msg.what) {
		case 0:// 显示数据
			this.activity.showDetail();
			break;
		case 1:// 显示错误信息
			String message = (String) msg.obj;
			Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
