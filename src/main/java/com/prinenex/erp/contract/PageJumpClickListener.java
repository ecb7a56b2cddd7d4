/*
 * Opens the page-jump popup when pageInput is clicked. It hides the soft keyboard, creates a new
 * PageToPopupWindow whose callback loads the chosen page, and stores it in activity.pageJumpPopup
 * so the callback can dismiss it.
 */
package com.prinenex.erp.contract;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class PageJumpClickListener implements View.OnClickListener {
	final ContractMainActivity activity;

	PageJumpClickListener(ContractMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				activity.pageInput.getWindowToken(),
				0);
		activity.pageJumpPopup = new PageToPopupWindow(
				activity, new PageJumpCallback(this));
		// The 110 dp offset is converted to pixels for this screen's density.
		activity.pageJumpPopup.showAtLocation(
				activity.pageInput, 81, 0,
				AndroidUtil.dip2px(activity, 110.0F));
	}
}
