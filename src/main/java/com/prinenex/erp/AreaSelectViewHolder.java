/*
 * Keeps one tree row's TextView so a recycled row needs no new lookup, and holds its adapter.
 */
package com.prinenex.erp;

import android.widget.TextView;

final class AreaSelectViewHolder {
	TextView textView;
	
	final AreaSelectAdapter adapter;
	
	AreaSelectViewHolder(AreaSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
