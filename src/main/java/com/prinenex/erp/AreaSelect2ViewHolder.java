/*
 * Caches one tree row's TextView so that getView can skip findViewById, and links back to its
 * adapter.
 */
package com.prinenex.erp;

import android.widget.TextView;

final class AreaSelect2ViewHolder {
	TextView textView;
	
	final AreaSelect2Adapter adapter;
	
	AreaSelect2ViewHolder(AreaSelect2Adapter adapter) {
		this.adapter = adapter;
	}
}
