/*
 * Routes the welcome screen's version-check result. What 1 shows an update dialog for
 * pendingVersion. What 6 and what -1 both open MainActivity and close the welcome screen, so a
 * failed check does not block startup.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prinenex.erp.global.widget.DialogUitl;

/**
 * 获得返回结果
 * 
 * 
 */
final class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        // pendingVersion is set by the version task before it posts what 1.
        case 1:
            // 版本更新
            DialogUitl.showDialog(activity.pendingVersion, activity);
            break;
        case 6:
            // 无版本更新
            Intent intent6 = new Intent(activity, MainActivity.class);
            activity.startActivity(intent6);
            activity.finish();
            break;
        case -1:
            // 发生了异常
            Intent intentError = new Intent(activity, MainActivity.class);
            activity.startActivity(intentError);
            activity.finish();
            break;
        }
    }
}
