/*
 * Does nothing on click; setting it makes the drop-down view clickable, so taps on it stop there.
 */
package com.prinenex.erp.custom;

import android.view.View;

final class EmptyClickListener implements android.view.View.OnClickListener {
	final FunctionButtonClickListener owner;

	EmptyClickListener(FunctionButtonClickListener functionButtonClickListener) {
		owner = functionButtonClickListener;
	}

	public final void onClick(View view) {
	}
}
