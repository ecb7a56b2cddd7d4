package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

final class DayAddProgressClickListener implements android.view.View.OnClickListener {
	final DayAddProgressActivity activity;
	private final EditText text;

	DayAddProgressClickListener(
			DayAddProgressActivity dayaddprogressactivity, EditText edittext) {
		super();
		activity = dayaddprogressactivity;
		text = edittext;
	}

	@Override
	public final void onClick(View view) {
		// Clicks from any other view id are ignored.
		switch (view.getId()) {
		case R.id.bt_logo_template:// 选择模板
			// Passes the field so the chosen template can be written into it.
			DayAddProgressActivity.access$800(activity, text);
			break;

		case R.id.bt_logo_del:// 清空
			text.setText("");
			break;
		}
	}
}
