/*
 * Click listener with an empty body, used on the search menu content so taps there are consumed.
 */
package com.prinenex.erp.schedule;

import android.view.View;

final class WeekEmptyClickListener implements View.OnClickListener {
	
	final FunctionButtonClickListener parent;
	
	WeekEmptyClickListener(FunctionButtonClickListener parent){
		this.parent=parent;
	}
	
	public final void onClick(View v) {
	}
}
