/*
 * Loads the details for one user and date and hands the outcome to WeekManagerDetailHandler. It
 * builds a parameter list from the login session, activity.userId, activity.dateParam and a fixed
 * type, then sends a DataDetails request to activity.serviceUrl. On success the result is left in
 * activity.detailResult and message 0 follows. A null result or an AppException sends message 1
 * with text for a toast.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

// 初始化加载数据线程
final class DetailLoadTask implements Runnable {

	final WeekManagerDetailActivity activity;
	
	DetailLoadTask(WeekManagerDetailActivity activity){
		this.activity=activity;
	}
	
	public final void run() {

		// The order is session, user, date, type. The user id is boxed as an Integer and type is
		// always 1 for this request.
		List<Param> listPm = new ArrayList<Param>();
		listPm.add(new Param("Session", activity.appContext.getLoginResult()
				.getSession()));
		listPm.add(new Param("user", Integer.valueOf(activity.userId)));
		listPm.add(new Param("date", activity.dateParam));
		listPm.add(new Param("type", Integer.valueOf(1)));
		Request request = new Request("DataDetails", activity.serviceUrl, listPm,
				DetailResult.class);
		try {
			activity.detailResult = activity.manager.getDetails(request);
			if (activity.detailResult != null) {
				activity.handler
						.sendEmptyMessage(0);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			// The same message code 1 is used for the exception path, with the text built from the
			// error message and code.
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e
					.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
