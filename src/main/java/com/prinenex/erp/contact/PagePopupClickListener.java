/*
 * Opens the go-to-page popup: it first hides the soft keyboard attached to pageEdit, then creates
 * a PageToPopupWindow whose submit callback reloads the chosen page, and shows it bottom-centre.
 */
package com.prinenex.erp.contact;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class PagePopupClickListener implements View.OnClickListener {
	final ContactMainActivity activity;

	PagePopupClickListener(ContactMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.pageEdit.getWindowToken(), 0);
		// Stored on the activity so PageSubmitCallback can dismiss it after a page is chosen.
		activity.pagePopup = new PageToPopupWindow(activity, new PageSubmitCallback(this));
		// The 110 dip offset is converted to pixels for the current screen density.
		activity.pagePopup.showAtLocation(activity.pageEdit, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, AndroidUtil.dip2px(activity, 110.0F));
	}
}
