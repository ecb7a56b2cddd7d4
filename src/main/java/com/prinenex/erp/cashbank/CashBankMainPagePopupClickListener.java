/*
 * Opens the page-jump popup when the page field is clicked. It hides the soft keyboard, then
 * creates a PageToPopupWindow whose submit callback reloads the chosen page, and shows it near the
 * bottom centre.
 */
package com.prinenex.erp.cashbank;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

//页数点击事件
final class CashBankMainPagePopupClickListener implements View.OnClickListener {
	final CashBankMainActivity activity;

	CashBankMainPagePopupClickListener(CashBankMainActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);   
		// The keyboard is hidden first so it does not cover the popup anchored near the bottom.
		systemService.hideSoftInputFromWindow(activity.pageInput.getWindowToken(), 0);
		activity.popupWindow = new PageToPopupWindow(activity, new CashBankMainPageSubmitCallBack(this));
		// The 110 dp y offset is converted to pixels, so the gap stays the same across screen
		// densities.
		activity.popupWindow.showAtLocation(activity.pageInput, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AndroidUtil.dip2px(activity,110.0F)); //设置layout在PopupWindow中显示的位置
		//此处PopupWindow显示在底部水平居中的位置。xoff和yoff代表相对于显示位置的偏移量
	}
}
