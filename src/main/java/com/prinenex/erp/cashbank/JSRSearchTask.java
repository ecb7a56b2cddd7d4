/*
 * Fetches tree data off the UI thread through the shared Manager and stores it on the activity. It
 * then notifies the given handler: message 2 when data arrived, or message 3 with error text on a
 * null result or an AppException.
 */
package com.prinenex.erp.cashbank;

import android.os.Handler;
import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

//查询树形数据的线程
final class JSRSearchTask implements Runnable {
	final JSRActivity activity;
	private final Request request;
	private final Handler handler;
	
	JSRSearchTask(JSRActivity activity0, Request r, Handler h) {
		super();
		activity = activity0;
		request = r;
		handler = h;
	}

	@Override
	public void run() {
		try {
			activity.treeData = Manager.getInstance().getSearchData3(request);
			if(activity.treeData != null) {//如果treedata加载成功
				// obtainMessage takes a pooled message already targeted at this handler.
				Message m = handler.obtainMessage();
				m.what = 2;     //往handler发送2号消息
				handler.sendMessage(m);
			} else
			{
				Message msg = handler.obtainMessage();
				msg.what = 3;//发送错误消息
				msg.obj = "";
				handler.sendMessage(msg);
			}
		} catch (AppException e) {
				Message msg = handler.obtainMessage();
				msg.what = 3;//发送错误消息
				msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),e.getErrCode(),activity);
				handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
