/*
 * Spinner selection listener that copies the chosen option's value into a search menu bean, so the
 * bean always holds the filter for the current selection.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

/**
 * spinner控件选中监听器
 */
final class WeekSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final WeekManagementHandler handler;
	
	private final SearchMenuBean searchMenuBean;

	/**
	 * A position past this array's end throws ArrayIndexOutOfBoundsException in onItemSelected.
	 */
	private final OptionKeyValue[] option;

	WeekSpinnerSelectListener(WeekManagementHandler handler,
			SearchMenuBean searchMenuBean, OptionKeyValue[] option) {
		this.handler=handler;
		this.searchMenuBean = searchMenuBean;
		this.option = option;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int selectedId, long id) {
		// selectedId is the adapter position, so it indexes the same array the adapter was built
		// from.
		searchMenuBean.setFieldValue(option[selectedId].getValue());
	}

	/**
	 * When the selection is cleared, the bean keeps its last value.
	 */
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
