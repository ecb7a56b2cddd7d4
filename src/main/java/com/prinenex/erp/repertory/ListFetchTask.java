/*
 * Loads the name list for a request and reports the outcome to the activity's handler instead of
 * touching any views. A non-null result is stored in activity.tableResult and signalled with code
 * 2. A null result or an AppException is signalled with code 1, carrying the error text in
 * msg.obj.
 */
package com.prinenex.erp.repertory;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 线程:获得列表
 */
final class ListFetchTask implements Runnable{
	
	final RepertoryNameSelectActivity activity;
	
	private final Request request;
	
	ListFetchTask(RepertoryNameSelectActivity activity,Request request){
		this.activity = activity;
		this.request = request;
	}
	
	public void run() {
		try{
			// The result is written to the shared field before the message is sent, so the
			// handler's case 2 can read it.
			activity.tableResult = activity.manager.getList(request);
			if(activity.tableResult != null){
				activity.handler.sendEmptyMessage(2);
			}else{
				// A null result still sends code 1 so the handler hides the progress indicator;
				// msg.obj is an empty string here.
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		}catch(AppException e){
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			// Turns the exception's code and message into display text, which the handler shows in
			// a toast.
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
