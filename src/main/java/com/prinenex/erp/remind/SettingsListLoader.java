/*
 * Fetches the settings rows on a background thread and passes the outcome to the settings handler.
 * The result goes into the activity's listResult before code 2 is sent, so the handler reads rows
 * that are already loaded. A null result or an AppException sends code 1 instead.
 */
package com.prinenex.erp.remind;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class SettingsListLoader implements Runnable {
    final RemindSettings activity;

    private final Request request;

    SettingsListLoader(RemindSettings activity, Request request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            activity.listResult = activity.manager.getList(request);
            if (activity.listResult != null) {
                activity.handler.sendEmptyMessage(2);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 1;
                // For a null result, an empty error text is shown as the toast.
                msg.obj = "";
                activity.handler.sendMessage(msg);
            }
        } catch (AppException e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            // The exception's message and code are turned into display text, using the activity
            // for context.
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
