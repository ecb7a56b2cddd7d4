/*
 * Asks the server through the activity's manager whether an update exists and stores the answer in
 * pendingVersion. It then signals WelcomeHandler: what 1 when a version string is returned, 6 when
 * the answer is null or empty, and -1 on failure.
 */
package com.prinenex.erp;

import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;

/**
 * 跟后台交互，检测版本是否更新
 * 
 * 
 */
final class UpdateVersionTask implements Runnable {
    final WelcomeActivity activity;
    private final Request request;

    UpdateVersionTask(WelcomeActivity welcomeActivity, Request request2) {
        activity = welcomeActivity;
        request = request2;
    }

    public final void run() {
        try {
            activity.pendingVersion = activity.manager
                    .getUpdateVersion(request);
            Log.i("test", "-----" + activity.pendingVersion);
            if (activity.pendingVersion == null || "".equals(activity.pendingVersion)) {
                // 无版本更新
                activity.handler.sendEmptyMessage(6);
            } else {
                // 版本更新
                activity.handler.sendEmptyMessage(1);
            }
        } catch (AppException e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = -1;
            // Here the message carries the exception object, but the handler's -1 case does not
            // read it and goes straight to the main screen.
            msg.obj = e;
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
