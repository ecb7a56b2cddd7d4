/*
 * Turns one inflated EditText into a form field whose text comes from a system picker. The
 * constructor sets the default text and a click listener. Each tap builds a new date or time
 * dialog through onCreateDialog, chosen by typeId, and the picked result is written back into the
 * EditText. getValue reads that text, and clean restores the default.
 */
package com.prinenex.erp.global.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.prinenex.erp.R;

import java.util.Calendar;

public class EditTextDateBean extends EditBaseField {
	public static final int DATE_DIALOG = 1;
	public static final int TIME_DIALOG = 2;
	EditText et;
	private DatePickerDialog dialog;
	private String initValue = "";

	private Context context;
	/**
	 * Set once in the constructor, it picks DATE_DIALOG or TIME_DIALOG in onCreateDialog.
	 */
	int typeId;

	/*
	 * typeId type=1 日期 type=2 时间
	 */
	public EditTextDateBean(boolean nonull, int sort, String label, String defalut,
			String key, boolean editable, String validator, Context context,
			int typeId) {
		super(nonull, sort, label, key, editable, validator, context);
		this.context = context;
		this.typeId = typeId;
		this.initValue = defalut;
		et = (EditText) LayoutInflater.from(context).inflate(
				R.layout.edit_base_view, null);
		init();

	}

	private void init() {
		et.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap, and it starts at the current clock time
				// rather than at the field's text.
				Dialog dialog = onCreateDialog(typeId);
				dialog.show();
			}
		});

		et.setText(initValue);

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
		case DATE_DIALOG:

			dialog = new DatePickerDialog(context,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker v, int year,
								int month, int day) {

							// Months arrive zero-based, hence month + 1, and no part is
							// zero-padded, so month index 0 and day 9 give the year followed by
							// -1-9.
							et.setText(new StringBuilder().append(year)
									.append("-").append((month + 1))
									.append("-").append((day)));

						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));

			break;
		case TIME_DIALOG:

			dialog = new TimePickerDialog(context,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							// Written as hour:minute with no padding, so 9 and 5 give 9:5. The
							// false argument below asks for a 12-hour dial, but hourOfDay is still
							// 0 to 23.
							et.setText(new StringBuilder().append(hourOfDay)
									.append(":").append(minute));
						}
					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
					false);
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
