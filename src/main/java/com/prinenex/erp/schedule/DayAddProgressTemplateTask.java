/*
 * Stores a new talk template on a worker thread. It replaces activity.personManager with the
 * getInstance manager for the server URL, and later save tasks then use that manager. The reply is
 * kept in activity.addResult. Code 2 makes the handler show it, hide the top menu and request the
 * detail again. A null reply is turned into an AppException, so it and any other AppException
 * arrive as code -1 with text from BusinessExceptionUtils.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.TalkTemplateSave;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 新增 模板
 * 
 */
final class DayAddProgressTemplateTask implements Runnable {
	private final TalkTemplateSave save;
	final DayAddProgressActivity activity;

	DayAddProgressTemplateTask(
			DayAddProgressActivity dayaddprogressactivity,
			TalkTemplateSave talkTemplateSave) {
		super();
		activity = dayaddprogressactivity;
		save = talkTemplateSave;
	}

	@Override
	public final void run() {
		try {
			activity.personManager = PersonManager.getInstance(activity.appContext.getServerUrl());
			activity.addResult = activity.personManager.getAddTalkTemplate(save);
			if (activity.addResult != null) {
				activity.handler.sendEmptyMessage(2);
			} else {
				throw new AppException("保存失败");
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
