/*
 * Stores the chosen option's value as the search bean's field value, which
 * FilterConfirmClickListener then puts in the search string.
 */
package com.prinenex.erp.custom;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class SpinnerOptionSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	private final SearchMenuBean bean;
	private final OptionKeyValue values[];
	final CustomMainHandler handler;

	SpinnerOptionSelectedListener(CustomMainHandler customMainHandler, SearchMenuBean menuBean, OptionKeyValue options[]){
		handler = customMainHandler;
		bean = menuBean;
		values = options;
	}

	public final void onItemSelected(AdapterView parent, View view, int i, long l) {
		// The position indexes the options array that the spinner's adapter was built from, so the
		// two stay aligned.
		bean.setFieldValue(values[i].getValue());
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
