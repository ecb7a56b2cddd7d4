/*
 * Routes a selection in the search-field spinner to the activity: option-type search fields go to
 * postOptionMenu and free-text fields to postTextMenu.
 */
package com.prinenex.erp.contact;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class ContactSearchMenuListener implements AdapterView.OnItemSelectedListener {
	final ContactMainActivity activity;
	private final SearchMenuBean[] beans;

	ContactSearchMenuListener(ContactMainActivity activity, SearchMenuBean[] beans) {
		this.activity = activity;
		this.beans = beans;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		// The position indexes beans directly, so beans must be in the same order as the spinner's
		// items.
		SearchMenuBean bean = beans[index];
		if (bean.isOption()) {// 选项型搜索
			activity.postOptionMenu(bean);
		} else {// 文本搜索
			activity.postTextMenu(bean);
		}
	}

	/**
	 * Clearing the selection changes nothing.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}

}
