/*
 * Loads a page of the customer list on a worker thread into the activity's summaryResult and tells
 * CustomMainHandler how to show it. Message 0 is sent for a first page and 1 for any other page.
 * Message -1 carries an error text, which is empty when no result came back.
 */
package com.prinenex.erp.custom;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class CustomListLoadTask implements Runnable {
	private final Request request;
	private final boolean firstPage;
	final CustomMainActivity activity;

	CustomListLoadTask(CustomMainActivity customMainActivity, Request listRequest, boolean isFirstPage) {
		activity = customMainActivity;
		request = listRequest;
		firstPage = isFirstPage;
	}

	public final void run() {
		try {
			// The UI thread reads summaryResult itself, not a copy, when the message arrives.
			activity.summaryResult = activity.manager.getList(request);
			if (activity.summaryResult != null) {
				if (firstPage)
					activity.uiHandler.sendEmptyMessage(0);
				else
					activity.uiHandler.sendEmptyMessage(1);
			} else {
				Message message = activity.uiHandler.obtainMessage();
				message.what = -1;
				message.obj = "";
				activity.uiHandler.sendMessage(message);
			}
		} catch (AppException e) {
			Message message = activity.uiHandler.obtainMessage();
			message.what = -1;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.uiHandler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
