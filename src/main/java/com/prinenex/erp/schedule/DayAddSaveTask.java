/*
 * Runs the add-save call off the UI thread and reports to the activity's handler. A result code of
 * 1 sends message 3. Every other outcome becomes an AppException: a null result, a failure with no
 * field list, or a failure with per-field entries. The catch block turns that exception into
 * message 4 carrying readable error text. The result is stored on the shared activity field
 * addSaveResult rather than returned.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.List;

final class DayAddSaveTask implements Runnable {

	final DayAddActivity activity;

	private final Request request;

	DayAddSaveTask(DayAddActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}

	public final void run() {
		try {
			// The result is written to the activity before it is checked, so addSaveResult holds
			// the last server answer even when saving failed.
			activity.addSaveResult = activity.manager.saveAddClient(request);
			if (activity.addSaveResult != null) {
				if (1 == activity.addSaveResult.getResult()) {
					activity.handler.sendEmptyMessage(3);
				} else {
					List<Watch> wat = activity.addSaveResult.getWatchs();
					StringBuffer st = new StringBuffer();
					// With no or an empty per-field list, the server message alone is shown.
					if (null == wat || wat.isEmpty()) {
						throw new AppException(activity.addSaveResult
								.getMessage());
					} else {
						// Each failing field becomes a numbered line with no separator between
						// name and fail text; two watches give
						// "1.<name><failText>\n2.<name><failText>\n".
						for (int i = 0; i < wat.size(); i++) {
							Watch watch = wat.get(i);
							st.append(i + 1).append(".").append(
									watch.getName()).append(watch.getFailText())
									.append("\n");
						}
						throw new AppException(st.toString());
					}
				}
			} else {
				throw new AppException("未能获取保存结果");
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 4;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e
					.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
