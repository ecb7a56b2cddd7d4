/*
 * Opens the page-number popup for the customer selection screen: the soft keyboard is hidden, then
 * a PageToPopupWindow wired to PageSubmitCallback is shown.
 */
package com.prinenex.erp;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class PageInputClickListener implements android.view.View.OnClickListener
{

	PageInputClickListener(CustomSelectActivity customselectactivity)
	{
		activity = customselectactivity;
	}

	public final void onClick(View view)
	{
		((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.pageEdit.getWindowToken(), 0);
		// The window is stored on the activity so that PageSubmitCallback can dismiss it after a
		// page is submitted.
		activity.pageWindow = new PageToPopupWindow(activity, new PageSubmitCallback(this));
		// Places the popup centered horizontally, 110 dp up from the bottom of the window.
		activity.pageWindow.showAtLocation(activity.pageEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AndroidUtil.dip2px(activity, 110F));
	}

	final CustomSelectActivity activity;
}
