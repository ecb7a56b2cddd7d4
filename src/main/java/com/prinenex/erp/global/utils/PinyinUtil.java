/*
 * Reduces a string to pinyin initials, producing one output character for each input character.
 */
package com.prinenex.erp.global.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母（pinyin4j）
 */
public class PinyinUtil {

	/**
	 * 取每个汉字拼音的首字母，其他字符原样保留
	 */
	public static String getPinYinHeadChar(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			// pinyin4j returns null for characters that are not Chinese, and those are kept as
			// they are. For a character with several readings, the first reading is used.
			sb.append(pinyin != null ? pinyin[0].charAt(0) : c);
		}
		return sb.toString();
	}
}
