/*
 * Caches a row's checkbox and layout so recycled row views skip repeated findViewById lookups.
 */
package com.prinenex.erp.schedule;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

final class PersonSelectViewHolder {
	final PersonSelectAdapter adapter;
	
	CheckBox checkBox;
	RelativeLayout layout;
	
	PersonSelectViewHolder(PersonSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
