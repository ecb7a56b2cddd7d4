/*
 * Fetches the week list on a worker thread and stores it in activity.listResult. It sends message
 * 0 on success and message -1 on failure. A null result sends -1 with empty text, and an
 * AppException sends -1 with text from BusinessExceptionUtils.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class WeekListLoadTask implements Runnable {
	final WeekManagementActivity activity;

	private final Request request;

	WeekListLoadTask(WeekManagementActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}

	public final void run() {
		try {
			activity.listResult = activity.manager.getList(request);
			if (activity.listResult != null) {
				activity.handler.sendEmptyMessage(0);
			} else {
				Message msg = activity.handler.obtainMessage();
				// -1 is the code WeekManagementHandler shows as a long toast.
				msg.what = -1;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = -1;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e
					.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
