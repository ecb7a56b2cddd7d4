/*
 * Fetches the option values for one search menu bean into activity.cachedResult and reports
 * through the handler. It sends code 2 with the bean, so that CustomSelectHandler builds the
 * bean's spinner, or code 3 with an error text. The rows travel through the shared field, not the
 * message, which is why they are stored before the message is sent.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class OptionValuesLoader implements Runnable
{

	OptionValuesLoader(CustomSelectActivity customselectactivity, Request request,
			SearchMenuBean bean)
	{
		activity = customselectactivity;
		this.request = request;
		this.bean = bean;
	}

	public final void run()
	{
		try
		{
			activity.cachedResult = activity.manager.getOptionValues(request);
			Message message;
			if(activity.cachedResult != null)
			{
				message = activity.handler.obtainMessage();
				message.what = 2;
				message.obj = bean;
				activity.handler.sendMessage(message);
			} else
			{
				message = activity.handler.obtainMessage();
				message.what = 3;
				// A null result sends code 3 with an empty text.
				message.obj = "";
				activity.handler.sendMessage(message);
			}
		}
		catch (AppException e)
		{
			Message message = activity.handler.obtainMessage();
			message.what = 3;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
	final CustomSelectActivity activity;
	private final Request request;
	private final SearchMenuBean bean;
}
