/*
 * Loads one list page on a worker thread and keeps the reply in activity.result. It sends what 2
 * when a reply exists. What 1 is sent for both failures: a null reply sends an empty text and an
 * AppException sends a formatted error text.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class QtjzListLoadTask implements Runnable {
	final QTJZListActivity activity;
	private final Request request;

	QtjzListLoadTask(QTJZListActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			activity.result = activity.manager.getListReply(request);
			if (activity.result != null) {
				activity.handler.sendEmptyMessage(2);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			// Unlike the other tasks here, an error goes out as what 1, because QtjzListHandler
			// shows the text in msg.obj for that code.
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
