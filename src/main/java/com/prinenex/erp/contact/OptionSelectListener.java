/*
 * Copies the chosen option's value into the search menu bean when an option spinner's selection
 * changes. The bean then holds the current choice for code that later reads its field value.
 */
package com.prinenex.erp.contact;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class OptionSelectListener implements AdapterView.OnItemSelectedListener {
	final ContactMainActivity activity;
	private final SearchMenuBean bean;
	private final OptionKeyValue[] values;

	OptionSelectListener(ContactMainActivity activity, SearchMenuBean bean, OptionKeyValue[] values) {
		this.activity = activity;
		this.bean = bean;
		this.values = values;
	}

	public final void onItemSelected(AdapterView<?> arg0, View arg1,
			int index, long arg3) {
		// The spinner position indexes values, so values must follow the spinner's item order.
		bean.setFieldValue(values[index].getValue());
	}

	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
