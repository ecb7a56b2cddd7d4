/*
 * Opens the page-jump popup. It first hides the soft keyboard for pageInput, then creates a
 * PageToPopupWindow whose submit callback is a PageSelectSubmitCallBack, and shows it centred at
 * the bottom.
 */
package com.prinenex.erp.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

/**
 * 点击“跳页”后弹出跳页窗口
 */
final class PageSelectClickListener implements View.OnClickListener {
	final NoticeMainActivity activity;
	
	PageSelectClickListener(NoticeMainActivity activity) {	
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.pageInput.getWindowToken(), 0);
		// The popup is kept on the activity so the submit callback can dismiss it.
		activity.popupWindow = new PageToPopupWindow(activity, new PageSelectSubmitCallBack(this));
		// 110 dip is converted to pixels, so the gap above the bottom edge keeps the same physical
		// size on any screen density.
		activity.popupWindow.showAtLocation(activity.pageInput, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AndroidUtil.dip2px(activity, 110.0F));
	}
}
