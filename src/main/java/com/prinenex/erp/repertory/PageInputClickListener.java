package com.prinenex.erp.repertory;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

/**
 * Hides the soft keyboard and shows the page jump popup instead.
 */
final class PageInputClickListener implements View.OnClickListener {

	final RepertoryMainActivity activity;
	
	PageInputClickListener(RepertoryMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		// keep the input method closed, only the popup takes the input
		InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.pageEdit.getWindowToken(), 0);
		
		 // Each click makes a new popup and stores it in pagePopup, which PagePopupSubmitCallback
		 // dismisses after submit.
		 activity.pagePopup = new PageToPopupWindow(activity, new PagePopupSubmitCallback(this));
		 // Anchored bottom-centre and lifted 110dp, converted to pixels for the screen density.
		 activity.pagePopup.showAtLocation(activity.pageEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AndroidUtil.dip2px(activity, 110.0F));
	}

}
