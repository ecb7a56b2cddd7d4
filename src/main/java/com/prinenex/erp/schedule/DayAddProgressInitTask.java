/*
 * Fetches the data for the progress entry screen off the main thread. It replaces
 * activity.personManager with the getInstancePerson manager for the server URL. It asks that
 * manager for init data with talkRequest and currentMode and stores it in activity.detailResult
 * before sending code 0, so the handler's showTalkDetail finds it. A null result is turned into an
 * AppException, so it and any other AppException reach the handler as code -1 with text from
 * BusinessExceptionUtils.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 新增-扩展任务-新增事项-日项目进展 获取数据
 * 
 */
final class DayAddProgressInitTask implements Runnable {
	final DayAddProgressActivity activity;

	DayAddProgressInitTask(
			DayAddProgressActivity dayaddprogressactivity) {
		super();
		activity = dayaddprogressactivity;
	}

	@Override
	public final void run() {
		try {
			activity.personManager = PersonManager.getInstancePerson(activity.appContext.getServerUrl());
			activity.detailResult = activity.personManager.getScheduleAddTalkInit(activity.talkRequest,
					activity.currentMode);
			if (activity.detailResult != null) {
				activity.handler.sendEmptyMessage(0);
			} else {
				throw new AppException("获取数据为空");
			}
		} catch (AppException e) {
			Message message = activity.handler.obtainMessage();
			message.what = -1;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
