/*
 * On click, hides the soft keyboard for the page number field and opens a new page-picker popup
 * anchored to that field, with a vertical offset of 110dp converted to pixels. The chosen page
 * comes back through PageSubmitCallBack.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class PageSelectClickListener implements android.view.View.OnClickListener {

    final MonthManagementActivity activity;

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.pageNumberEdit.getWindowToken(), 0);
        // The popup is kept on the activity so PageSubmitCallBack can reach and dismiss it after a
        // page is chosen.
        activity.pagePopupWindow = new PageToPopupWindow(activity, new PageSubmitCallBack(this));
        activity.pagePopupWindow.showAtLocation(activity.pageNumberEdit, 81, 0, AndroidUtil.dip2px(activity, 110F));
    }

    PageSelectClickListener(MonthManagementActivity activity) {
        this.activity = activity;
    }
}
