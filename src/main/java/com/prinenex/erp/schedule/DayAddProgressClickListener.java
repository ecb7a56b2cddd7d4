/*
 * Handles the two buttons next to the progress text field. One hands the field to the activity to
 * be saved as a template, the other empties it, and any other view id does nothing.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.R;

import android.view.View;
import android.widget.EditText;

final class DayAddProgressClickListener implements android.view.View.OnClickListener {
	final DayAddProgressActivity activity;
	/**
	 * The field that both buttons act on.
	 */
	private final EditText text;

	DayAddProgressClickListener(
			DayAddProgressActivity dayaddprogressactivity, EditText edittext) {
		super();
		activity = dayaddprogressactivity;
		text = edittext;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnSearch:// 添加模板
			// Passes the field whose text is saved as a new template.
			DayAddProgressActivity.saveTemplate(activity, text);
			break;

		case R.id.btnClean:// 清空
			text.setText("");
			break;
		}
	}
}
