/*
 * Performs the save request and reports to the activity's handler. A result code of 1 sends
 * message 2, while any other code, a null result or an AppException sends message 3 with error
 * text from BusinessExceptionUtils. The result is stored on activity.saveResult before any message
 * is sent, so the handler can read it.
 */
package com.prinenex.erp.notice;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;
import com.prinenex.erp.global.utils.Utility;

import java.util.List;

/**
 * 保存
 * 
 */
final class NoticeAddSaveTask implements Runnable {
	private final Request request;
	final NoticeAddActivity activity;

	NoticeAddSaveTask(NoticeAddActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}
	
	public final void run() {
		try {
			activity.saveResult = activity.manager.saveAddClient(request);
			Utility.log("NoticeAddActivity result="+(activity.saveResult != null ? activity.saveResult.getResult() : "null"));
			
			//激发handler
			if(activity.saveResult != null){
				if (1 == activity.saveResult.getResult())
					activity.handler.sendEmptyMessage(2);
				else{
					// Field-level failures are numbered from 1, one per line, e.g. two watches
					// give "1.<name><failText>\n2.<name><failText>\n"; with no watches the server
					// message is used instead.
					List<Watch> watchs = activity.saveResult.getWatchs();
					StringBuffer buffer = new StringBuffer();
    				if(watchs!=null && !watchs.isEmpty()){
    					for(int i=0;i<watchs.size();i++){
    						Watch watch = watchs.get(i);
    						buffer.append(i+1).append(".").append(watch.getName()).append(watch.getFailText()).append("\n");
    					}
    					throw new AppException(buffer.toString());
    				}else{
    					throw new AppException(activity.saveResult.getMessage());
    				}
				}
			}
			else{
				throw new AppException("未能获取保存结果");
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 3;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
