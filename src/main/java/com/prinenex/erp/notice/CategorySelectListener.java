/*
 * Copies the value of the chosen spinner row into NoticeAddActivity.categoryId, which the save
 * click sends as the "sort" field. The row position indexes keyValues, the same array the
 * spinner's adapter holds.
 */
package com.prinenex.erp.notice;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.utils.Utility;

final class CategorySelectListener implements AdapterView.OnItemSelectedListener {

	final NoticeAddActivity activity;

	CategorySelectListener(NoticeAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.categoryId = activity.keyValues[position].getV();
		Utility.log("categoryID=" + activity.categoryId);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
