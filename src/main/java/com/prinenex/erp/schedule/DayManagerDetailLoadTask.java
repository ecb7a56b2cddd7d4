/*
 * Background job that fetches one schedule's details for DayManagerDetailActivity. It builds a
 * ScheduleDetails request from the session and dayManagerId and stores the outcome in the
 * activity's detailResult field. It then sends code 0 on success, or code 1 with error text,
 * through messageHandler, which DayManagerDetailHandler turns into a refresh or a toast.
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

final class DayManagerDetailLoadTask implements Runnable {
    final DayManagerDetailActivity activity;
    
    DayManagerDetailLoadTask(DayManagerDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("Session", this.activity.appContext.getLoginResult().getSession()));
        params.add(new Param("ID", this.activity.dayManagerId));
        Request detailRequest = new Request("ScheduleDetails", this.activity.serviceUrl, params, DetailResult.class);
        try {
            this.activity.detailResult = this.activity.manager.getDetails(detailRequest);
            // detailResult is written on this worker thread before the message is sent, so the
            // handler reads it only after it has been set.
            if (this.activity.detailResult != null) {
                this.activity.messageHandler.sendEmptyMessage(0);
                return;
            }
            Message msg = this.activity.messageHandler.obtainMessage();
            msg.what = 1;
            // A null result is reported with empty text, which produces an empty toast.
            msg.obj = "";
            this.activity.messageHandler.sendMessage(msg);
        } catch (AppException e) {
            Message msg2 = this.activity.messageHandler.obtainMessage();
            msg2.what = 1;
            // BusinessExceptionUtils turns the exception's message and code into the text shown to
            // the user.
            msg2.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), this.activity);
            this.activity.messageHandler.sendMessage(msg2);
            e.printStackTrace();
        }
    }
}
