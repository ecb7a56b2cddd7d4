/*
 * Runs the reminder list request off the UI thread and reports back through the activity's
 * handler. The result is stored in the activity's listResult field before any message is sent, so
 * the handler can read it. Code 2 means loaded, and code 1 carries error text for a toast.
 */
package com.prinenex.erp.remind;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class RemindListLoader implements Runnable {
    final RemindMainActivity activity;

    private final Request request;

    RemindListLoader(RemindMainActivity activity, Request request) {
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
                // A null result is reported as an error with empty text.
                msg.obj = "";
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
