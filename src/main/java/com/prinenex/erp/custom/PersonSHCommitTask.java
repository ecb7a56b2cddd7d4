/*
 * Worker-thread job started by commitAuditor that saves the chosen auditor through commitPersonSH
 * and reports to PsersonSHHandler: 0 with the server message when result is 1, 1 with the message
 * otherwise, and 3 with formatted error text on AppException.
 */
package com.prinenex.erp.custom;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;
import com.prinenex.erp.remind.entity.SaveResultReport;

final class PersonSHCommitTask implements Runnable {
	final PsersonSHActivity activity;
   // 工作请求
	private final Request request;
	// 使用工作请求对象构造
	PersonSHCommitTask(PsersonSHActivity activity, Request request) {
	            this.activity = activity;
	        	this.request = request;
	        }

	        @Override
	        public final void run() {
	        	
				try {
					// -----------------业务请求开始-----------------
					// 获取WebService
					SaveResultReport result = Manager.getInstance().commitPersonSH(request);
					// ---------------------------------------------
					if (result == null) {
						// Thrown into the catch just below, so a missing reply reaches the handler
						// as code 3.
						throw new AppException("未能获取保存结果");
					} else {
						// result=1 操作成功 其他 操作失败
						if (1 == result.getResult()) {
							Message msg = new Message();
							msg.obj = result.getMessage();
							msg.what = 0;// 成功
							activity.handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.obj = result.getMessage();
							msg.what = 1;// 错误
							activity.handler.sendMessage(msg);
						}
					}
				} catch (AppException e) {
					// 返回消息
					Message msg2 = activity.handler.obtainMessage();
					msg2.what = 3;
					// getErrorInf turns the exception's message and code into the text the handler
					// toasts and compares with the re-login messages.
					msg2.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
					activity.handler.sendMessage(msg2);
					e.printStackTrace();
				}

	        }
	    }
