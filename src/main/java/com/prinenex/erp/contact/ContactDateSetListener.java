/*
 * Writes the date chosen in the picker into the activity's pickerEditText as year-month-day text,
 * centred.
 */
package com.prinenex.erp.contact;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;

final class ContactDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ContactMainActivity activity;

	ContactDateSetListener(ContactMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker arg0, int year, int monthOfYear,
			int dayOfMonth) {
		activity.pickerEditText.setGravity(Gravity.CENTER);
		// The picker's month is zero-based, so month 0 is written as 1; month and day are not
		// zero-padded.
		activity.pickerEditText.setText(new StringBuilder().append(year).append(
				"-").append((monthOfYear + 1)).append("-").append(dayOfMonth));
	}
}
