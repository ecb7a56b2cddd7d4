/*
 * Loads the starting form data for adding or editing a customer on a worker thread, stores it in
 * the activity's detailResult and reports to the activity's handler. Mode 0 asks for a
 * new-customer form; any other mode asks for the customer with the activity's updateId. Message 1
 * means detailResult is ready; message 2 carries an error text, which is empty when the server
 * returned nothing.
 */
package com.prinenex.erp.custom;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

final class CustomAddInitTask implements Runnable {
	private final int mode;
	final CustomAddActivity activity;

	CustomAddInitTask(CustomAddActivity customAddActivity, int i) {
		activity = customAddActivity;
		mode = i;
	}

	public final void run() {
		try {
			// Looper.prepare gives this thread its own Looper; it throws if the thread already has
			// one, so each run needs a fresh thread.
			Looper.prepare();
			if(mode == 0){
				List list = new ArrayList();
				list.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
				// IsManCustom is read from the activity's isManCustom flag, so that flag must be
				// set before the task starts.
				list.add(new Param("IsManCustom", Boolean.valueOf(activity.isManCustom)));
				Request request = new Request("InitCustomAdd", activity.saleUrl, list, DetailResult.class);
				activity.detailResult = activity.manager.getAddInit(request);
			}else{
				List list = new ArrayList();
				list.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
				Param param = new Param("ID", activity.updateId);
				Log.i("test", "====>>" +activity.updateId);
				list.add(param);
				Request request = new Request("InitCustomUpdate", activity.saleUrl, list, DetailResult.class);
				activity.detailResult = activity.manager.getUpdateInit(request);
			}
			if (activity.detailResult != null) {
				activity.handler.sendEmptyMessage(1);
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 2;
				message.obj = "";
				activity.handler.sendMessage(message);
			}
		} catch (AppException e) {
			Message message = activity.handler.obtainMessage();
			message.what = 2;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
			e.printStackTrace();
		}

	}
}
