/*
 * Static text checks: whether a string has non-blank content, and pattern tests for phone numbers,
 * QQ numbers, e-mail addresses and plain numbers. Also cleans out "null" text and converts
 * full-width characters.
 */
package com.prinenex.erp.global.utils;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringsUtil {

	/**
	 * 有内容时返回true（null、空串和只有空白都返回false）
	 */
	public static boolean hasText(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 输入框有内容时返回true
	 */
	public static boolean hasText(EditText et) {
		return et != null && hasText(et.getText().toString());
	}

	/** 固定电话，如 010-12345678、0571-1234567-123 */
	public static boolean isTelphone(String str) {
		// Matches an optional area code of 0 plus two or three digits with an optional hyphen,
		// then seven or eight digits, then an optional hyphen and one to six extension digits.
		return str != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", str);
	}

	/** 手机号 */
	public static boolean isMobileNO(String str) {
		return str != null && Pattern.matches("^1\\d{10}$", str);
	}

	/** QQ号 */
	public static boolean isQQ(String str) {
		// Five to twelve digits with no leading zero.
		return str != null && Pattern.matches("^[1-9]\\d{4,11}$", str);
	}

	public static boolean isEmail(String str) {
		return str != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
	}

	/** 数字，可带负号和小数 */
	public static boolean isNumber(String str) {
		// The only allowed sign is a minus, and both sides of a decimal point need digits, so
		// ".5", "5." and "+5" all fail.
		return str != null && Pattern.matches("^-?\\d+(\\.\\d+)?$", str);
	}

	/**
	 * null返回空串，并去掉字符串中的"null"
	 */
	public static String cleanNullInString(String str) {
		// Every occurrence is removed, including inside longer words: "nullable" becomes "able".
		return str == null ? "" : str.replace("null", "");
	}

	/**
	 * 全角转半角
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				// Full-width U+FF01 to U+FF5E minus 65248 (0xFEE0) gives ASCII U+0021 to U+007E;
				// for example, full-width A (U+FF21) becomes A (U+0041).
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
