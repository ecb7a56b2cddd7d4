/*
 * Handles the update-check results on the login screen. For what 1 it shows the download dialog
 * for activity.pendingUrl. For what 6 it opens MainActivity and finishes the login screen. For
 * what -1 it shows an update-failed toast and still goes on to MainActivity, so a failed check
 * does not block entry.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.widget.DialogUitl;

final class LoginUpdateHandler extends Handler {
    final LoginActivity activity;

    LoginUpdateHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                DialogUitl.showDialog(activity.pendingUrl, activity);
                break;

            case 6:
                Intent toMainIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(toMainIntent);
                activity.finish();
                break;
            case -1:
                Toast.makeText(activity, "更新失败", Toast.LENGTH_LONG).show();
                // The intent variable declared in case 6 is reused here; Java lets a later case
                // assign a local declared in an earlier case of the same switch.
                toMainIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(toMainIntent);
                activity.finish();
                break;
        }
    }
}
