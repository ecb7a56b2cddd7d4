/*
 * Fetches one user's details for one date on a worker thread and passes the outcome to the detail
 * activity's handler. The result goes into activity.detailResult before the message is posted, so
 * the handler's layout step sees it. Success posts what 0, a null result posts what 1 with empty
 * text, and an AppException posts what 1 with text from BusinessExceptionUtils.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

final class DetailLoadRunnable implements Runnable {

    final MonthManagerDetailActivity activity;

    @Override
    public final void run() {
        List<Param> list = new ArrayList<>();
        list.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
        // userId is boxed as an Integer, and type is fixed at 2 for every request sent from here.
        list.add(new Param("user", Integer.valueOf(activity.userId)));
        list.add(new Param("date", activity.date));
        list.add(new Param("type", Integer.valueOf(2)));
        Request request = new Request("DataDetails", activity.officeUrl, list, DetailResult.class);
        try {
            // detailResult is overwritten before the null check, so a result from an earlier load
            // is replaced unless the call throws.
            activity.detailResult = activity.manager.getDetails(request);
            if (activity.detailResult != null) {
                activity.handler.sendEmptyMessage(0);
            } else {
                Message message1 = activity.handler.obtainMessage();
                message1.what = 1;
                message1.obj = "";
                activity.handler.sendMessage(message1);
            }
        } catch (AppException e) {
            Message message = activity.handler.obtainMessage();
            message.what = 1;
            message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }

    DetailLoadRunnable(MonthManagerDetailActivity activity) {
        this.activity = activity;
    }
}
