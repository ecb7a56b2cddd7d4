/*
 * Resets the search menu by emptying the three text fields and the store-name button and clearing
 * selectedValue, so the next search sends an empty cklist entry.
 */
package com.prinenex.erp.repertory;

import android.view.View;
import android.widget.EditText;

final class ClearFilterClickListener implements android.view.View.OnClickListener {

	final RepertoryMainActivity activity;
	private final EditText nameEdit, codeEdit, typeEdit;
	
	ClearFilterClickListener(RepertoryMainActivity activity, EditText nameEdit,EditText codeEdit, EditText typeEdit){
		this.activity = activity;
		this.nameEdit = nameEdit;
		this.codeEdit = codeEdit;
		this.typeEdit = typeEdit;
	}
	
	@Override
	public final void onClick(View v) {
		nameEdit.setText("");
		codeEdit.setText("");
		typeEdit.setText("");
		activity.nameSelectButton.setText("");
		// Reset to an empty string rather than null, matching the field's initial value in the
		// activity.
		activity.selectedValue = "";
	}
}
