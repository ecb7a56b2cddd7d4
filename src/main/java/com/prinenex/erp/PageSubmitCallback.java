/*
 * Turns the page typed in the popup into a jump, capped at the page count and keeping the current
 * where clause, then closes the popup.
 */
package com.prinenex.erp;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class PageSubmitCallback implements SubmitCallBack
{

	PageSubmitCallback(PageInputClickListener pageinputclicklistener)
	{
		clickListener = pageinputclicklistener;
	}

	public final void setSubmitListen(String s)
	{
		int page = Integer.parseInt(s);
		// Only the upper bound is checked, and only once a result exists: with 5 pages, "8" sets
		// the field to 5 and jumps to page 5. Text that is not a number makes parseInt throw
		// NumberFormatException.
		if(clickListener.activity.result != null && page > clickListener.activity.result.getPageCount())
		{
			clickListener.activity.pageEdit.setText((new StringBuilder()).append(clickListener.activity.result.getPageCount()).append("").toString());
			CustomSelectActivity.jumpToPage(clickListener.activity, clickListener.activity.result.getPageCount(), clickListener.activity.whereClause);
		} else
		{
			clickListener.activity.pageEdit.setText(s);
			CustomSelectActivity.jumpToPage(clickListener.activity, page, clickListener.activity.whereClause);
		}
		clickListener.activity.pageWindow.dismiss();
	}

	final PageInputClickListener clickListener;
}
