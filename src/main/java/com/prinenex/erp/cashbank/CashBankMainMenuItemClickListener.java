/*
 * Empty click handler set on the inflated filter layout, so taps on the container are consumed and
 * do nothing.
 */
package com.prinenex.erp.cashbank;

import android.view.View;

//菜单项点击事件(不做处理)
final class CashBankMainMenuItemClickListener implements View.OnClickListener {
	final CashBankMainMenuClickListener parent;

	CashBankMainMenuItemClickListener(CashBankMainMenuClickListener parent0) {
		parent = parent0;
	}

	@Override
	public void onClick(View v) {
		
	}
}
