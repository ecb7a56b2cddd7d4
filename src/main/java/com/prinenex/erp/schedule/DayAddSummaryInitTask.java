/*
 * Loads the day summary form on a worker thread and reports to the activity's handler. Type 0 asks
 * networkManager for a blank add form: request InitDataAdd at serverUrl with the session and
 * activity.saveTag as tag. Any other type asks personManager for the record at updateId, passing
 * the linkMan flag. The result goes in activity.detailResult before code 1 is sent, so the
 * handler's fillFieldGroups can read it. A null result sends code 2 with empty text, and an
 * AppException sends code 2 with text from BusinessExceptionUtils.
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
 * 
 * 新增 获取初始化数据
 * 
 */
final class DayAddSummaryInitTask implements Runnable {
	final DayAddSummaryActivity activity;
	private final int type;
	private final boolean linkMan;

	DayAddSummaryInitTask(DayAddSummaryActivity dayaddsummaryactivity, int i,
			boolean flag) {
		super();
		activity = dayaddsummaryactivity;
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
				list.add((new Param("tag", activity.saveTag)));
				Request request = new Request("InitDataAdd",
						activity.serverUrl, list, DetailResult.class);
				// Both branches write the same field, so the handler does not need to know which
				// type ran.
				activity.detailResult = activity.networkManager
						.getAddInit(request);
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
				activity.handler.sendEmptyMessage(1);
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 2;
				message.obj = "";
				activity.handler.sendMessage(message);
			}
			// Quit this thread's Looper after the messages already queued on it are handled.
			Looper.myLooper().quitSafely();
			// Returns once this thread's Looper is quit, so the thread can end.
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
