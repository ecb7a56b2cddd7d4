/*
 * Date helpers built around a shared date-picker state. initialDate sets the static year, month
 * and day to today, and getDatePicker opens a dialog at that date and stores each pick back into
 * it, so the next picker starts at the last chosen date. The other methods format year, month and
 * day as zero-padded yyyy-MM-dd and parse strings that have a time or only a date.
 */
package com.prinenex.erp.global.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.Button;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期选择框、日期格式化和解析
 */
public class DateTimeUtils {

	private static int mYear;
	/**
	 * mMonth is zero-based, as in Calendar and DatePickerDialog, unlike the one-based month that
	 * dayMonthFromat takes.
	 */
	private static int mMonth;
	private static int mDay;

	/**
	 * 日期选择框的初始日期设为今天
	 */
	public static void initialDate(Activity activity) {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 选择日期后写入按钮文字（yyyy-MM-dd），并作为下次的初始日期
	 */
	public static DatePickerDialog getDatePicker(Activity activity, final Button button) {
		return new DatePickerDialog(activity, (view, year, month, day) -> {
			mYear = year;
			mMonth = month;
			mDay = day;
			// Adding one to month turns the picker's zero-based month into the 1-12 range the
			// formatter expects.
			button.setText(dayMonthFromat(year, month + 1, day));
		}, mYear, mMonth, mDay);
	}

	/**
	 * 年、月（1-12）、日 → yyyy-MM-dd
	 */
	public static String dayMonthFromat(int year, int month, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
	}

	/**
	 * calendar移动days天后的日期，年份以year为准（calendar中的年份可能另有偏移）
	 */
	public static String getDataNext(Calendar calendar, int days, int year) {
		// add changes the calendar in place. The calendar's own year only measures how many years
		// the shift crossed, and that difference is added to year, so moving past the end of
		// December raises the result by one.
		int before = calendar.get(Calendar.YEAR);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return dayMonthFromat(year + calendar.get(Calendar.YEAR) - before,
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 解析 yyyy-M-d H:m，没有时间时按 yyyy-M-d
	 */
	public static Date ParseDate(String str) {
		try {
			// parse reads from the start of the string and ignores trailing text, so a time that
			// has seconds still parses. A date-only string fails at the missing time and falls
			// back to ParseDate2.
			return new SimpleDateFormat("yyyy-M-d H:m", Locale.US).parse(str);
		} catch (ParseException e) {
			return ParseDate2(str);
		}
	}

	/**
	 * 只取日期部分
	 */
	public static Date ParseDate2(String str) {
		try {
			return new SimpleDateFormat("yyyy-M-d", Locale.US).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 今天零点
	 */
	public static Date getCurrentDate() {
		// Formatting today without a time and parsing it back drops the hours, minutes and
		// seconds, which gives local midnight.
		return ParseDate2(new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date()));
	}

	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
