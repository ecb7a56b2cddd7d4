/*
 * Opens the page jump popup. It first hides the soft keyboard tied to the page input. It then
 * creates a new popup whose submit callback holds this listener, so the callback can reach the
 * activity through it.
 */
package com.prinenex.erp.receivable;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

/**
 * 实现弹出框中的跳转页面按钮事件
 */
final class PopupClickListener implements View.OnClickListener {
	 final ReceivablesMainActivity activity;
     PopupClickListener(ReceivablesMainActivity act) {
        this.activity = act;
     }

     @Override
    public final void onClick(View view) {
    	InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard with no extra conditions, so the popup is not covered by it.
        imm.hideSoftInputFromWindow(activity.pageInput.getWindowToken(), 0); // 隐藏键盘

        // 显示所要跳转页面的选择框
        activity.popupWindow = new PageToPopupWindow(activity,new PageSubmitCallback(this));
        // The popup is anchored at the bottom centre of the window and lifted by 110 dp converted
        // to pixels for the screen density.
        activity.popupWindow.showAtLocation(activity.pageInput, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AndroidUtil.dip2px(activity, 110.0F));
    }
}
