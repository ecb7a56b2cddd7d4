/*
 * Sends a month-plan save request on a worker thread and reports the outcome to the activity's
 * handler. A server result of 1 sends code 3. Every failure, including a missing result, is thrown
 * as AppException and caught once below, which sends code 4 with the error text; the raw result is
 * also kept in the activity's saveResult.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.List;

/**
 * <p>保存任务</p>
 */
final class MonthPlanSaveTask  implements Runnable {
	final MonthPlanAddActivity activity;
	
	private final Request request;
	
	MonthPlanSaveTask(MonthPlanAddActivity activity,Request request) {
		this.activity = activity;
		this.request = request;
	}
	@Override
	public void run() {
		try {
			activity.saveResult = activity.manager.saveAddClient(request);
			if(activity.saveResult==null){
				throw new AppException("未能获取保存结果");
			}else{
				if(1==activity.saveResult.getResult()){
					activity.handler.sendEmptyMessage(3);
				}else{
					List<Watch> watchs = activity.saveResult.getWatchs();
					StringBuffer errorInf = new StringBuffer();
					// Without watch entries the server's own message is used; otherwise each entry
					// becomes a numbered line, e.g. two entries give '1.<name><fail
					// text>\n2.<name><fail text>\n' with nothing between name and text.
					if(watchs==null||watchs.isEmpty()){
						throw new AppException(activity.saveResult.getMessage());
					}
					for(int i=0;i<watchs.size();i++){
						Watch p = watchs.get(i);
						errorInf.append(i+1).append(".").append(p.getName()).append(p.getFailText()).append("\n");
					}
					
					throw new AppException(errorInf.toString());
				}
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 4;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
