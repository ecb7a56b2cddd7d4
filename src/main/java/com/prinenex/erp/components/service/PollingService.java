/*
 * Runs as a sticky background service whose 15-second timer alternates between polling the server
 * for reminder notifications and uploading buffered location points. A location callback filters
 * each fix and appends the accepted ones to GPSData.txt. getGpsData then moves or merges that file
 * into GPSDataSend.txt and reformats it, and onTimerTick posts the result and deletes the send
 * file only on success. Most state lives in static fields, so the static methods reach the running
 * service through instance. That means onCreate must run before them, and onStartCommand then
 * starts the timer through onServiceStart.
 */
package com.prinenex.erp.components.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.prinenex.erp.global.network.HttpPost;

import tasks.GpsInvalidTask;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.scandecode.R;
import com.prinenex.erp.app.PrineNexApp;
import com.prinenex.erp.components.broadcast.NotifyClickReceiver;
import com.prinenex.erp.entity.ZBNotification;
import com.google.gson.Gson;

import compat.NotificationBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import logging.LogUtil;

import badge.BadgeUtil;
import helpers.LocationHelper;
import helpers.LocationTimerTask;

import config.NotifyConfig;

import common.GlobalState;

public class PollingService extends Service
{
    /**
     * Assigned in onCreate. onLocationReceived and buildForegroundNotification dereference it, so
     * they need a created service.
     */
    public static PollingService instance;
    public static boolean isRunning;
    /**
     * Accepted fixes used by the distance and speed filters. Starting from empty: the first fix
     * makes 1 and the second makes 2; after that each accepted fix removes index 0 before it is
     * added, so the list stays at 2.
     */
    public static ArrayList<BDLocation> bdLocations = new ArrayList<>();
    public static PrineNexApp app = PrineNexApp.instance;
    public static Notification foregroundNotification;
    public static LocationClient locationClient = null;
    /**
     * When set, onTimerTick copies GlobalState.session even if it is empty, then clears this flag.
     */
    public static boolean sessionChanged;
    /**
     * Holds the first field of OpenServiceGPS.txt. onCreate resets it to "0", so the first "1"
     * read after creation starts location.
     */
    public static String openGps = "0";

    /**
     * Stays -1 until loadGpsConfig enables location and sets 0. Fixes are dropped while it is -1,
     * and the value is written into every GPSData record.
     */
    public static int gpsStatus = -1;
    public static int locType62Flag = 0;//loctype=62提示处理标志
    /**
     * Set after a failed upload to 6 when network type 1 is not connected, otherwise to 1; each
     * GPS-branch tick decrements it.
     */
    public static int nextGpsSendTime;//跳过定位上传的剩余次数
    /**
     * Set by checkReminders to 1 when network type 1 is not connected, so the next reminder tick
     * is skipped.
     */
    public static int nextRemindTime;//跳过提醒查询的剩余次数
    public static int sending = 0;//正在发送定位数据中
    public static int lastLocType = 0;//上次定位类型
    /**
     * Incremented before each tick; its parity picks the reminder or upload branch.
     */
    public static int runCount;//执行次数
    public static int runTimeoutCount;//执行计数，计算超时情况
    /**
     * -1 means not yet resolved; logDebug resolves it once to 1 or 0.
     */
    public static int debuggable = -1;


    /**
     * Filled from the '~#@'-separated fields of ServiceMangeParam.txt. session is later replaced
     * by GlobalState.session in onTimerTick.
     */
    public String session = "",//ServiceMangeParam.txt首参数
            serverUrl = "",//ServiceMangeParam.txt第二个参数
            gpsUploadUrl = "";//ServiceMangeParam.txt第三个参数

    /**
     * A non-null value means polling is scheduled; onServiceStart uses it as its start guard.
     */
    public static Timer timer = null;
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Set by onServiceStart so that the next tick runs one extra reminder check.
     */
    public boolean firstStart = false;

    /**
     * Filters each location fix in a fixed order: temporary stop, GPS not enabled, rejected loc
     * type, loc-type change, and then, only while openGps is "1", distance and speed checks. A fix
     * that passes every check is appended to two text files.
     */
    @SuppressLint("SimpleDateFormat")
    public static void onLocationReceived(BDLocation bDLocation) {
        // Also stops the location timer, so no more fixes are requested until something restarts
        // it.
        if (GlobalState.tempStopGpsState == 1) {//临时停止GPS状态
            instance.logError("GPS.P", "TempStopGPSState=1，退出。");
            stopLocationTimer();
            return;
        }
        if (gpsStatus == -1) {
            instance.logError("GPS.P", "GPSstatus=1，退出。");
            return;
        }

        int locType = bDLocation.getLocType();
        // Only these five loc types pass. Type 62 shows GpsInvalidTask once, on the main thread's
        // Looper, and the flag blocks repeats until a passing type resets it.
        if (locType != 61 && locType != 65 && locType != 66 && locType != 68 && locType != 161) {
            if (locType == 62 && locType62Flag == 0) {
                GpsInvalidTask taskRunnable2 = new GpsInvalidTask(instance);
                new Handler(Looper.getMainLooper()).post(taskRunnable2);
                locType62Flag = 1;
            }
            instance.logError("GPS.P", "loctype无效，退出，loctype=" + String.valueOf(locType) + "{a=" + String.valueOf(bDLocation.getLatitude()) + ",g=" + String.valueOf(bDLocation.getLongitude()) + "}");
            return;
        }

        locType62Flag = 0;
        // The first fix after a type switch is dropped and only its type is recorded. For example,
        // a stored 61 followed by 161 drops the 161, and the next 161 is accepted.
        if (lastLocType != 0 && lastLocType != locType) {
            instance.logError("GPS.P", "loctype变化，退出，oldLoctype=" + String.valueOf(lastLocType) + ",loctype=" + String.valueOf(locType));
            lastLocType = locType;
            return;
        }

        lastLocType = locType;
        if (openGps.equals("1")) {
            long currentTimeMillis = System.currentTimeMillis();
            double latitude = bDLocation.getLatitude();
            double longitude = bDLocation.getLongitude();
            int locType2 = bDLocation.getLocType();
            int size = bdLocations.size();
            if (size > 0) {
                LatLng latLng = new LatLng(latitude, longitude);
                BDLocation bDLocation2 = bdLocations.get(size - 1);
                // Rejects a fix that lies within 4 m of the last stored fix.
                if (DistanceUtil.getDistance(latLng, new LatLng(bDLocation2.getLatitude(), bDLocation2.getLongitude())) < 4.0d) {
                    instance.logDebug("GPS.P", "两点距离<4米，废弃, x=" + latitude + ", y=" + longitude + ", locType=" + locType2);
                    return;
                } else if (size >= 2) {
                    LatLng latLng2 = new LatLng(bDLocation2.getLatitude(), bDLocation2.getLongitude());
                    BDLocation bDLocation3 = bdLocations.get(size - 2);
                    LatLng latLng3 = new LatLng(bDLocation3.getLatitude(), bDLocation3.getLongitude());
                    Long valueOf = Long.valueOf(parseTimeMillis(bDLocation2.getTime()));
                    Long valueOf2 = Long.valueOf(parseTimeMillis(bDLocation3.getTime()));
                    // Speed in m/s is the distance divided by whole seconds since the last stored
                    // fix, using integer division of the millisecond gap. For example, 50 m over
                    // 4500 ms gives 4 s, so 12.5 m/s.
                    double distance = DistanceUtil.getDistance(latLng, latLng2) / ((currentTimeMillis - valueOf.longValue()) / 1000);
                    long longValue = valueOf.longValue();
                    // Speed of the previous segment, between the two stored fixes, computed the
                    // same way.
                    double distance2 = DistanceUtil.getDistance(latLng2, latLng3) / ((longValue - valueOf2.longValue()) / 1000);
                    if (distance > 100.0d) {
                        instance.logDebug("GPS.P", "速度激增, 废弃，x=" + latitude + ", y=" + longitude + ", v=" + distance + ", locType=" + locType2);
                        return;
                    } else if (distance >= 10.0d + distance2) {
                        instance.logDebug("GPS.P", "速度增量 36km/h，废弃, x=" + latitude + ", y=" + longitude + ", v=" + distance + ", v2=" + distance2 + ", locType=" + locType2);
                        return;
                    } else {
                        // Drops the oldest fix so that, after the add below, the list again holds
                        // two.
                        bdLocations.remove(0);
                    }
                }
            }
            bdLocations.add(bDLocation);
            LogUtil.info("PollingService", "bdLocations.size() == " + bdLocations.size());
            // CurrGPSLine.txt gets a plain "lat,lng" line for every accepted fix.
            String str3 = latitude + "," + longitude + "\n";
            try {
                FileOutputStream openFileOutput = instance.openFileOutput("CurrGPSLine.txt", Context.MODE_APPEND);
                openFileOutput.write(str3.getBytes());
                openFileOutput.close();
                // Each GPSData.txt record has the layout address|lat|lng|time|gpsStatus|locType,
                // which getGpsData splits on '|'.
                String str = bDLocation.getAddrStr();
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append("|");
                sb.append(latitude);
                sb.append("|");
                sb.append(longitude);
                sb.append("|");
                sb.append(format);
                sb.append("|");
                sb.append(gpsStatus);
                sb.append("|");
                sb.append(locType2);
                sb.append("\n");

                FileOutputStream openFileOutput2 = instance.openFileOutput("GPSData.txt", Context.MODE_APPEND);
                openFileOutput2.write(sb.toString().getBytes());
                openFileOutput2.close();
                instance.logDebug("GPS.P", "写入GPSData.txt正常: x=" + latitude + ", y=" + longitude + ", addr=" + str + ", locType=" + locType2);
            } catch (IOException e) {
                String str4 = "写入GPSData.txt文件异常: x=" + latitude + ", y=" + longitude + ", err=" + e.getMessage() + ", locType=" + locType2;
                instance.logError("GPS.P", str4);
            }
        }
    }

    /**
     * Builds the location notification once and caches it in a static field; this method does not
     * post it. From API 26 on it uses NotificationBuilder with the shared channel. Earlier
     * versions build a tap intent to NotifyClickReceiver with action client_notification and a
     * request code taken from the current time.
     */
    public static void buildForegroundNotification() {
        Intent intent = new Intent(instance.getApplicationContext(), NotifyClickReceiver.class);
        int i = NotifyClickReceiver.DEFAULT_FLAG;
        intent.setAction("client_notification");
        if (foregroundNotification == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                foregroundNotification = new NotificationBuilder(instance.getApplicationContext(), NotifyConfig.CHANNEL_ID).build();
            } else {
                Notification.Builder builder = new Notification.Builder(instance.getApplicationContext());
                builder.setContentIntent(PendingIntent.getBroadcast(instance.getApplicationContext(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT)).setContentTitle("定位通知").setSmallIcon(R.mipmap.ic_notify).setContentText("行动轨迹开启中，正在进行定位...").setAutoCancel(true).setWhen(System.currentTimeMillis());
                foregroundNotification = builder.build();
            }
            Notification notification = foregroundNotification;
            notification.defaults = 1;
        }
    }

    /**
     * Posts one notification per entry of the server reply. Each id is the current time cast to
     * int plus a per-call sequence, so ids and PendingIntent request codes differ within one call.
     * For example, a cast value of 1000 with three entries gives 1000, 1001 and 1002, and each
     * entry's extras stay apart.
     */
    public static void showNotifications(ZBNotification zBNotification) {
        List<ZBNotification.DatasBean> list = zBNotification.getDatas();
        int seq = 0;

        for (ZBNotification.DatasBean datasBean : list) {
            NotificationManager notificationManager = (NotificationManager) app.getSystemService("notification");
            NotificationBuilder builder = new NotificationBuilder(app, NotifyConfig.CHANNEL_ID);
            builder.prepare();
            builder.setContentTitle(app.getResources().getString(R.string.app_name));
            builder.notification.icon = R.mipmap.ic_notify;
            builder.setContentText(datasBean.getName() + "：" + datasBean.getFirstmsg());
            builder.setLargeIcon(BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_notify));
            builder.showWhen = true;
            builder.visibility = 1;
            builder.priority = 2;
            if (Build.VERSION.SDK_INT >= 26) {
                // The channel is registered again on every loop pass; the builder is then pointed
                // at it.
                NotificationChannel notificationChannel = new NotificationChannel("2023", NotifyConfig.CHANNEL_ID, 4);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(-16711936);
                notificationChannel.setShowBadge(true);
                notificationChannel.setImportance(4);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.channelId = "2023";
            }
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(20);
            // The app counts as foreground when the top activity of the first running task belongs
            // to this package; otherwise the builder adds its background alert.
            boolean isForeground = runningTasks != null && !runningTasks.isEmpty() && runningTasks.get(0).topActivity.getPackageName().equals(app.getPackageName());
            if (!isForeground) {
                builder.applyBackgroundAlert();
            }
            Notification built = builder.build();
            Intent intent = new Intent();
            intent.setClass(app, NotifyClickReceiver.class);
            int i = NotifyClickReceiver.DEFAULT_FLAG;
            intent.setAction("service_notification");
            // The entry travels as an extra so that NotifyClickReceiver can act on the one that
            // was tapped.
            intent.putExtra("datasBean", datasBean);
            int i2 = (int) System.currentTimeMillis() + seq++;
            LogUtil.info("ServiceManger", "uniqueIdentification:" + i2);
            Notification notification = built;
            notification.contentIntent = PendingIntent.getBroadcast(app, i2, intent, PendingIntent.FLAG_IMMUTABLE);

            // With more than five entries, each notify is followed by a 700 ms sleep on the
            // calling thread. Six entries therefore hold the timer thread for about 4.2 s.
            if (list.size() > 5) {
                notificationManager.notify(i2, notification);
                try {
                    Thread.sleep(700L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                notificationManager.notify(i2, notification);
            }

            // The badge is set to the full entry count on every pass, not to the number posted so
            // far.
            BadgeUtil.setBadgeCount(app, list.size(), builder);
        }
    }


    /**
     * Creates LocationHelper's timer and a new LocationTimerTask when none exists, then schedules
     * the task to run at once and every 5 s after that.
     */
    public static void startLocationTimer() {
        LocationHelper helper = LocationHelper.getInstance();
        if (LocationHelper.timer == null) {
            if (LocationHelper.timer == null) {
                LocationHelper.timer = new Timer();
            }
            LocationHelper.timerTask = new LocationTimerTask(helper);
        }
        if (LocationHelper.timer != null) {
            LocationHelper.timer.schedule(LocationHelper.timerTask, 0L, 5000L);
        }
    }

    /**
     * Nulls both the timer and the task after cancelling, so the next start builds fresh ones; it
     * then stops the helper's location client.
     */
    public static void stopLocationTimer() {
        LocationHelper helper = LocationHelper.getInstance();

        if (LocationHelper.timer != null) {
            LocationHelper.timer.cancel();
            LocationHelper.timer = null;
            LocationHelper.timerTask = null;
        }

        if (helper.locationClient != null) {
            helper.locationClient.stop();
        }

    }


    /**
     * With i == 1, GPSData.txt is merged into GPSDataSend.txt (old send contents first) and then
     * deleted, or simply renamed when no send file exists. For any i, a missing send file is
     * replaced by renaming GPSData.txt. onTimerTick passes 0, so while an unsent batch exists, new
     * points wait in GPSData.txt until that batch is deleted.
     */
    public static String getGpsData(Context context, int i) {
        if (i == 1) {
            File file2 = new File(context.getFilesDir().getPath() + "/GPSData.txt");
            File file3 = new File(context.getFilesDir().getPath() + "/GPSDataSend.txt");
            if (file2.exists()) {
                if (file3.exists()) {
                    String str = "";
                    try {
                        str = readFile("GPSData.txt", context);
                    } catch (IOException e) {
                        GlobalState.writeLog(context, "执行GetGPSData[type=1]: 读GPSData.txt异常," + e.getMessage());
                    }
                    String str2 = "";
                    try {
                        str2 = readFile("GPSDataSend.txt", context);
                    } catch (IOException e2) {
                        GlobalState.writeLog(context, "执行GetGPSData[type=2]: 读GPSDataSend.txt异常," + e2.getMessage());
                    }
                    try {
                        FileOutputStream openFileOutput = context.openFileOutput("GPSDataSend.txt", 0);
                        openFileOutput.write((str2 + str).getBytes());
                        openFileOutput.close();
                        GlobalState.deleteFile(context, "GPSData.txt");
                    } catch (Exception e3) {
                        GlobalState.writeLog(context, "执行GetGPSData[type=3]: 读GPSDataSend.txt异常," + e3.getMessage());
                    }
                } else {
                    file2.renameTo(file3);
                }
            }
        }
        File file4 = new File(context.getFilesDir().getPath() + "/GPSDataSend.txt");
        if (!file4.exists()) {
            File file5 = new File(context.getFilesDir().getPath() + "/GPSData.txt");
            if (file5.exists()) {
                file5.renameTo(file4);
            } else {
                GlobalState.writeLog(context, "执行GetGPSData: GPSData.txt文件不存在");
                return "";
            }
        }
        String str3;
        try {
            str3 = readFile("GPSDataSend.txt", context);
        } catch (IOException e4) {
            GlobalState.writeLog(context, "执行GetGPSData: 读取GPSDataSend.txt失败," + e4.getMessage());
            return "";
        }

        // An empty send file is deleted so that the next call falls back to renaming GPSData.txt.
        if (str3.length() == 0) {
            GlobalState.writeLog(context, "执行GetGPSData: Data无数据");
            file4.delete();
            return "";
        }

        String[] split = str3.split("\n");
        for (int i2 = 0; i2 < split.length; i2++) {
            if (split[i2].length() > 0) {
                String[] split2 = split[i2].split("\\|");
                // Each record is rebuilt with commas stripped from the address, and the sixth
                // field defaults to "0" for records without a loc type. For example, "Road,
                // 5|30.1|120.2|t|0|61" becomes "Road 5|30.1|120.2|t|0|61".
                split[i2] = split2[0].replace(",", "").replace("|", "") + "|" + split2[1] + "|" + split2[2] + "|" + split2[3] + "|" + split2[4] + "|" + (split2.length > 5 ? split2[5] : "0");
            }
        }

        // Arrays.toString gives "[r1, r2]"; removing the brackets and quotes and collapsing ", "
        // yields "r1,r2", which is why commas are stripped from addresses above.
        return Arrays.toString(split).replace("\"", "").replace("[", "").replace("]", "").replace(", ", ",").trim();
    }

    /**
     * Reads the whole file with one read into a buffer sized by available() and decodes it as
     * UTF-8. A missing file throws IOException, which callers treat as absent or default.
     */
    public static String readFile(String filename, Context context) throws IOException {
        FileInputStream openFileInput = context.openFileInput(filename);
        byte[] bArr = new byte[openFileInput.available()];
        openFileInput.read(bArr);
        openFileInput.close();
        return new String(bArr, "UTF-8");
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" time of a stored fix into epoch milliseconds and returns
     * them as a decimal string, which the speed filter turns back into a Long.
     */
    public static String parseTimeMillis(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime());
    }


    /**
     * Runs on the polling Timer's own thread every 15 s and wraps onTimerTick with the run
     * counters and the watchdog described below.
     */
    class mTimerTask extends TimerTask {
        mTimerTask(PollingService pollingService) {

        }

        public void code() {
            PollingService.runCount++;
            PollingService.runTimeoutCount++;
            logDebug("Timer", "OnRun, RunCount=" + Integer.toString(PollingService.runCount) + ", RunTimeoutCount=" + Integer.toString(PollingService.runTimeoutCount) + "");
            // A run proceeds only when the counter was zero before it. The counter is cleared only
            // after onTimerTick returns or throws an Exception. Once it is left non-zero, every
            // later run is skipped, and from the 21st count on the timer is dropped and started
            // again by onServiceStart.
            if (PollingService.runTimeoutCount > 1) {
                if (PollingService.runTimeoutCount > 20) {
                    // The timer is cancelled and nulled before onServiceStart, because that method
                    // returns early while timer is non-null.
                    timer.cancel();
                    timer = null;
                    PollingService.runTimeoutCount = 0;
                    onServiceStart("TimeoutOut");
                    return;
                }
                return;
            }

            try {
                onTimerTick();
            } catch (Exception e) {
                logError("Timer", "Timer.Run.Error:" + e.getMessage());
                // Clears the upload lock, because an exception can leave onTimerTick after sending
                // was set to 1.
                PollingService.sending = 0;
            }
            PollingService.runTimeoutCount = 0;
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            code();
        }
    }

    /**
     * Always logs to LogUtil. The debuggable bit of the application flags is read once and cached,
     * and a failure to read it counts as not debuggable.
     */
    public final void logDebug(String tag, String err) {
        LogUtil.info("【" + tag + "】", err);
        // 仅在可调试的安装包中写入日志文件
        if (PollingService.debuggable == -1)
            try {
                PollingService.debuggable = (0 != (getApplicationInfo().flags & 2)) ? 1 : 0;
            } catch (Exception e) {
                PollingService.debuggable = 0;
            }
        if (PollingService.debuggable == 1)
            GlobalState.writeLog(this, "【" + tag + "】" + err);
    }

    /**
     * Unlike logDebug, this always writes to the GlobalState log file, whatever the build.
     */
    public final void logError(String tag, String err) {
        LogUtil.info("【PollingService】", err);
        GlobalState.writeLog(this, "【" + tag + "】" + err);
    }

    /**
     * Skips while nextRemindTime is above zero, decrementing it each time. A missing or empty
     * info_config_toolmsgOpen.txt counts as "1", meaning enabled. Reminder ticks are the even
     * ticks, 30 s apart, so one skip stretches the gap to 60 s.
     */
    public final void checkReminders() {
        if (nextRemindTime > 0) {
            nextRemindTime--;
            return;
        }

        String data = "1";
        try {
            data = readFile("info_config_toolmsgOpen.txt", this);
        } catch (IOException e) {
        }
        if (data.length() == 0) {
            data = "1";
        }
        if (data.equals("1")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            nextRemindTime = !connectivityManager.getNetworkInfo(1).isConnected() ? 1 : 0;

            // The request body is a JSON-like string with unquoted keys, and the session is
            // inserted as is.
            String data2 = (new HttpPost(this)).post(serverUrl, "{session:\"" + session + "\",model:\"home\"}");

            if (data2 != null) {
                try {
                    // A reply starting with "err:" ends the check. Any other reply, including
                    // null, goes to Gson, and entries are shown only when datas is non-null; parse
                    // errors are logged.
                    if (data2.length() >= 4 && data2.substring(0, 4).equals("err:")) {
                        Log.d("【提醒过程】", "【返回信息错误】" + data2);
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            try {
                Gson gson = new Gson();
                ZBNotification notification = (ZBNotification) gson.fromJson(data2, ZBNotification.class);
                if (notification != null && notification.getDatas() != null) {
                    showNotifications(notification);
                }

                Log.d("【提醒过程】", "【执行正常】【json=" + data2 + "】");
            } catch (Exception e3) {
                Log.d("【提醒过程】", "【显示提醒消息出错】【data=" + data2 + "】【err=" + e3.getMessage() + "】");
            }
            return;
        }

        Log.d("【提醒过程】", "提醒未开启, 不执行操作...fdata===" + data);
    }

    /**
     * Loads the connection parameters and the GPS setting, then schedules mTimerTask to run at
     * once and every 15 s after that. If ServiceMangeParam.txt cannot be read, the previous field
     * values are kept and the timer is still scheduled.
     */
    public final void onServiceStart(String str) {
        logDebug("PollingService", "调用OnServiceStart = {regAt:" + str + ", myTimer:" + (timer == null ? "null" : "object") + "}");
        // Only the first call starts the 15 s timer and reloads the parameters. Later calls return
        // here while timer is set; the watchdog clears it first.
        if (timer != null) {
            return;
        }
        firstStart = true;

        String[] split;
        try {
            split = readFile("ServiceMangeParam.txt", this).split("~#@");
            session = split[0];
            serverUrl = split[1];
            gpsUploadUrl = split[2];
            String str2 = split[3];
            String str3 = split[4];
            String str4 = split[5];
        } catch (IOException e) {
            logError("LoadConfigData", "访问ServiceMangeParam.txt失败," + e.getMessage());
        }

        loadGpsConfig();

        mTimerTask task = new mTimerTask(this);
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(task, 0L, 15000L);
    }

    /**
     * Runs one polling step: it refreshes the session and re-reads the GPS setting on every tick,
     * so a change to OpenServiceGPS.txt takes effect within 15 s.
     */
    public final void onTimerTick() {
        if (GlobalState.session.length() > 0 || sessionChanged) {
            if (session != GlobalState.session) {
                session = GlobalState.session;
                logError("Session变化", "Timer 重新获取Session");
            }
            sessionChanged = false;
        }

        loadGpsConfig();

        // runCount is already 1 on the first tick, so that tick takes the GPS branch; this extra
        // call is what gives it a reminder check as well.
        if (firstStart) {
            LogUtil.warn("【提醒过程】", "服务第一次启动开启查询推送消息");
            firstStart = false;
            checkReminders();
        }

        if (runCount % 2 == 0) {
            logDebug("Timer", "【Remind】定时器命中检测正常");
            checkReminders();
        } else {
            logDebug("Timer", "【GPS.Fun】定时器命中检测正常");

            String session2;
            String url;
            session2 = session;
            url = gpsUploadUrl;

            // sending keeps a second upload from starting while one is under way. It must be reset
            // to 0 on every exit from this branch (an exception is caught in mTimerTask, which
            // resets it).
            if (sending == 1) {
                LogUtil.info("【GPS.S】", "onSending=1,退出...");
            } else if (nextGpsSendTime > 0) {
                LogUtil.info("【GPS.S】", "nextGpsSendTime=" + nextGpsSendTime + ",退出...");
                nextGpsSendTime--;
            } else {
                sending = 1;
                if (openGps.equals("0") || GlobalState.tempStopGpsState == 1) {
                    LogUtil.info("【GPS.S】", "mOpenGPS=0，退出...");
                    GlobalState.writeLog(this, "【GPS.S】执行退出, mOpenGPS=" + openGps + ",TempStopGPSState=" + String.valueOf(GlobalState.tempStopGpsState) + ",退出.");
                    sending = 0;
                    return;
                }
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean noNetwork = true;
                // Missing active network info counts as no network.
                if (activeNetworkInfo != null) {
                    noNetwork = true ^ activeNetworkInfo.isAvailable();
                }
                if (noNetwork) {
                    LogUtil.info("【GPS.S】", "无网络，过程退出...");
                    GlobalState.writeLog(this, "【GPS.S】执行退出，无网络.");
                    sending = 0;
                } else {
                    // Type 0 does not merge; a batch left from a failed upload is resent
                    // unchanged.
                    String GetGPSData = getGpsData(this, 0);
                    if (GetGPSData.length() == 0) {
                        LogUtil.info("【GPS.S】", "数据为空，Data.length==0, 退出...");
                        GlobalState.writeLog(this, "【GPS.S】数据为空，Data.length==0, 退出...");
                        sending = 0;
                    } else {
                        String str = "{session:\"" + session2 + "\",model:\"home\",datas:[{id:\"point\",val:\"" + GetGPSData + "\"}]}";
                        HttpPost httpPost = new HttpPost(this);
                        String str2 = httpPost.post(url, str);
                        LogUtil.info("【GPS.S】", "服务器反馈结果:" + str2);
                        // Success is detected only by "success" appearing anywhere in the reply.
                        // Otherwise the text between "fail:" and the next ';' is logged when
                        // "fail:" appears after position 0. For example, "x fail:bad;y" logs
                        // "bad".
                        if (str2.indexOf("success") == -1) {
                            if (str2.indexOf("fail:") > 0) {
                                String str3 = str2.split("fail:")[1].split(";")[0];
                                LogUtil.info("【GPS.S】", "上传数据服务器返回异常消息：" + str3);
                                GlobalState.writeLog(this, "【GPS.S】上传数据过程异常" + str3);
                            } else {
                                LogUtil.info("【GPS.S】", "上传数据过程异常：" + str2);
                                GlobalState.writeLog(this, "【GPS.S】上传数据过程异常" + str2);
                            }
                            ConnectivityManager connectivityManager2 = (ConnectivityManager) getSystemService("connectivity");
                            // Backs off 6 GPS ticks when network type 1 is not connected,
                            // otherwise 1.
                            nextGpsSendTime = !connectivityManager2.getNetworkInfo(1).isConnected() ? 6 : 1;
                        } else {
                            try {
                                LogUtil.info("【GPS.S】", "定位数据上传成功： Data = " + str);
                                // The send file is deleted only on success, so a failed batch is
                                // retried while new fixes collect in GPSData.txt.
                                GlobalState.deleteFile(this, "GPSDataSend.txt");
                            } catch (Exception e) {
                                LogUtil.info("【GPS.S】", "上传数据成功，删除GPSDataSend.txt异常，" + e.getMessage());
                                GlobalState.writeLog(this, "【GPS.S】上传数据成功，删除GPSDataSend.txt异常，" + e.getMessage());
                            }
                        }
                        sending = 0;
                    }
                }
            }
        }
    }


    /**
     * Reads the first '~#@' field of OpenServiceGPS.txt; a missing or empty file leaves everything
     * unchanged. It acts only when the value differs from openGps, so location starts or stops
     * once per transition. "1" builds the notification, starts the location timer and sets
     * gpsStatus to 0; any other value stops location when a client is held.
     */
    public final void loadGpsConfig() {
        String data;
        try {
            data = readFile("OpenServiceGPS.txt", this);
        } catch (Exception e) {
            logDebug("GPS.S", "读取OpenServiceGPS.txt异常：" + e.getMessage());
            return;
        }
        if (data.length() == 0) {
            logDebug("GPS.S", "读取OpenServiceGPS.txt异常：文件内容为空。");
            return;
        }

        String[] split = data.split("~#@");
        if (openGps.equals(split[0])) {
            logDebug("GPS.S", "mOpenGPS=" + split[0] + ", 退出.");
            return;
        }

        openGps = split[0];
        if (openGps.equals("1")) {
            GlobalState.writeLog(this, "mOpenGPS=1, 准备打开GPS对象");

            buildForegroundNotification();
            startLocationTimer();
            gpsStatus = 0;
        } else {
            GlobalState.writeLog(this, "mOpenGPS=0, 准备关闭GPS对象");

            if (locationClient != null) {
                locationClient.disableLocInForeground(true);//取消前台定位并移除通知
                stopLocationTimer();
                locationClient = null;
            }
        }
    }

    /**
     * instance is set before anything else so that the static helpers can reach this service. The
     * fix buffer is cleared so the speed filter never compares against fixes from an earlier run.
     */
    @Override // android.app.Service
    public final void onCreate() {
        instance = this;
        super.onCreate();
        openGps = "0";
        locationClient = LocationHelper.getInstance().locationClient;

        if (bdLocations != null) {
            bdLocations.clear();
        }
        logDebug("PollingService", "PollingService服务注册创建成功，等待开启...");
    }

    /**
     * Cancels the polling timer and the location timer, and releases the wake lock taken in
     * onStartCommand.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopLocationTimer();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * The partial wake lock is created and acquired only once and is held until onDestroy.
     * START_STICKY asks the system to restart the service, and repeated starts do not duplicate
     * the timer because of the guard in onServiceStart.
     */
    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (wakeLock == null) {
            wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
        onServiceStart("fromStartEvent");

        return START_STICKY;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The intent names this class explicitly, so stopService targets this service.
     */
    public static void stopPollingService(Context context) {
        Intent intent = new Intent(context, PollingService.class);
        intent.setAction("com.prinenex.plus.TimerService");
        context.stopService(intent);
        Log.d("PollingService", "停止正在运行的PollingService");
    }


}
