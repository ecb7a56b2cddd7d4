/*
 * Holds a row's TextView so it can be reused through the view's tag.
 */
package com.prinenex.erp.adapter;

import android.widget.TextView;

final class ViewHolder {
	TextView text;

	final SingleChoiceAdapter adapter;

	ViewHolder(SingleChoiceAdapter adapter) {
		this.adapter = adapter;
	}

}
