/*
 * Form field backed by one EditText that fills itself from a picker chosen by typeId: the system
 * date or time dialog for types 1 and 2, or a wheel-based date-time popup for type 3. The
 * constructor uses str2Array to split the max string into six integers (maxInts), and those are
 * handed to the wheel picker when type 3 is opened. On each tap the field's key is first stored in
 * the static AppConstants.data, then onCreateDialog builds the picker. Results are written into
 * the EditText, which getValue returns as text.
 */
package com.prinenex.erp.global.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.amo.demo.wheelview.WheelMain;
import com.prinenex.erp.R;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.DateTimeUtils;

import java.util.Calendar;

public class EditTextDatePickBean extends EditBaseField {
	// type=1
	public static final int DATE_POP_YMD = 1;
	// type=2
	public static final int DATE_POP_HMS = 2;
	// type=3
	public static final int DATE_POP_YMDHMS = 3;
	EditText et;
	private DatePickerDialog dialog;
	PopupWindow dialogPop;
	private String initValue = "";

	private Context context;
	int typeId;

	private String max;
	/*
	 * 最大时间各部分的数值数组
	 */
	private int[] maxInts = new int[6];
	/*
	 * 哪个值
	 */
	String key;

	/*
	 * typeId type=1 日期 type=2 时间 type=3 日期+时间
	 * 
	 * max 最大时间
	 */
	public EditTextDatePickBean(boolean nonull, int sort, String label,
			String defalut, String key, boolean editable, String validator,
			Context context, int typeId, String max) {
		super(nonull, sort, label, key, editable, validator, context);
		this.context = context;
		this.typeId = typeId;
		this.initValue = defalut;
		this.key = key;
		this.max = max;
		// When max is empty, str2Array substitutes the current date-time, so the limits default to
		// the moment of construction.
		String[] maxs = this.str2Array(max);
		for (int i = 0; i < maxs.length; i++) {
			if (!TextUtils.isEmpty(maxs[i])) {
				maxInts[i] = Integer.parseInt(maxs[i]);
			}
		}
		et = (EditText) LayoutInflater.from(context).inflate(
				R.layout.edit_base_view, null);
		init();
	}

	private void init() {
		et.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The field is static and shared by every instance, so it holds the key of
				// whichever field was tapped last.
				AppConstants.data = key;
				Dialog picker = onCreateDialog(typeId);// 弹出选择框
				// onCreateDialog returns null for type 3 and for unknown ids, so show is called
				// only for the system dialogs.
				if (picker != null) {
					picker.show();
				}
			}
		});

		et.setText(initValue);
		et.setLongClickable(false);// 长按取消菜单

	}

	/*
	 * 时间日期选择框
	 */
	private void showDateTimePicker(View ayView) {
		// Width and height are converted from 300 by 210 dp through dip2px.
		dialogPop = new PopupWindow(ayView,
				AndroidUtil.dip2px(context, 300.f),
				AndroidUtil.dip2px(context, 210.f));
		// 获取日期选择布局的视图
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popwindow_dropmenu = inflater.inflate(R.layout.layout_date_pick,
				null);
		final WheelMain picker = new WheelMain(dialogPop,
				popwindow_dropmenu);
		picker.initDateTimePicker(ayView, context, maxInts);
		Button ok = (Button) popwindow_dropmenu.findViewById(R.id.ok);
		Button cancel = (Button) popwindow_dropmenu.findViewById(R.id.cancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogPop.dismiss();
				// The wheel's formatted time replaces the field text. Cancel only dismisses and
				// leaves the text unchanged.
				setValue(picker.getTime());
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogPop.dismiss();
			}
		});
	}

	/*
	 * 日期 yyyy-MM-dd HH:mm:ss 转换成数组{年，月，日，时，分，秒}
	 */
	private String[] str2Array(String str) {
		String[] sAray = new String[6];
		if (TextUtils.isEmpty(str)) {
			str = DateTimeUtils.getCurrentDateTime();
		}
		// Expects a date part and a time part separated by one space. The date splits on '-' and
		// the time on ':', and a string without the space fails at index 1.
		String[] s1 = str.split(" ")[0].split("-");
		String[] s2 = str.split(" ")[1].split(":");
		// 两个数组合并
		System.arraycopy(s1, 0, sAray, 0, s1.length);
		System.arraycopy(s2, 0, sAray, s1.length, s2.length);
		// sAray[5]是秒，可能没带秒，则为0
		if (sAray[5] == null || "".equals(sAray[5])) {
			sAray[5] = "0";
		}
		return sAray;
	}

	@Override
	public void clean() {
		et.setText(initValue);
	}

	@Override
	public String getValue() {
		return et.getText().toString();
	}

	@Override
	public View getView() {
		return et;
	}

	public Dialog onCreateDialog(int id) {
		Calendar c = Calendar.getInstance();
		Dialog dialog = null;
		switch (id) {
		case DATE_POP_YMD:
			dialog = new DatePickerDialog(context,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker v, int year,
								int month, int day) {

							et.setText(new StringBuilder().append(year)
									.append("-").append((month + 1))
									.append("-").append((day)));

						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;
		case DATE_POP_HMS:
			dialog = new TimePickerDialog(context,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							et.setText(new StringBuilder().append(hourOfDay)
									.append(":").append(minute));
						}
					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
					false);
			break;
		case DATE_POP_YMDHMS:
			// Type 3 uses the wheel popup instead of a Dialog, so dialog stays null in this case.
			showDateTimePicker(getView());
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void setValue(String value) {
		et.setText(value);
	}

}
