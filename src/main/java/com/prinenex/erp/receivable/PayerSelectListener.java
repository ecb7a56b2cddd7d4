/*
 * Keeps the activity's selected payer in step with a spinner by mapping each chosen position to
 * the bean at the same index in the array given at construction.
 */
package com.prinenex.erp.receivable;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class PayerSelectListener implements AdapterView.OnItemSelectedListener 
{
		private final SearchMenuBean[] payers;
		final ReceivablesMainActivity activity;
		
	    PayerSelectListener(ReceivablesMainActivity act, SearchMenuBean[] beans) {
	    	this.activity = act;
	        payers = beans;
	     }
	     
	    @Override
	    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	        // The position indexes the array directly, so the spinner's items must follow the
	        // array's order and length.
	        activity.selectedPayer = payers[pos];
	    }

	    @Override
	    public final void onNothingSelected(AdapterView<?> parent) {
	        // DO NOTHING.
	    }
}
