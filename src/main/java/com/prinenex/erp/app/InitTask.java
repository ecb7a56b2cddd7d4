/*
 * Creates the reminder notification channel on Android 8.0 and later, where posted notifications
 * need a channel, and skips this on earlier versions. NotifyConfig.CHANNEL_ID serves as both the
 * channel id and its visible name, and the channel gets high importance.
 */
package com.prinenex.erp.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.prinenex.erp.app.PrineNexApp;

import config.NotifyConfig;

/** Start-up work off the main thread: creates the reminder notification channel. */
public class InitTask implements Runnable {
    private final PrineNexApp app;

    public InitTask(PrineNexApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(NotifyConfig.CHANNEL_ID, NotifyConfig.CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
