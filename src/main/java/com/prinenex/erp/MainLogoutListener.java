/*
 * Logs out from a dialog button. It finishes every activity that AppManager tracks, starts a new
 * LoginActivity from the application context and then finishes MainActivity itself.
 */
package com.prinenex.erp;

import android.content.DialogInterface;
import android.content.Intent;

import com.prinenex.erp.global.system.AppManager;

final class MainLogoutListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppManager.getAppManager().finishAllActivity();
        activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
        activity.finish();
    }
}
