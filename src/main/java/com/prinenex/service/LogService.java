/*
 * Android service whose start command spawns a thread that appends a startup line and a logcat
 * dump to a per-day file under files/log. The static helpers map the active network to 0, 1 or 2.
 * START_NOT_STICKY stops the system from restarting the service after killing it, and binding
 * returns null.
 */
package com.prinenex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.prinenex.erp.global.utils.AndroidUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志服务：写日志（启动时），网络状态和日志上送方式
 */
public class LogService extends Service {

	/**
	 * 网络状态：0 无可用网络，1 移动网络，2 WIFI
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated as no network, giving 0.
		NetworkInfo info = conn == null ? null : conn.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected type other than Wi-Fi, such as mobile or Ethernet, gives 1.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
	}

	/**
	 * 日志上送方式：只在WIFI下上送（2），其余不上送
	 */
	public static int getUploadMode(Context context) {
		return getNetworkState(context);
	}

	/**
	 * 启动时在日志目录（files/log，按天一个文件）记下本次运行：时间、版本、网络状态和系统日志，登录后按上送方式上送
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The work runs off the main thread because running logcat and writing the file can block.
		new Thread(new Runnable() {
			@Override
			public void run() {
				writeLog();
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void writeLog() {
		File dir = new File(getFilesDir(), "log");
		dir.mkdirs();
		Date now = new Date();
		try {
			// Append mode keeps earlier runs from the same day in that day's yyyy-MM-dd.log file.
			FileOutputStream out = new FileOutputStream(new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(now) + ".log"), true);
			try {
			out.write((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + " 启动 V" + AndroidUtil.GetVersionName(this)
					+ " 网络状态" + getNetworkState(this) + "\n").getBytes("utf-8"));
			try {
				// The -d flag dumps the current buffer and exits, so read reaches end of stream,
				// returns -1 and ends the loop.
				InputStream in = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-v", "time" }).getInputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) >= 0) {
					out.write(buffer, 0, len);
				}
				in.close();
			} catch (Exception e) {
				// 取不到系统日志时只记启动信息
			}
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
