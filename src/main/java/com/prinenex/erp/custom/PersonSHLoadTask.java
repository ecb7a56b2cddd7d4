/*
 * Worker-thread job started by initData that loads the auditor choices through getPersonSH and
 * posts to PsersonSHHandler: 2 with the DetailResult on success, 3 with text on a null reply or an
 * AppException.
 */
package com.prinenex.erp.custom;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

 final class PersonSHLoadTask implements Runnable {
	 final PsersonSHActivity activity;
            // 工作请求
	 private final Request request;

	        // 使用工作请求对象构造
	        PersonSHLoadTask(PsersonSHActivity pACtivity, Request request) {
	            this.activity = pACtivity;
	        	this.request = request;
	        }

	        @Override
	        public final void run() {
	        	
				try {
					// ----------------------------------业务请求开始------------------------------------
					// 获取WebService
					DetailResult detailData = Manager.getInstance().getPersonSH(request);
					// ----------------------------------------------------------------------
					// 成功读取数据，进行结果封装
					if (detailData == null) {
						// 返回消息
						Message msg = activity.handler.obtainMessage();
						msg.what = 3;// 加载失败
						// Empty text means the handler shows an empty toast and keeps the screen
						// open, since it matches neither re-login message.
						msg.obj = "";
						activity.handler.sendMessage(msg);

					} else {
						Message msg = activity.handler.obtainMessage();
						msg.what = 2;// 加载成功
						// The handler takes the list from the first field of the first field group
						// of this result.
						msg.obj = detailData;
						activity.handler.sendMessage(msg);
					}
				} catch (AppException e) {
					// 返回消息
					Message msg = activity.handler.obtainMessage();
					msg.what = 3;
					// Same code 3 as a null reply, but carrying readable error text.
					msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
					activity.handler.sendMessage(msg);
					e.printStackTrace();
				}
	        	

	        }
	    }
