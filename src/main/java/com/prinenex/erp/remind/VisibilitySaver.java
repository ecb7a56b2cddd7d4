/*
 * Sends one visibility change to the server on a background thread and reports the outcome to the
 * settings handler. A report with result 1 sends code 3, which flips the local row. A null report
 * or any other result sends code 4. An AppException sends code 1 with readable error text.
 */
package com.prinenex.erp.remind;

import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;
import com.prinenex.erp.remind.entity.SaveResultReport;

final class VisibilitySaver implements Runnable {
    final RemindSettings activity;

    private final Request request;

    VisibilitySaver(RemindSettings activity, Request request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            SaveResultReport report = activity.manager.getRemindVisible(request);
            // The null check runs first, so a missing report counts as a failure.
            if (report != null && report.getResult() == 1) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 3;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 4;
                activity.handler.sendMessage(msg);
            }
        } catch (AppException e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
