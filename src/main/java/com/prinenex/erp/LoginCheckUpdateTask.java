/*
 * Asks the server for an update download url on a worker thread after login and signals the
 * activity's handler. It sends what 1 if a url came back and what 6 if it is null or empty. An
 * AppException sends what -1 with an error text. The url is kept in activity.pendingUrl for the
 * dialog that what 1 opens.
 */
package com.prinenex.erp;

import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class LoginCheckUpdateTask implements Runnable {
    final LoginActivity activity;
    private final Request request;

    LoginCheckUpdateTask(LoginActivity activity, Request request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            activity.pendingUrl = activity.manager.getUpdateVersion(request);
            // Writes the returned url, or null, to the log under the "test" tag.
            Log.i("test", "-----" + activity.pendingUrl);
            if (activity.pendingUrl == null || "".equals(activity.pendingUrl)) {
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
