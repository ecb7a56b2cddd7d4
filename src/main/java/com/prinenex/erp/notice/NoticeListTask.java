/*
 * Loads one page of the notice list into activity.result and notifies the handler: message 2 when
 * a result came back, message 1 with error text otherwise.
 */
package com.prinenex.erp.notice;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 列表翻页
 * 
 */
final class NoticeListTask implements Runnable {
	private final Request request;
	final NoticeMainActivity activity;

	NoticeListTask(NoticeMainActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}

	public final void run() {
		try {
			//重新加载数据（第x页）
			activity.result = activity.manager.getList(request);				
			//激发handler
			if(activity.result!=null){
				// result is set before this message, so whatever handles message 2 reads this
				// page.
				activity.handler.sendEmptyMessage(2);
			}
			else{
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				// A null result carries an empty string, while an AppException carries text from
				// BusinessExceptionUtils.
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
