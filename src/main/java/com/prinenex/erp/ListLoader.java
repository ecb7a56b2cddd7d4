/*
 * Loads the customer list page described by the request into activity.result, then signals the
 * handler. It sends code 0, which CustomSelectHandler answers with showResult, or code 1 with an
 * error text to show as a toast.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class ListLoader implements Runnable
{

	ListLoader(CustomSelectActivity customselectactivity, Request request)
	{
		activity = customselectactivity;
		this.request = request;
	}

	public final void run()
	{
		try
		{
			activity.result = activity.manager.getList(request);
			if(activity.result != null)
			{
				activity.handler.sendEmptyMessage(0);
			} else
			{
				Message message = activity.handler.obtainMessage();
				message.what = 1;
				// A null reply still reports code 1, with an empty string as the text.
				message.obj = "";
				activity.handler.sendMessage(message);
			}
		}
		catch (AppException e)
		{
			Message message = activity.handler.obtainMessage();
			message.what = 1;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
	final CustomSelectActivity activity;
	private final Request request;
}
