/*
 * Worker-thread job that saves the share selection through getSaveShare, stores the reply in
 * activity.saveResult, and posts to activity.handler: 0 on success, 1 with text otherwise.
 */
package com.prinenex.erp.custom;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

 final class PersonShareSaveTask implements Runnable {
	 final PersonShareActivity activity;
	        // 工作请求
	        private final Request request;

	        // 使用工作请求对象构造
	        PersonShareSaveTask(PersonShareActivity activity, Request request) {
	            this.activity = activity;
	        	this.request = request;
	        }

	        @Override
	        public final void run() {
	        	
				try {
	                //开始执行WebService
	            	activity.saveResult = Manager.getInstance().getSaveShare(request);
	                // Only result 1 counts as success; another reply posts 1 with its message.
	                if (activity.saveResult != null && activity.saveResult.getResult() == 1) {
	                    //返回保存成功
	                    Message msg = activity.handler.obtainMessage();
	                    msg.what = 0;
	                    activity.handler.sendMessage(msg);
	                } else {
	                    //返回消息
	                    Message msg = activity.handler.obtainMessage();
	                    msg.what = 1;
	                    // A null reply sends empty text: the toast is blank and the screen stays
	                    // open.
	                    msg.obj = activity.saveResult == null ? "" : activity.saveResult.getMessage();
	                    activity.handler.sendMessage(msg);
	                }
	            } catch (AppException ex) {
	                //返回消息
	                Message msg = activity.handler.obtainMessage();
	                // Exceptions share code 1 with rejected saves, so the handler's re-login check
	                // covers both.
	                msg.what = 1;
	                msg.obj = BusinessExceptionUtils.getErrorInf(ex.getErrMsg(),ex.getErrCode(), activity);
	                activity.handler.sendMessage(msg);
	                ex.printStackTrace();
	            }
	        	

	        }
	    }
