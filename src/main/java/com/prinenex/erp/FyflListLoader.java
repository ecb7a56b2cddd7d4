/*
 * Fetches a list page through the activity's manager and reports the outcome as handler messages:
 * code 2 on success, or code 1 with an error text otherwise, which are the codes FyflListHandler
 * handles. The reply is stored in activity.result before any message is sent, so the result is in
 * place when the handler reads it.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class FyflListLoader implements Runnable
{

    FyflListLoader(FYFLListActivity fyfllistactivity, Request request1)
    {
        activity = fyfllistactivity;
        request = request1;
    }

    public final void run()
    {
        try
        {
            activity.result = activity.manager.getListReply(request);
            if(activity.result != null)
                activity.handler.sendEmptyMessage(2);
            else
            {
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                // A null reply gives code 1 with an empty string, which produces a blank toast.
                message.obj = "";
                activity.handler.sendMessage(message);
            }
        }
        catch(AppException e)
        {
            Message message = activity.handler.obtainMessage();
            message.what = 1;
            message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }

    private final Request request;
    final FYFLListActivity activity;
}
