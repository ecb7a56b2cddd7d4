/*
 * Background runnable that fetches one page of stock through the activity's manager and posts the
 * outcome to the activity's handler. On success it sends what 2 with the Repertory. A null result
 * sends what 1 with an empty string. An AppException sends what 1 with the error text built by
 * BusinessExceptionUtils from its code and message.
 */
package com.prinenex.erp.repertory;

import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;
import com.prinenex.erp.repertory.entity.Repertory;

final class RepertoryListTask implements Runnable {
	
	final RepertoryMainActivity activity;
	private final Request request;
	
	RepertoryListTask(RepertoryMainActivity activity, Request request){
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	public final void run() {

		// 网络请求
		try {
			// Blocking network call, which is why this runs on its own thread; the handler hands
			// the result back to the UI thread.
			Repertory result = activity.manager.getListRepertory(request);
			if (result != null) {
				// 消息输出.
				Message msg = new Message();
				Log.i("test", "=========================list--------"
						+ result.getData().size());
				msg.obj = result;
				msg.what = 2;
				activity.handler.sendMessage(msg);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 1;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			int infcode = e.getErrCode();
			String infcont = e.getErrMsg();
			msg.obj = BusinessExceptionUtils.getErrorInf(infcont, infcode, activity);
			activity.handler.sendMessage(msg);

			e.printStackTrace();

		}

	}
}
