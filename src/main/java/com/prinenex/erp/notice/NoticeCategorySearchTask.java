/*
 * Fetches category data, stores it on activity.searchResult and posts to activity.handler: message
 * 0 on a non-null result, message 1 otherwise.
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
final class NoticeCategorySearchTask implements Runnable {
	private final Request request;
	final NoticeCategoryActivity activity;

	NoticeCategorySearchTask(NoticeCategoryActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}
	
	public final void run() {
		try {
			activity.searchResult = activity.manager.getSearchData(request);
			//激发handler
			if(activity.searchResult!=null){
				// searchResult is set before this message, so whoever handles message 0 reads the
				// new data.
				Message msg = activity.handler.obtainMessage();
				msg.what = 0;
				activity.handler.sendMessage(msg);
			}else{
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				// A null result sends an empty string as the error text, while an AppException
				// below sends the text built by BusinessExceptionUtils.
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
