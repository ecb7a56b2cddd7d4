/*
 * Sends a customer save request on a worker thread, stores the reply in the activity's saveResult
 * and maps its result code to a handler message. Code 0 gives message 4 and code 1 gives message
 * 3; both carry the server message followed by the watch text.
 */
package com.prinenex.erp.custom;

import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class CustomAddSaveTask implements Runnable {
	private final Request request;
	final CustomAddActivity activity;

	CustomAddSaveTask(CustomAddActivity customAddActivity, Request saveRequest) {
		activity = customAddActivity;
		request = saveRequest;
	}

	public final void run() {
		try {
			activity.saveResult = activity.manager.saveAddClient(request);
			if (activity.saveResult != null) {
				if (activity.saveResult.getResult() == 0) {
					Message message = new Message();
					message.obj = (new StringBuilder(String.valueOf(activity.saveResult.getMessage()))).append(CustomAddActivity.getWatchText(activity, activity.saveResult)).toString();
					message.what = 4;
					activity.handler.sendMessage(message);
				} else if (1 == activity.saveResult.getResult()) {
					Message message = new Message();
					Log.i("test","================="+activity.saveResult.getMessage()+CustomAddActivity.getWatchText(activity, activity.saveResult));
					message.obj = (new StringBuilder(String.valueOf(activity.saveResult.getMessage()))).append(CustomAddActivity.getWatchText(activity, activity.saveResult)).toString();
					message.what = 3;
					activity.handler.sendMessage(message);
				} else if (2 == activity.saveResult.getResult()) {
					Message message = new Message();
					// Only message 5 passes the whole result object rather than a string.
					message.obj = activity.saveResult;
					message.what = 5;
					activity.handler.sendMessage(message);
				} else {
					// Any other code, like a null reply below, becomes an AppException and reaches
					// the handler as message 4 with an error text, the same what as code 0.
					throw new AppException(activity.saveResult.getMessage());
				}
			} else {
				throw new AppException("未能获取保存结果");
			}
		} catch (AppException e) {
			Message message = activity.handler.obtainMessage();
			message.what = 4;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}

	}
}
