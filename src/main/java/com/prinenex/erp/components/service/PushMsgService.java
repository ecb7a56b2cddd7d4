/*
 * Foreground service that runs a PushMsgTask on a Timer, with a period chosen from the network
 * type at the first start command. On API 26 and later, onCreate creates channel "20" and enters
 * the foreground. Each start command then binds AssistService. The connection callback posts the
 * buildNotification notification for both services, then takes AssistService out of the foreground
 * and unbinds. onDestroy cancels the timer and the task.
 */
package com.prinenex.erp.components.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import com.prinenex.erp.MainActivity;

import compat.NotificationBuilder;

import push.PushMsgTask;

import java.util.Timer;

public class PushMsgService extends Service {

    public static final int DEFAULT_ID = 0;
    // 用于获取当前service的进程id
    public final int pid = Process.myPid();

    public Timer timer = new Timer();
    public PushMsgTask task = null;
    /**
     * Counts start commands for this instance; only the first schedules the task, since a
     * TimerTask cannot be scheduled twice.
     */
    public int startCount = 0;
    public AssistConnection assistConnection;

    // 将该服务设置为前台服务
    public Notification buildNotification() {
        Notification notification;
        Intent intentProgress = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentProgress,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String CHANNEL_ID = "20";

        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.setContentTitle("服务运行于前台");
        builder.setContentText("service被设为前台进程");
        builder.notification.tickerText = NotificationBuilder.limitLength("service正在后台运行...");
        builder.priority = Notification.PRIORITY_MAX;
        builder.notification.when = System.currentTimeMillis();
        builder.disableAutoCancel();
        builder.contentIntent = pendingIntent;
        notification = builder.build();
        return notification;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // API 26 及以上需要先创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService
                    (NOTIFICATION_SERVICE);
            //CHANNEL_ID是一个String类型的变量，在这里随意定义，然后构建channel实例
            String CHANNEL_ID = "20";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "App Service", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationBuilder(this, CHANNEL_ID).build();
            // Only on API 26 and later does the service enter the foreground here; otherwise that
            // first happens in AssistConnection once the bind completes.
            startForeground(2, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled Timer cannot be reused, so a new service instance gets a new Timer from the
        // field initializer.
        if (timer != null) {
            timer.cancel();
            if (task != null) {
                task.cancel();
                task = null;
            }
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCount++;
        if (startCount == 1) {
            if (task == null) {
                task = new PushMsgTask(this);
            }

            Timer timer = PushMsgService.this.timer;
            if (timer != null) {
                PushMsgTask task = PushMsgService.this.task;
                // 网络类型：2 为 WiFi，1 为移动网络，0 为其他或无网络
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                int networkType;
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkType = 2;
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        networkType = 1;
                    } else {
                        networkType = 0;
                    }
                } else {
                    networkType = 0;
                }
                // Period by network type: WiFi (2) gives 30000 ms, mobile (1) gives 90000 ms, and
                // anything else or no network (0) gives 60000 ms. The first run starts with no
                // delay, and the period does not follow later network changes.
                timer.schedule(task, 0, networkType != 1 ? (networkType != 2 ? 60000 : 30000) : 90000);
            }
        }

        // Cleared after each successful bind, so every start command makes a fresh connection and
        // binds again.
        if (assistConnection == null) {
            assistConnection = new AssistConnection();
        }
        bindService(new Intent(this, AssistService.class),
                assistConnection, Service.BIND_AUTO_CREATE);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public final class AssistConnection implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Service assistService = ((AssistService.LocalBinder)iBinder).getOuterService();
            // Both services post under pid, the process id, with the same content;
            // stopForeground(true) then ends AssistService's foreground state and removes the
            // notification it posted.
            startForeground(pid, buildNotification());
            assistService.startForeground(pid, buildNotification());
            assistService.stopForeground(true);
            // Unbinding right away lets AssistService be destroyed if nothing else binds it, since
            // this bind created it with BIND_AUTO_CREATE.
            unbindService(assistConnection);
            assistConnection = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

}
