/*
 * Saves the new week summary on a worker thread through activity.manager and keeps the reply in
 * activity.saveResult. A result of exactly 1 sends code 3, so the handler confirms and closes. Any
 * other outcome is thrown as an AppException and reaches the handler as code 4.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.List;

/**
 * 新增 周总结 数据保存
 * 
 */
final class WeekSummaryAddSaveTask implements Runnable {
	final WeekSummaryAddActivity activity;
	private final Request request;

	WeekSummaryAddSaveTask(WeekSummaryAddActivity weeksummaryaddactivity,
			Request request1) {
		super();
		activity = weeksummaryaddactivity;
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
				activity.handler.sendEmptyMessage(3);
				return;
			}
			List<Watch> list = activity.saveResult.getWatchs();
			StringBuffer stringbuffer = new StringBuffer();
			// A null or empty list falls back to the server's message. Otherwise each entry is
			// numbered from 1, for example 1.Ax for name A with fail text x, followed by a
			// newline.
			if (list == null || list.isEmpty()) {
				throw new AppException(activity.saveResult.getMessage());
			}
			for (int i = 0; i < list.size(); i++) {
				Watch watch = list.get(i);
				stringbuffer.append(i + 1).append(".").append(watch.getName())
						.append(watch.getFailText()).append("\n");
			}

			throw new AppException(stringbuffer.toString());
		} catch (AppException e) {
			Message message = activity.handler.obtainMessage();
			message.what = 4;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
