/*
 * Copies the value of the chosen dropdown option into its SearchMenuBean, so the bean carries the
 * latest selection. When nothing is selected, the bean keeps the last value it was given.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class SpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {

    final MonthManagementHandler handler;
    private final SearchMenuBean bean;
    private final OptionKeyValue[] optionItems;

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // optionItems is the same array the spinner's adapter was built from, so position i maps
        // straight to the option shown. This sets the option's value, which is row column 0 in
        // MonthManagementHandler.
        bean.setFieldValue(optionItems[i].getValue());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }

    SpinnerSelectListener(MonthManagementHandler handler, SearchMenuBean bean, OptionKeyValue[] optionItems) {
        this.handler = handler;
        this.bean = bean;
        this.optionItems = optionItems;
    }
}
