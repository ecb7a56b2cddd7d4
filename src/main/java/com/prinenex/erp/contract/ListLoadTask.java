/*
 * Runs one list request off the UI thread and hands the outcome to ContractMainActivity's handler.
 * A non-null list is stored in activity.result, then 0 is posted for summary or 1 for detail. A
 * null list posts -1 with empty text, and an AppException posts -1 with the text built by
 * BusinessExceptionUtils.
 */
package com.prinenex.erp.contract;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class ListLoadTask implements Runnable {
	final ContractMainActivity activity;
	private final Request request;
	/**
	 * Holds the request's isExpiring flag: false targets the summary list and true the detail
	 * list.
	 */
	private final boolean refresh;

	ListLoadTask(ContractMainActivity activity, Request request,
			boolean refresh) {
		this.activity = activity;
		this.request = request;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		try {
			// result is replaced before the message is sent, because showList reads it; a null
			// return keeps the last loaded list, which paging reads.
			TableListResult list = activity.manager.getList(request);
			if (list != null) {
				activity.result = list;
				if (!refresh) {
					activity.handler.sendEmptyMessage(0);
				} else {
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = -1;
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = -1;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
