/*
 * Fetches one receivable's details on a worker thread and reports back through the activity's
 * handler. It reads the id from the launching intent and builds a session plus contract id
 * parameter list. It then asks the activity's manager for the details and stores the result on the
 * activity. Message 0 is posted on success, and message 1 with an error text otherwise.
 */
package com.prinenex.erp.receivable;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

final class DetailLoadRunnable implements Runnable 
{
	private final ReceivablesDetailActivity activity;
	
	DetailLoadRunnable(ReceivablesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
	    // 从页面得到id
		Intent intent = activity.getIntent();
		// -1 is stored when the intent has no id, and the request is still sent with that value.
		activity.detailId = intent.getIntExtra("detailId", -1);
		
		System.out.println("ID=========:"+ activity.detailId);

		List<Param> paramList = new ArrayList<Param>();
		// The login result must already hold a session, because it is read here on the worker
		// thread.
		paramList.add(new Param("Session",activity.appContext.getLoginResult().getSession()));
		paramList.add(new Param("ContractID",activity.detailId));
		Log.i("id","session----->>"+activity.detailId);
	
		Request request = new Request("PayBackDetails",activity.url,paramList,DetailResult.class);          
        try {	        	
			activity.detailResult = activity.manager.getDetails(request);
			// 成功
			if( activity.detailResult != null ) {
				// DetailHandler reads detailResult from the activity, so it is assigned before
				// this message is posted.
				activity.handler.sendEmptyMessage(0);
			} else {
				// 错误信息
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				// A null result has no known cause, so the toast shows an empty text.
				msg.obj = "";
				activity.handler.sendMessage(msg);
		    }
			
		} catch (AppException e) {
			// 错误信息
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			// The displayed text is resolved from the exception's message and code, with the
			// activity as context.
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
