/*
 * Turns the search menu fields into a semicolon-separated clause with pname, porder, ptype and
 * cklist entries, stores it as the activity's whereClause, reloads page 1 with the current sort
 * key and closes the search menu.
 */
package com.prinenex.erp.repertory;

import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.global.utils.Utility;

final class SearchClickListener implements android.view.View.OnClickListener {

	final RepertoryMainActivity activity;
	private final EditText nameEdit, codeEdit, typeEdit;
	
	SearchClickListener(RepertoryMainActivity activity, EditText nameEdit,EditText codeEdit,EditText typeEdit){
		this.activity = activity;
		this.nameEdit = nameEdit;
		this.codeEdit = codeEdit;
		this.typeEdit = typeEdit;
	}
	
	@Override
	public final void onClick(View v) {
		// Each value passes through Utility.replaceSemicolonEqual before joining; for values it
		// leaves unchanged, name A, code 7, no type and no store give
		// pname=A;porder=7;ptype=;cklist=.
		activity.whereClause = new StringBuffer().append("pname=").append(Utility.replaceSemicolonEqual(nameEdit.getText().toString()))
		.append(";porder=").append(Utility.replaceSemicolonEqual(codeEdit.getText().toString()))
		.append(";ptype=").append(Utility.replaceSemicolonEqual(typeEdit.getText().toString()))
		.append(";cklist=").append(Utility.replaceSemicolonEqual(activity.selectedValue)).toString();
		
		
		// The picked store stays, as nameSelectButton shows, until the clear button drops it.
		activity.loadRepertoryPage(1,activity.whereClause, activity.filterKey);
		
		// Closed after the load starts, so the progress dialog and closing menu happen together.
		activity.searchButton.hideTopMenu();

	}
}
