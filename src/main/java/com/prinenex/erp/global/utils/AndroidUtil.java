/*
 * Static helpers that convert dp and sp to pixels using the screen density, read the installed
 * version name, and look up keys in a properties file in assets.
 */
package com.prinenex.erp.global.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 尺寸换算、版本号和配置文件读取
 */
public class AndroidUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: at density 2.0, 10.3 dp gives
		// 20.6 + 0.5 = 21.1, which is cast to 21.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int sp2px(Context context, int spValue) {
		// scaledDensity also includes the user's font-size setting, so sizes converted here follow
		// that setting.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	public static String GetVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 读取assets/config.properties中key的值，没有时返回null
	 */
	public static String getConfigByKey(String key, Context context) {
		Properties p = new Properties();
		// The file is opened and parsed again on every call, and try-with-resources closes the
		// stream. A missing file or a read error returns null, the same result as a missing key.
		try (InputStream in = context.getAssets().open("config.properties")) {
			p.load(new java.io.InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			return null;
		}
		return p.getProperty(key);
	}
}
