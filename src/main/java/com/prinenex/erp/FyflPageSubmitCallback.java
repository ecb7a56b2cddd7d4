/*
 * Turns the page number typed in the popup into a page load, capped at the page count, and then
 * closes the popup.
 */
package com.prinenex.erp;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class FyflPageSubmitCallback implements SubmitCallBack
{

    FyflPageSubmitCallback(FyflPageClickListener fyflpageclicklistener)
    {
        clickListener = fyflpageclicklistener;
    }

    public final void setSubmitListen(String s)
    {
        // Text that is not a number makes Integer.parseInt throw NumberFormatException.
        int i = Integer.parseInt(s);
        // Only the upper bound is checked, and only once a result exists. With 5 pages, "8" sets
        // the field to 5 and loads page 5, while "3" loads page 3.
        if(clickListener.activity.result != null && i > clickListener.activity.result.getPageCount())
        {
            clickListener.activity.pageEdit.setText((new StringBuilder()).append(clickListener.activity.result.getPageCount()).append("").toString());
            clickListener.activity.loadPage(clickListener.activity.result.getPageCount());
        } else
        {
            clickListener.activity.pageEdit.setText(s);
            clickListener.activity.loadPage(i);
        }
        clickListener.activity.pageWindow.dismiss();
    }

    final FyflPageClickListener clickListener;
}
