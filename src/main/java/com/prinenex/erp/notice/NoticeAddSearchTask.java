/*
 * Fetches search data for the add screen, stores it on activity.searchResult and tells the
 * handler: message 0 on a non-null result, message 1 otherwise.
 */
package com.prinenex.erp.notice;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 查询分类
 * 
 */
final class NoticeAddSearchTask implements Runnable {
	private final Request request;
	final NoticeAddActivity activity;

	NoticeAddSearchTask(NoticeAddActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}
	
	public final void run() {
		try {
			activity.searchResult = activity.manager.getSearchData(request);
			//激发handler
			if(activity.searchResult!=null){
				// searchResult is assigned before sending, so the handler sees this result.
				Message msg = activity.handler.obtainMessage();
				msg.what = 0;
				activity.handler.sendMessage(msg);
			}else{
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				// A null result reports an empty error string, while an AppException reports the
				// text from BusinessExceptionUtils; both use message 1.
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
