package com.prinenex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

/**
 * 日志服务：网络状态和日志上送方式
 */
public class LogService extends Service {

	/**
	 * 网络状态：0 无可用网络，1 移动网络，2 WIFI
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn == null ? null : conn.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
	}

	/**
	 * 日志上送方式：只在WIFI下上送（2），其余不上送
	 */
	public static int getUploadMode(Context context) {
		return getNetworkState(context);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
