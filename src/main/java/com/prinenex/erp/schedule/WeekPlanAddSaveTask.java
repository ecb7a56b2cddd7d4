/*
 * Saves a new week plan on a worker thread through activity.manager and keeps the reply in
 * activity.saveResult. Only a result of exactly 1 sends code 3 to uiHandler, which reports
 * success. A null reply, a refusal with no failure entries or a refusal with entries becomes an
 * AppException. Each one reaches uiHandler as code 4 with text from BusinessExceptionUtils.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.List;

/**
 * 新增 保存数据
 * 
 */
final class WeekPlanAddSaveTask implements Runnable {
	private final Request request;
	final WeekPlanAddActivity activity;

	WeekPlanAddSaveTask(WeekPlanAddActivity weekplanaddactivity, Request request1) {
		super();
		activity = weekplanaddactivity;
		request = request1;
	}

	@Override
	public final void run() {
		try {
			activity.saveResult = activity.manager.saveAddClient(request);
			if (activity.saveResult == null) {
				throw new AppException("未能获取保存结果");
			}
			if (1 == activity.saveResult.getResult()) {
				activity.uiHandler.sendEmptyMessage(3);
				return;
			}
			List<Watch> list = activity.saveResult.getWatchs();
			StringBuffer stringbuffer = new StringBuffer();
			// With no failure entries, the server's own message becomes the error text.
			if (list == null || list.isEmpty()) {
				throw new AppException(activity.saveResult.getMessage());
			}
			// Numbers each failed Watch from 1, for example "1.<name><fail text>" plus a newline.
			for (int i = 0; i < list.size(); i++) {
				Watch watch = list.get(i);
				stringbuffer.append(i + 1).append(".").append(watch.getName())
						.append(watch.getFailText()).append("\n");
			}

			// Throwing the built text sends it through the same catch block as the other failures.
			throw new AppException(stringbuffer.toString());
		} catch (AppException e) {
			Message message = activity.uiHandler.obtainMessage();
			message.what = 4;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.uiHandler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
