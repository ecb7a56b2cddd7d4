/*
 * Copies a spinner's selection into the activity's selected payment type, taking the bean at the
 * chosen position from the array passed in.
 */
package com.prinenex.erp.receivable;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class PaymentTypeSelectListener implements AdapterView.OnItemSelectedListener {
		private final SearchMenuBean[] paymentTypes;
		final ReceivablesMainActivity activity;
	     PaymentTypeSelectListener(ReceivablesMainActivity act, SearchMenuBean[] beans) {
	    	this.activity = act;
	        paymentTypes = beans;
	     }
	    @Override
	    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	        // The array and the spinner must share order and length. ResetClickListener sets both
	        // back to index 0 together.
	        activity.selectedPaymentType = paymentTypes[pos];

	    }

	    @Override
	    public final void onNothingSelected(AdapterView<?> parent) {
	        // DO NOTHING.
	    }
}
