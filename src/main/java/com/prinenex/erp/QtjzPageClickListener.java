/*
 * Handles the page-jump button on the list screen. It hides the soft keyboard for pageEdit, then
 * opens a PageToPopupWindow whose submit goes to QtjzPageSubmitCallback.
 */
package com.prinenex.erp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class QtjzPageClickListener implements View.OnClickListener {
    final QTJZListActivity activity;

    QtjzPageClickListener(QTJZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.pageEdit.getWindowToken(), 0);
        // A new popup is made on every click and kept in activity.pagePopup so that the callback
        // can dismiss it after submit.
        activity.pagePopup = new PageToPopupWindow(activity, new QtjzPageSubmitCallback(this));
        // The popup is centred horizontally at the bottom, 110dp above the edge; dip2px converts
        // that to pixels for the current screen.
        activity.pagePopup.showAtLocation(activity.pageEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AndroidUtil.dip2px(activity, 110.0F));
    }

}
