/*
 * Dialog button handler that opens the system Wi-Fi settings screen with request code 0 and then
 * dismisses the dialog.
 */
package com.prinenex.erp;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 确认触发设置wifi
 * 
 * 
 */
final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    WifiSettingsClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // When the user returns, the result comes back to WelcomeActivity's onActivityResult with
        // request code 0.
        activity.startActivityForResult(intent, 0);
        dialog.cancel();
    }
}
