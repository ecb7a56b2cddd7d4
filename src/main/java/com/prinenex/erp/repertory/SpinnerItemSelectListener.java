/*
 * Reloads a level when the user picks an entry in the level spinner. Position 0 is skipped. For
 * any other position, the stored code is negated and used as the query argument for page 1, the
 * same way a tap on a negative-code row works.
 */
package com.prinenex.erp.repertory;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.utils.Utility;

/**
 * spinner选中事件
 */
final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener{

	final RepertoryNameSelectActivity activity;
	
	SpinnerItemSelectListener(RepertoryNameSelectActivity activity){
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if(position != 0){
			// The stored value is the negative code saved by NameItemClickListener, so "-5"
			// becomes "5".
			int type = Integer.valueOf(activity.spinnerItems.get(position).getV());
			activity.loadNamePage(1, 0 - type + "", "");
			Utility.log("spinner");
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
