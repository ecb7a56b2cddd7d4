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

final class WeekPlanInitTask implements Runnable {
	final WeekPlanAddActivity activity;
	
	private final int almType;

	private final boolean lFlag;

	WeekPlanInitTask(WeekPlanAddActivity activity, int almType, boolean lFlag) {
		this.activity=activity;
		this.almType = almType;
		this.lFlag = lFlag;
	}

	/**
	 * Looper.prepare throws if the thread already has a looper, so this task needs a fresh thread.
	 * It gives the thread a looper for the init calls. almType 0 loads add-form data for
	 * activity.dialogTitle; anything else loads update data for updateId, with lFlag as the link-man flag.
	 */
	public final void run() {
		try {
			Looper.prepare();
			if (almType == 0) {
				List<Param> listPm = new ArrayList<Param>();
				listPm.add(new Param("Session", activity.appContext.getLoginResult()
						.getSession()));
				listPm.add(new Param("tag", activity.dialogTitle));
				Request request = new Request("InitDataAdd", activity.officeUrl,
						listPm, DetailResult.class);
				activity.detailResult = activity.manager.getAddInit(request);
			} else {
				UpdateRequest request = new UpdateRequest();
				request.setSession(activity.appContext.getLoginResult()
						.getSession());
				request.setId(activity.updateId);
				request.setLinkMan(lFlag);
				activity.detailResult = activity.personManager
						.getUpdatePersonInit(request, activity);
			}

			// Posts 1 on a result, otherwise 2; a null result gives an empty text.
			if (activity.detailResult != null) {
				activity.uiHandler
						.sendEmptyMessage(1);
			} else {
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 2;
				msg.obj = "";
				activity.uiHandler.sendMessage(msg);
			}
			// The looper quits once the messages already queued are handled, so the loop below
			// returns and the thread ends. On AppException this line is never reached.
			Looper.myLooper().quitSafely();
			Looper.loop();
		} catch (AppException e) {
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 2;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e
					.getErrCode(), activity);
			activity.uiHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
