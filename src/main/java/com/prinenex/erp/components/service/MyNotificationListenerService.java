/*
 * Tracks how many notifications package com.prinenex.erp shows on NotifyConfig.CHANNEL_ID and
 * passes that number to BadgeUtil.setBadgeCount. After creation, a delayed task counts the active
 * list. Each posted event from this app on that channel recounts the list, while each removal from
 * this app on that channel lowers the stored count by one. Events from other packages are only
 * logged.
 */
package com.prinenex.erp.components.service;

import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import badge.BadgeUtil;

import config.NotifyConfig;

/**
 * NotificationListenerService 通知使用权限开启后，可读取通知栏的通知
 */
public class MyNotificationListenerService extends NotificationListenerService {
    public MyNotificationListenerService instance;
    public String tag="MyNotificationListenerService";
    /**
     * Count of notifications on NotificationConfig.CHANNEL_ID. It is rebuilt from the active list
     * one second after creation, recounted from the active list per posted event and lowered by one
     * per removed event from this app, and pushed to the badge each time.
     */
    public int notificationCount=0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // onCreate的时候获取当前通知列表，得到当前的通知数
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs one second after onCreate, on the looper of the thread that built the
                // Handler; with an empty active list the count and badge are left unchanged.
                StatusBarNotification[] notifications = getActiveNotifications();
                if (notifications == null) {
                    return;
                }
                int count = notifications.length;

                if (notifications.length > 0) {
                    notificationCount = appNotificationCount(notifications);
                    Log.e(tag, " NotificationListenerService onCreate, notification count ：" + count);
                    notifications[count - 1].getNotification();
                    BadgeUtil.setBadgeCount(notificationCount,instance);
                }
            }
        }, 1000);

    }

    /** How many of the active notifications are this app's on NotifyConfig.CHANNEL_ID. */
    private static int appNotificationCount(StatusBarNotification[] notifications) {
        int count = 0;
        for (StatusBarNotification active : notifications) {
            // Both package and channel must match; example: active entries from this app on
            // CHANNEL_ID, this app on another channel, and another app give a count of 1.
            if ("com.prinenex.erp".equals(active.getPackageName()) && NotifyConfig.CHANNEL_ID.equals(active.getNotification().getChannelId())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        Log.e(tag,"Notification posted");
        StatusBarNotification[] notifications = getActiveNotifications();
        int count = notifications.length;
        Log.e(tag, " NotificationListenerService onCreate, notification count ：" + count);
        String package_name=sbn.getPackageName();
        if(!package_name.equals("com.prinenex.erp")){
            return;
        }
        String channel_id=sbn.getNotification().getChannelId();
        // Recounts from the active list instead of adding one, so updating a notification already
        // shown leaves the count as it was.
        if(channel_id.equals(NotifyConfig.CHANNEL_ID)){
            notificationCount = appNotificationCount(notifications);
        }
        Log.e(tag, "示例科技通知栏服务端通知个数 ："+notificationCount);
        sbn.getNotification();
        // The badge is pushed for every post from this app, even when the channel did not match
        // and the count is unchanged.
        BadgeUtil.setBadgeCount(notificationCount,this);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.e(tag,"Notification removed");
        StatusBarNotification[] notifications = getActiveNotifications();
        int count = notifications.length;
        Log.e(tag, " NotificationListenerService onCreate, notification count ：" + count);
        String package_name=sbn.getPackageName();
        if(!package_name.equals("com.prinenex.erp")){
            return;
        }
        String channel_id=sbn.getNotification().getChannelId();
        if(channel_id.equals(NotifyConfig.CHANNEL_ID)){
            // Decrements instead of recounting; example: count 3, then one of this app's
            // CHANNEL_ID notifications is dismissed, gives 2.
            notificationCount --;
        }
        Log.e(tag, "示例科技通知栏服务端通知个数 ："+notificationCount);
        sbn.getNotification();
        BadgeUtil.setBadgeCount(notificationCount,this);
    }
}
