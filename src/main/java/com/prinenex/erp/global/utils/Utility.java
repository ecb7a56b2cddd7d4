/*
 * General helpers: info-level logging under one tag, short toasts, the device's Android ID,
 * decimal rounding, and two string rewrites for HTML and query conditions.
 */
package com.prinenex.erp.global.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 通用工具：日志、提示、设备标识、数字格式
 */
public class Utility {

	private static final String TAG = "erp";

	public static void log(String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.i(TAG, String.valueOf(msg));
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 设备标识码（Android ID），取不到时返回空串
	 */
	public static String getIMEI(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * 按小数位数bits四舍五入格式化
	 */
	public static String formatDecimal(int bits, double value) {
		// The BigDecimal is built from the double's shortest decimal string, so rounding follows
		// the digits as displayed. With two places, 2.675 becomes 2.68, whereas new
		// BigDecimal(2.675) would hold a binary value slightly below it and give 2.67.
		return new BigDecimal(String.valueOf(value)).setScale(bits, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * 去掉html中的图片标签
	 */
	public static String replaceIMG(String html) {
		// The (?i) flag also matches upper-case <IMG ...> tags.
		return html == null ? "" : html.replaceAll("(?i)<img[^>]*>", "");
	}

	/**
	 * 条件值中的分号和等号换成全角，避免与条件分隔符混淆
	 */
	public static String replaceSemicolonEqual(String str) {
		return str == null ? "" : str.replace(";", "；").replace("=", "＝");
	}
}
