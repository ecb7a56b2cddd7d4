/*
 * Worker-thread job that loads the person tree through getSearchData2 into activity.treeData and
 * posts 2 on success or 3 with text on a null tree or an AppException.
 */
package com.prinenex.erp.custom;

import android.os.Handler;
import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

 final class PersonShareSearchTask implements Runnable {
	 final PersonShareActivity activity;
            // 工作请求
	        private final Request request;
	        // 任务完成回调
	        private final Handler handler;

	        // 使用工作请求对象构造
	        PersonShareSearchTask(PersonShareActivity activity, Request request, Handler handler) {
	        	this.activity = activity;
	            this.request = request;
	            this.handler = handler;
	        }

	        @Override
	        public final void run() {

	            try {
	                //开始执行WebService
	            	activity.treeData = Manager.getInstance().getSearchData2(request);
	                if (activity.treeData != null) {
	                    //返回树加载成功
	                    Message msg = handler.obtainMessage();
	                    msg.what = 2;
	                    handler.sendMessage(msg);
	                } else {
	                    //返回消息
	                    Message msg = handler.obtainMessage();
	                    msg.what = 3;
	                    // Empty text gives a blank toast and the screen stays open.
	                    msg.obj = "";
	                    handler.sendMessage(msg);
	                }
	            } catch (AppException ex) {
	                //返回消息
	                Message msg = handler.obtainMessage();
	                msg.what = 3;
	                // Formatted error text, compared by the handler with the re-login messages.
	                msg.obj = BusinessExceptionUtils.getErrorInf(ex.getErrMsg(),ex.getErrCode(), activity);
	                handler.sendMessage(msg);
	                ex.printStackTrace();
	            }

	        }
	    }
