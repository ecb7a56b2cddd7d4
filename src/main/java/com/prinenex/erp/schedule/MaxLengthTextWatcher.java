/*
 * Warns with a short toast once the watched text reaches 500 characters. It does not trim or block
 * input, and the before and after callbacks do nothing.
 */
package com.prinenex.erp.schedule;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class MaxLengthTextWatcher implements TextWatcher {
	final DayAddProgressActivity activity;

	MaxLengthTextWatcher(DayAddProgressActivity dayaddprogressactivity) {
		super();
		activity = dayaddprogressactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// Runs on every change while the length is 500 or more, including a deletion that leaves
		// 500 or more, so each such change shows the toast again.
		if (charsequence.length() >= 500) {
			Toast.makeText(activity, "最多只能输入500个字符！", Toast.LENGTH_SHORT).show();
		}
	}
}
