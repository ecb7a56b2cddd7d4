/*
 * Joins the selected person, phone and birthday search menus, in that order, into one
 * "field=value;field=value;field=value" condition string when the search is submitted. It stores
 * that string on the activity, reloads the first page with it and closes the top menu.
 */
package com.prinenex.erp.contact;

import android.view.View;

final class ConditionSubmitListener implements View.OnClickListener {
	final ContactMainActivity activity;

	ConditionSubmitListener(ContactMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		StringBuffer whereBuf = new StringBuffer();
		whereBuf
			.append(activity.selectedPersonMenu.getFieldName())
			.append("=")
			.append(activity.selectedPersonMenu.getFieldValue())
			.append(";")
			.append(activity.selectedPhoneMenu.getFieldName())
			.append("=")
			.append(activity.selectedPhoneMenu.getFieldValue())
			.append(";")
			.append(activity.selectedBirthdayMenu.getFieldName())
			.append("=")
			.append(activity.selectedBirthdayMenu.getFieldValue());
		// Kept on the activity so later reloads, such as a sort change, reuse the same condition
		// together with sortCol.
		activity.whereCol = whereBuf.toString();
		activity.loadFirstPage(activity.whereCol, activity.sortCol);
		activity.searchButton.hideTopMenu();
	}
}
