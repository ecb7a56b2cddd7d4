/*
 * Fetches one page of the bank list through the activity's manager, off the UI thread. It stores
 * the result on the activity and reports to the activity's handler: message 2 when a result came
 * back, message 1 with error text otherwise.
 */
package com.prinenex.erp.cashbank;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

//获取列表数据的线程
final class CashBankMainListTask implements Runnable {
	final CashBankMainActivity activity;
	private final Request request;
	
	  CashBankMainListTask(CashBankMainActivity activity0, Request r) {
		super();
		activity = activity0;
		request = r;
	}

	@Override
    public void run() {
		try {
			// listResult is written from this worker thread and read by the handler once message 2
			// arrives.
			activity.listResult = activity.manager.getList(request);
			if(activity.listResult != null) {
				
				activity.handler.sendEmptyMessage(2);//如果返回的数据不为空，则发送消息给handler
			} else{
				// A null result is reported as message 1 with empty text, the same code used for
				// exceptions.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),e.getErrCode(),activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
