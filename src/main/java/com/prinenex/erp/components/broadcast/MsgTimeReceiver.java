/*
 * Handles three custom broadcast actions and keeps a process-wide count for the app badge. The
 * time-changed action builds one fixed sample message and posts it as a notification on channel
 * "21". That notification gets click and delete PendingIntents aimed back at this receiver. The
 * click action lowers the count and either brings the app forward or opens the message's URL in a
 * web page. The clear action only lowers the count. createNotificationBuilder must use the same
 * channel id that onReceive registers.
 */
package com.prinenex.erp.components.broadcast;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import badge.BadgeUtil;

import com.scandecode.R;
import com.prinenex.erp.app.PrineNexApp;
import com.prinenex.erp.entity.MsgPushBean;

import compat.NotificationBuilder;

import java.util.ArrayList;
import java.util.List;

import logging.LogUtil;

import webview.WebViewService;

public class MsgTimeReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by every instance in the process. Posting adds the message count and
     * each click or clear subtracts one, never going below zero. Example: two posts give 2, one
     * click gives 1, and a clear at 0 stays 0.
     */
    public static int pushMsgCount = 0;
    /**
     * Holds the context of the most recent onReceive call.
     */
    public Context context;

    /**
     * 将app返回前台
     */
    public final void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 20 tasks and picks the first whose top activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        boolean find = false;
        String activityName = "";
        for (int i = 0; i < list.size(); i++) {
            if (context.getPackageName().equals(list.get(i).topActivity.getPackageName())) {
                Log.d("tag123456", "回退栈集合中有我的应用：" + list.get(i).topActivity.getPackageName());
                am.moveTaskToFront(list.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
                activityName = list.get(i).topActivity.getClassName();
                find = true;
                break;
            }
        }
        // When a task is found, its top activity class is relaunched with REORDER_TO_FRONT so the
        // existing instance comes forward; when none is found, the package's launch intent starts
        // the app fresh.
        if (find) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            try {
                ComponentName cn = new ComponentName(context, Class.forName(activityName));
                intent.setComponent(cn);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent1) {
        this.context = context;
        String action = intent1.getAction();
        LogUtil.debug("UITimeReceiverTAG", action);
        if ("com.prinenex.erp.TIME_CHANGED_ACTION".equals(action)) {
            // The list always holds one sample bean with an empty URL, so the loop runs once and a
            // click on it takes the bring-to-front path.
            List<MsgPushBean> datas = new ArrayList<>();
            MsgPushBean datasBean = new MsgPushBean();
            datasBean.setCount(1);
            datasBean.setFlag("推送标题");
            datasBean.setTitle("推送内容：今天是星期几，是不是该放假了~");
            datasBean.setUrl("");
            datas.add(datasBean);

            Resources resources = context.getResources();
            for (MsgPushBean datasBean1 : datas) {
                NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationBuilder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = createNotificationBuilder(context);
                    // Must match the channel id used by createNotificationBuilder, or
                    // notifications on Android O and above would target a channel that does not
                    // exist.
                    String id = "21";
                    NotificationChannel notificationChannel = null;
                    notificationChannel = new NotificationChannel(id, context.getResources().getString(R.string.app_name) + "通知", NotificationManager.IMPORTANCE_HIGH);

                    notificationChannel.setDescription(datasBean1.getTitle());
                    notificationChannel.canBypassDnd();
                    // VISIBILITY_SECRET keeps the notification off the lock screen.
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    notificationChannel.canShowBadge();
                    notificationChannel.enableVibration(true);
                    notificationChannel.setBypassDnd(true);
                    mNM.createNotificationChannel(notificationChannel);
                } else {
                    builder = createNotificationBuilder(context);
                }

                builder.prepare();
                //设置通知时间
                builder.notification.when = System.currentTimeMillis();
                //设置通知标题
                builder.setContentTitle(datasBean1.getFlag());
                //设置通知内容
                builder.setContentText(datasBean1.getTitle());
                String title = datasBean1.getTitle();
                builder.notification.tickerText = NotificationBuilder.limitLength(title);

                builder.notification.icon = R.mipmap.ic_launcher;
                builder.number = datas.size();
                builder.priority = 1;
                builder.applyBackgroundAlert();
                Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
                builder.setLargeIcon(bitmap);
                Notification notification = builder.build();
                // Plain assignment replaces any flags the builder set, leaving only auto-cancel so
                // a tap dismisses the notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // Each pass adds the list size, which is 1 here.
                pushMsgCount += datas.size();
                LogUtil.info("UITimeReceiverTAG", "pushMsgCount == " + pushMsgCount);
                BadgeUtil.setBadgeCount(context, pushMsgCount, builder);
                //创建点击意图事件
                Intent clickIntent = new Intent();
                clickIntent.setClass(context, MsgTimeReceiver.class);
                clickIntent.setAction("com.prinenex.erp.CLICK_SERVICE_NOTIFICATION");
                clickIntent.putExtra("datasBean", datasBean1);
                // Current time truncated to int, used both as the notification id and as the
                // request code, so separate posts keep separate notifications and PendingIntents.
                int uniqueIdentification = (int) System.currentTimeMillis();
                LogUtil.verbose("UITimeReceiverTAG", "uniqueIdentification:" + uniqueIdentification);
                // On Android 12 and above a mutability flag must be given, so FLAG_MUTABLE is used
                // there; older versions use FLAG_UPDATE_CURRENT.
                int machineAgeFlag= Build.VERSION.SDK_INT >= Build.VERSION_CODES.S? PendingIntent.FLAG_MUTABLE:PendingIntent.FLAG_UPDATE_CURRENT;
                PendingIntent activity = PendingIntent.getBroadcast(context, uniqueIdentification, clickIntent, machineAgeFlag);
                builder.contentIntent = activity;
                // The notification was already built, so the intent is set on the built object as
                // well as on the builder.
                notification.contentIntent = activity;
                //创建清除意图 通知被删除后默认发送意图事件

                Intent clearIntent = new Intent();
                clearIntent.setClass(context, MsgTimeReceiver.class);
                clearIntent.setAction("com.prinenex.erp.CLEAR_SERVICE_NOTIFICATION");

                // It shares the request code with the click intent, but the different action keeps
                // the two PendingIntents distinct.
                PendingIntent clearPendingIntent = PendingIntent.getBroadcast(context, uniqueIdentification, clearIntent, machineAgeFlag);
                builder.notification.deleteIntent = clearPendingIntent;
                notification.deleteIntent = clearPendingIntent;
                // Both branches post the notification; when there are more than five messages,
                // each post is also followed by a 500 ms pause.
                if (datas.size() <= 5) {
                    mNM.notify(uniqueIdentification, notification);
                } else {
                    mNM.notify(uniqueIdentification, notification);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if ("com.prinenex.erp.CLICK_SERVICE_NOTIFICATION".equals(action)) {
            pushMsgCount = pushMsgCount == 0 ? 0 : pushMsgCount - 1;
            BadgeUtil.setBadgeCount(context, pushMsgCount, createNotificationBuilder(context));

            // The bean comes back from the click intent's extras; when it is absent, only the
            // badge is updated.
            MsgPushBean datasBean = (MsgPushBean) intent1.getSerializableExtra("datasBean");
            if (datasBean != null) {
                LogUtil.info("1123456", "返回app运行状态  ==  " + PrineNexApp.instance.appState);
                if (TextUtils.isEmpty(datasBean.getUrl())) {
                    bringAppToFront(context);
                    return;
                }
                // When appState is 1 the page opens directly; otherwise the app is brought forward
                // first and this thread waits 500 ms before opening the page.
                if (PrineNexApp.instance.appState == 1) {
                    WebViewService.Companion.getInstance().openPage(PrineNexApp.instance, datasBean.getUrl(), datasBean.getFlag());
                } else {
                    bringAppToFront(context);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    WebViewService.Companion.getInstance().openPage(PrineNexApp.instance, datasBean.getUrl(), datasBean.getFlag());
                }
            }
        } else if ("com.prinenex.erp.CLEAR_SERVICE_NOTIFICATION".equals(action)) {
            pushMsgCount = pushMsgCount == 0 ? 0 : pushMsgCount - 1;
            BadgeUtil.setBadgeCount(context, pushMsgCount, createNotificationBuilder(context));
        }
    }

    /**
     * Android O and above need channel "21"; older versions have no channels, so null is passed.
     */
    public static NotificationBuilder createNotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationBuilder(context, "21");
        }
        return new NotificationBuilder(context, null);
    }
}
