/*
 * Foreground service that posts a foreground notification on each start command, on a channel
 * whose id is the package name. It then keeps one logging thread and one looping MediaPlayer alive
 * until it is destroyed. The thread is held in a static field and the player in an instance field,
 * so repeated start commands reuse them instead of creating more. onDestroy stops the loop through
 * the volatile running flag, drops the foreground notification and releases the player.
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package com.prinenex.erp.components.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.scandecode.R;
import com.prinenex.erp.MainActivity;

public class BackGroundService extends Service {
    /**
     * Static; onDestroy clears it, so the next instance starts a thread of its own.
     */
    public static Thread trackThread;
    public BackGroundService service;
    public MediaPlayer player;
    /**
     * Volatile so the tracking thread sees the false that onDestroy writes on another thread; the
     * loop then ends after its current sleep of up to 5 seconds.
     */
    public volatile boolean running = true;
    public NotificationManager notificationManager;
    /**
     * Limits channel creation to once per service instance.
     */
    public boolean channelCreated = false;

    @Override
    public void onDestroy() {
        running = false;
        trackThread = null;
        stopForeground(true);
        player.release();

        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 后台服务
        service = this;
        Intent notificationIntent = new Intent(this, MainActivity.class); // 设置跳转的活动
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, notificationIntent, PendingIntent.FLAG_MUTABLE); // 点击通知时跳转到 MainActivity
        new Notification.Builder(service)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false).build();

        final String CHANNEL_ID = getPackageName();
        final String CHANNEL_NAME = "BackgroundLocation";
        Notification.Builder builder = null;
        // API 26 and later need a channel id for the builder; older versions use the constructor
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            }
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME, notificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(false);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        }else{
            builder = new Notification.Builder(getApplicationContext());
        }

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("行动轨迹，正在运行中")
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        // Runs on every start command, so the notification is reposted with a fresh timestamp
        // under the same id, replacing the previous one.
        startForeground(2479, builder.build());

        //保持线程运行
        if (trackThread == null) {

            trackThread = (new Thread(new Runnable() {
                @Override
                public void run() {
                    // An InterruptedException is only printed; the loop keeps running until
                    // running is false.
                    while (running) {
                        Log.i("【GPS.P】", "【行动轨迹进行中】-----" + System.currentTimeMillis());
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }));
            trackThread.start();

        }
        //保持音频播放
        if (player == null) {
            // Created once per instance; looping keeps R.raw.silence playing until onDestroy
            // releases the player.
            player = MediaPlayer.create(this, R.raw.silence);
            player.setLooping(true);
            player.start();
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
