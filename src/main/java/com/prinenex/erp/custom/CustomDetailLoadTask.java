/*
 * Fetches one customer's detail by the activity's detailId on a worker thread and stores it in
 * detailResult. It then tells CustomDetailHandler: message 0 when the detail arrived, message 1
 * with an error text otherwise.
 */
package com.prinenex.erp.custom;

import android.os.Message;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

final class CustomDetailLoadTask implements Runnable {
	final CustomDetailActivity activity;

	CustomDetailLoadTask(CustomDetailActivity customDetailActivity) {
		activity = customDetailActivity;
	}

	public final void run() {
		// The request is built outside the try, so the session lookup must succeed; only an
		// AppException from the fetch is caught.
		List list = new ArrayList();
		list.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
		list.add(new Param("ID", activity.detailId));
		Request request = new Request("CustomDetails", activity.saleUrl, list, DetailResult.class);
		try {
			activity.detailResult = activity.manager.getDetails(request);
			if (activity.detailResult != null) {
				activity.handler.sendEmptyMessage(0);
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 1;
				// An empty string is sent when the server returned nothing, so the toast shows no
				// text.
				message.obj = "";
				activity.handler.sendMessage(message);
			}
		} catch (AppException e) {
			Message message = activity.handler.obtainMessage();
			message.what = 1;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
