/*
 * Opens the page-jump popup: it hides the soft keyboard, then shows a PageToPopupWindow wired to
 * WeekPageSubmitCallBack.
 */
package com.prinenex.erp.schedule;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class PagePopupClickListener implements View.OnClickListener {
	final WeekManagementActivity activity;
	
	PagePopupClickListener(WeekManagementActivity activity){
		this.activity=activity;
	}
	
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is closed through pageInput's window token before the popup appears over
		// the same area.
		imm
				.hideSoftInputFromWindow(activity.pageInput
						.getWindowToken(), 0);
		// A new popup is made on each click and stored on the activity, so WeekPageSubmitCallBack
		// can dismiss it later.
		activity.pagePopupWindow = new PageToPopupWindow(activity,
				new WeekPageSubmitCallBack(this));
		// The popup is anchored bottom-centre and lifted by 110 dp, converted to pixels for the
		// device.
		activity.pagePopupWindow.showAtLocation(activity.pageInput,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0,
				AndroidUtil.dip2px(activity, 110));
	}
}
