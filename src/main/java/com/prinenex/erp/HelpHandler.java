/*
 * Main-thread handler for HelpActivity's update check. For what 1 it shows the update dialog with
 * activity.url. For what 6 it shows an up-to-date toast, and for what -1 an update-failed toast.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.widget.DialogUitl;

final class HelpHandler extends Handler {
    final HelpActivity activity;

    HelpHandler(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress indicator is hidden before the switch, so it also goes away for codes the
        // switch does not handle.
        activity.hideProgress();
        switch (msg.what) {
            case 1:
                DialogUitl.showDialog(activity.url, activity);
                break;

            case 6:
                Toast.makeText(activity, "当前为最新版本", Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(activity, "更新失败", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
