/*
 * Copies the chosen option's value into its search menu bean whenever the spinner selection
 * changes, so the where clause uses that value.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class SearchSpinnerSelectListener implements
		AdapterView.OnItemSelectedListener {
	private final SearchMenuBean bean;
	private final OptionKeyValue[] values;
	SearchSpinnerSelectListener(CustomSelectHandler customselecthandler,
			SearchMenuBean bean, OptionKeyValue[] values) {
		handler = customselecthandler;
		this.bean = bean;
		this.values = values;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes values, the same array CustomSelectHandler built the spinner's
		// adapter from. Nothing changes when the selection is cleared.
		bean.setFieldValue(values[position].getValue());
	}

	public final void onNothingSelected(AdapterView<?> adapterview) {
	}

	final CustomSelectHandler handler;
}
