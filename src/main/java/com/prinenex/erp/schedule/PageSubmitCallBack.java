/*
 * Receives the page number entered in the popup, loads that page, updates the field and
 * currentPage, then dismisses the popup.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class PageSubmitCallBack implements SubmitCallBack {

    final PageSelectClickListener listener;

    @Override
    public final void setSubmitListen(String s) {
        // parseInt throws NumberFormatException on text that is not a whole number.
        int i = Integer.parseInt(s);
        // Only the upper bound is checked, and only once a list result exists. With 5 pages, an
        // input of 8 loads page 5 and shows 5 in the field, while an input of 3 loads page 3 as
        // typed.
        if (listener.activity.listResult != null && i > listener.activity.listResult.getPageCount()) {
            listener.activity.pageNumberEdit.setText((new StringBuilder()).append("").append(listener.activity.listResult.getPageCount()).toString());
            listener.activity.currentPage = listener.activity.listResult.getPageCount();
            listener.activity.loadPage(listener.activity.listResult.getPageCount());
        } else {
            listener.activity.pageNumberEdit.setText(s);
            listener.activity.loadPage(i);
            listener.activity.currentPage = i;
        }
        listener.activity.pagePopupWindow.dismiss();
    }

    PageSubmitCallBack(PageSelectClickListener listener) {
        this.listener = listener;
    }
}
