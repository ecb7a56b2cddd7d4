/*
 * Saves a progress entry on a worker thread through activity.personManager. This task reads that
 * manager but never assigns it, so the init or template task must have set it first. The reply is
 * kept in activity.updateResult, and code 1 lets the handler show it and close the screen when its
 * result is 1.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.client.SaveRProcessRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class DayAddProgressSaveTask implements Runnable {
	private final SaveRProcessRequest request;
	final DayAddProgressActivity activity;

	DayAddProgressSaveTask(
			DayAddProgressActivity dayaddprogressactivity,
			SaveRProcessRequest saverprocessrequest) {
		super();
		activity = dayaddprogressactivity;
		request = saverprocessrequest;
	}

	@Override
	public final void run() {
		try {
			activity.updateResult = activity.personManager.saveTalk2(request);
			if (activity.updateResult != null) {
				activity.handler.sendEmptyMessage(1);
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = -1;
				// A null reply sends an empty error text directly, without going through
				// BusinessExceptionUtils.
				message.obj = "";
				activity.handler.sendMessage(message);
			}
		} catch (AppException e) {
			Message message1 = activity.handler.obtainMessage();
			message1.what = -1;
			message1.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.handler.sendMessage(message1);
			e.printStackTrace();
		}
	}
}
