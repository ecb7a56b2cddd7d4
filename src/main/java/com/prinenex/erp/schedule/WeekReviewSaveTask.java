/*
 * Saves the week review on a worker thread through activity.manager and keeps the reply in
 * activity.saveResult. A result of exactly 1 sends code 3 to uiHandler. Every other outcome,
 * including a null reply, is thrown as an AppException and reaches uiHandler as code 4 with text
 * from BusinessExceptionUtils.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.List;

/**
 * 周总结查看 保存数据
 * 
 */
final class WeekReviewSaveTask implements Runnable {
	final WeekReviewActivity activity;
	private final Request request;

	WeekReviewSaveTask(WeekReviewActivity weekreviewactivity, Request request1) {
		super();
		activity = weekreviewactivity;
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
			// A null or empty failure list falls back to the server's message.
			if (list == null || list.isEmpty()) {
				throw new AppException(activity.saveResult.getMessage());
			}
			// Example: entries named A and B with fail texts x and y give 1.Ax and 2.By, each
			// ending in a newline.
			for (int i = 0; i < list.size(); i++) {
				Watch watch = list.get(i);
				stringbuffer.append(i + 1).append(".").append(watch.getName())
						.append(watch.getFailText()).append("\n");
			}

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
