/*
 * Takes the page number typed in the popup, caps it at the list's page count, reloads that page
 * and closes the popup.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class WeekPageSubmitCallBack implements SubmitCallBack {

	final PagePopupClickListener clickListener;
	
	WeekPageSubmitCallBack(PagePopupClickListener clickListener){
		this.clickListener=clickListener;
	}
	
	public final void setSubmitListen(String pageCount) {
		// parseInt throws NumberFormatException on empty or non-numeric text.
		int page = Integer.parseInt(pageCount);
		// Only the upper bound is checked. With 5 pages, an input of 9 loads page 5 and the field
		// shows "5". Zero or negative pages pass through unchanged, as does any page when
		// listResult is null.
		if (clickListener.activity.listResult != null && page > clickListener.activity.listResult.getPageCount()) {
			clickListener.activity.pageInput.setText(""
					+ clickListener.activity.listResult.getPageCount());
			clickListener.activity.currentPage = clickListener.activity.listResult
					.getPageCount();
			clickListener.activity.reloadPage(clickListener.activity.listResult
					.getPageCount());

		} else {
			clickListener.activity.pageInput.setText(pageCount);
			clickListener.activity.currentPage = page;
			clickListener.activity.reloadPage(page);
		}
		// The popup stored by PagePopupClickListener is dismissed on both branches.
		clickListener.activity.pagePopupWindow.dismiss();
	}
}
