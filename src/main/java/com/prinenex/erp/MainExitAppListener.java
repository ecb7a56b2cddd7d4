/*
 * Exits the app from a dialog button. It finishes MainActivity, stops LogService and then asks
 * AppManager to exit using the application context.
 */
package com.prinenex.erp;

import android.content.DialogInterface;
import android.content.Intent;

import com.prinenex.erp.global.system.AppManager;
import com.prinenex.service.LogService;

/**
 * 确认按钮点击监听，直接退出APP
 *
 */
final class MainExitAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        Intent logService = new Intent(activity, LogService.class);
        // A started service is not stopped when its activity finishes, so LogService has to be
        // stopped explicitly here.
        activity.stopService(logService);
        AppManager.getAppManager().AppExit(activity.getApplicationContext());
    }
}
