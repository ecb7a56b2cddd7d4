package com.prinenex.erp.cashbank;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

/**
 * Hides the soft keyboard for the page input, then shows a PageToPopupWindow at the bottom center
 * of the page input's window, raised 110 dp, whose submit is handled by PageSelectCallBack.
 */
final class ShowPagePopupClickListener implements View.OnClickListener {
    final CashbankDetailActivity activity;

    ShowPagePopupClickListener(CashbankDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {

        InputMethodManager imm2 = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm2.hideSoftInputFromWindow(activity.pageInput.getWindowToken(), 0);

        // The popup is stored on the activity because PageSelectCallBack dismisses it through that
        // field.
        activity.popupWindow = new PageToPopupWindow(activity, new PageSelectCallBack(this));
        activity.popupWindow.showAtLocation(activity.pageInput, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AndroidUtil.dip2px(activity, 110.0F));
    }
}
