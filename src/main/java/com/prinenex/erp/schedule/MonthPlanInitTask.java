/*
 * Fetches the month plan's initial form data on a worker thread and reports through the activity's
 * handler. Mode 0 posts InitDataAdd with the session and the dialog title as 'tag'; any other mode
 * loads the record at updateId through the person manager. detailResult is set on the activity
 * before code 1 or 2 is sent, so the handler reads it from there.
 */
package com.prinenex.erp.schedule;

import android.os.Looper;
import android.os.Message;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.UpdateRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

final class MonthPlanInitTask  implements Runnable{
	final MonthPlanAddActivity activity;
	
	private final int mode;
	private final boolean linkMan;
	
	MonthPlanInitTask(MonthPlanAddActivity activity,int mode,boolean linkMan) {
		this.activity = activity;
		this.mode = mode;
		this.linkMan = linkMan;
	}
	@Override
	public void run() {
		try {
			// Looper.prepare works only once per thread, so each run of this task needs a thread
			// that has no Looper yet.
			Looper.prepare();
			if(mode==0){//新增
				List<Param> params = new ArrayList<Param>();
				params.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
				params.add(new Param("tag", activity.dialogTitle));
				
				Request request = new Request("InitDataAdd", activity.serviceUrl,params, DetailResult.class);
				activity.detailResult = activity.manager.getAddInit(request);
			}else{
				UpdateRequest request = new UpdateRequest();
				request.setSession(activity.appContext.getLoginResult().getSession());
				request.setId(activity.updateId);
				request.setLinkMan(linkMan);
				
				activity.detailResult = activity.personManager.getUpdatePersonInit(request, activity);
			}
			
			if(activity.detailResult!=null){
				activity.handler.sendEmptyMessage(1);
			}else{
				// A null result yields code 2 with empty text, so the toast is blank and the
				// screen stays open.
				Message msg = activity.handler.obtainMessage();
				msg.what = 2;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
			// Because quitSafely comes first, loop() delivers only messages already due and then
			// returns, so the thread can end.
			Looper.myLooper().quitSafely();
			Looper.loop();
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
	
}
