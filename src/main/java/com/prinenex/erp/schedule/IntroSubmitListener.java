/*
 * Submit handler for the intro search: it reads both edit fields, encodes them into
 * activity.sortCol and reruns the search from its first page.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.global.utils.Utility;

/**
 * 搜索条件提交事件监听器
 */
final class IntroSubmitListener implements View.OnClickListener {

	final WeekManagementActivity activity;
	
	private final EditText firstEditText;

	private final EditText secondEditText;

	IntroSubmitListener(WeekManagementActivity activity,
			EditText firstEditText, EditText secondEditText) {
		this.activity=activity;
		this.firstEditText = firstEditText;
		this.secondEditText = secondEditText;
	}

	public final void onClick(View v) {
		String st = firstEditText
				.getText().toString();
		String zlhf = secondEditText
				.getText().toString();
		// If the fields hold "a" and "b", sortCol becomes "intro1=a;intro2=b". Each value passes
		// through Utility.replaceSemicolonEqual first, because ";" and "=" delimit the pairs.
		activity.sortCol = new StringBuffer("intro1=").append(
						Utility.replaceSemicolonEqual(st)).append(
						";intro2=").append(
						Utility.replaceSemicolonEqual(zlhf)).toString();
		// whereCol is kept as it was; only the sort string changes. The top menu is hidden after
		// the search starts.
		activity.searchFirstPage(activity.whereCol, activity.sortCol);
		activity.searchButton.hideTopMenu();
	}

}
