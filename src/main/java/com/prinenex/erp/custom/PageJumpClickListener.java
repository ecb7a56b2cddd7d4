/*
 * Hides the soft keyboard for the page field and opens a page number popup whose submit goes to
 * PageSubmitCallBack.
 */
package com.prinenex.erp.custom;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class PageJumpClickListener implements View.OnClickListener {
	final CustomMainActivity activity;

	PageJumpClickListener(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final void onClick(View view) {
		((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.pageEdit.getWindowToken(), 0);
		activity.popupWindow = new PageToPopupWindow(activity, new PageSubmitCallBack(this));
		// The popup is shown over pageEdit with a vertical offset of 110 dp, converted to pixels
		// by dip2px.
		activity.popupWindow.showAtLocation(activity.pageEdit, 81, 0, AndroidUtil.dip2px(activity, 110F));
	}
}
