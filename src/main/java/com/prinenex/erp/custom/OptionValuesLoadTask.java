/*
 * Loads the selectable values for one search field on a worker thread into the activity's
 * detailResult. It then hands the field's bean to CustomMainHandler as message 2 to build its
 * spinner. Message 3 reports failure, either a null result or an AppException whose error text
 * goes in message.obj.
 */
package com.prinenex.erp.custom;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class OptionValuesLoadTask implements Runnable {
	private final Request request;
	final CustomMainActivity activity;
	private final SearchMenuBean bean;

	OptionValuesLoadTask(CustomMainActivity customMainActivity, Request optionRequest, SearchMenuBean menuBean) {
		activity = customMainActivity;
		request = optionRequest;
		bean = menuBean;
	}

	public final void run() {
		try {
			// The handler reads detailResult itself, not a copy, when message 2 arrives.
			activity.detailResult = activity.manager.getOptionValues(request);
			if (activity.detailResult != null) {
				Message message = activity.uiHandler.obtainMessage();
				message.what = 2;
				message.obj = bean;
				activity.uiHandler.sendMessage(message);
			} else {
				activity.uiHandler.sendEmptyMessage(3);
			}
		} catch (AppException e) {
			Message message = activity.uiHandler.obtainMessage();
			message.what = 3;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.uiHandler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
