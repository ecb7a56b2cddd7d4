/*
 * Loads the week summary form on a worker thread and reports to activity.handler. Type 0 asks
 * manager for a blank add form: request InitDataAdd at serviceUrl with the session and dialogTitle
 * as tag. Any other type asks personManager for the record at updateId with the linkMan flag. The
 * result goes in activity.detail before code 1 is sent. A null result or an AppException sends
 * code 2 with an error text.
 */
package com.prinenex.erp.schedule;

import android.os.Looper;
import android.os.Message;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.UpdateRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增 初始化数据
 * 
 */
final class WeekSummaryAddInitTask implements Runnable {
	final WeekSummaryAddActivity activity;
	private final int type;
	private final boolean linkMan;

	WeekSummaryAddInitTask(WeekSummaryAddActivity weeksummaryaddactivity,
			int i, boolean flag) {
		super();
		activity = weeksummaryaddactivity;
		type = i;
		linkMan = flag;
	}

	@Override
	public final void run() {
		try {
			// Looper.prepare throws if this thread already has a Looper.
			Looper.prepare();
			if (type == 0) {
				List<Param> list = new ArrayList<Param>();
				list.add((new Param("Session", activity.appContext
						.getLoginResult().getSession())));
				list.add((new Param("tag", activity.dialogTitle)));
				Request request = new Request("InitDataAdd",
						activity.serviceUrl, list, DetailResult.class);
				activity.detail = activity.manager.getAddInit(request);
			} else {
				UpdateRequest updaterequest = new UpdateRequest();
				updaterequest.setSession(activity.appContext.getLoginResult()
						.getSession());
				updaterequest.setId(activity.updateId);
				updaterequest.setLinkMan(linkMan);
				activity.detail = activity.personManager.getUpdatePersonInit(
						updaterequest, activity);
			}
			if (activity.detail != null) {
				activity.handler.sendEmptyMessage(1);
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 2;
				message.obj = "";
				activity.handler.sendMessage(message);
			}
			// quitSafely lets messages already queued on this thread's Looper run, then loop
			// returns and the thread can end.
			Looper.myLooper().quitSafely();
			Looper.loop();
		} catch (AppException e) {
			Message message1 = activity.handler.obtainMessage();
			message1.what = 2;
			message1.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.handler.sendMessage(message1);
			e.printStackTrace();
		}
	}
}
