/*
 * Empty click handler on the detail filter layout; taps on the container are consumed and ignored.
 */
package com.prinenex.erp.cashbank;

import android.view.View;

//菜单项点击事件(不做处理)
final class CashbankDetailMenuItemClickListener implements View.OnClickListener {
	final CashbankDetailMenuClickListener parent;

	CashbankDetailMenuItemClickListener(CashbankDetailMenuClickListener parent0) {
		parent = parent0;
	}

	@Override
	public void onClick(View v) {
		
	}
}
