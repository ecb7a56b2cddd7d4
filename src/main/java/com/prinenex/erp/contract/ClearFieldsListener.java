/*
 * Empties the four text filters and both date-button labels of the search menu; those fields are
 * assigned in ContractMainActivity.initSearchMenu, which must run first.
 */
package com.prinenex.erp.contract;

import android.view.View;

final class ClearFieldsListener implements View.OnClickListener {
	final ContractMainActivity activity;

	ClearFieldsListener(ContractMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.nameFilter.setText("");
		activity.codeFilter.setText("");
		activity.dateFilter.setText("");
		activity.amountFilter.setText("");
		activity.startDateButton.setText("");
		activity.endDateButton.setText("");
		
	}
}
