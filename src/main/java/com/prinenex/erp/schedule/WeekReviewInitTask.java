/*
 * Loads the week review form on a worker thread and reports to activity.uiHandler. Type 0 asks
 * manager for a blank add form: request InitDataAdd at officeUrl with the session and
 * activity.dialogTitle as tag. Any other type asks personManager for the record at updateId with
 * the linkMan flag. The result is stored in activity.detailResult before code 1 is sent, so
 * buildFieldViews reads it. A null result sends code 2 with empty text, and an AppException sends
 * code 2 with text from BusinessExceptionUtils.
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
 * 初始化界面数据
 * 
 */
final class WeekReviewInitTask implements Runnable {
	final WeekReviewActivity activity;
	private final int type;
	private final boolean linkMan;

	WeekReviewInitTask(WeekReviewActivity weekreviewactivity, int i,
			boolean flag) {
		super();
		activity = weekreviewactivity;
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
						activity.officeUrl, list, DetailResult.class);
				activity.detailResult = activity.manager.getAddInit(request);
			} else {
				UpdateRequest updaterequest = new UpdateRequest();
				updaterequest.setSession(activity.appContext.getLoginResult()
						.getSession());
				updaterequest.setId(activity.updateId);
				updaterequest.setLinkMan(linkMan);
				activity.detailResult = activity.personManager
						.getUpdatePersonInit(updaterequest, activity);
			}
			if (activity.detailResult != null) {
				activity.uiHandler.sendEmptyMessage(1);
			} else {
				Message message = activity.uiHandler.obtainMessage();
				message.what = 2;
				message.obj = "";
				activity.uiHandler.sendMessage(message);
			}
			// loop() does not return until this thread's Looper is quit, so it is quit first and
			// the thread ends after posting.
			Looper.myLooper().quit();
			Looper.loop();
		} catch (AppException e) {
			Message message1 = activity.uiHandler.obtainMessage();
			message1.what = 2;
			message1.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.uiHandler.sendMessage(message1);
			e.printStackTrace();
		}
	}
}
