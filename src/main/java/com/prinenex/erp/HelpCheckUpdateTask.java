/*
 * Asks the server for an update download url on a worker thread and signals HelpActivity's handler
 * with the result. It sends what 1 when a url came back and what 6 when none did. An AppException
 * sends what -1 with an error text. The url is kept in activity.url, which HelpHandler reads for
 * what 1.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class HelpCheckUpdateTask implements Runnable {
    final HelpActivity activity;
    private final Request request;

    HelpCheckUpdateTask(HelpActivity activity, Request request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            activity.url = activity.manager.getUpdateVersion(request);
            // A null url and an empty url are both treated as meaning there is no newer version.
            if (activity.url == null || "".equals(activity.url)) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 6;
                msg.obj = "";
                activity.handler.sendMessage(msg);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (AppException e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
