/*
 * Takes the page number typed into the go-to-page popup, caps it at the result's page count, shows
 * it in pageEdit, reloads that page and closes the popup.
 */
package com.prinenex.erp.contact;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class PageSubmitCallback implements SubmitCallBack {
	final PagePopupClickListener pagePopup;

	PageSubmitCallback(PagePopupClickListener pagePopup) {
		this.pagePopup = pagePopup;
	}

	@Override
	public final void setSubmitListen(String pageNo) {
		int _pageNo = 0;
		// Non-numeric text throws NumberFormatException here, and it is not caught.
		_pageNo = Integer.parseInt(pageNo);
		// Only the upper bound is capped: with 5 pages, "8" shows and loads page 5, while "3"
		// loads page 3.
		if (_pageNo > pagePopup.activity.listResult.getPageCount()) {
			pagePopup.activity.pageEdit.setText(pagePopup.activity.listResult.getPageCount() + "");
			pagePopup.activity.reloadPage(pagePopup.activity.listResult.getPageCount());
		} else {
			pagePopup.activity.pageEdit.setText(pageNo);
			pagePopup.activity.reloadPage(_pageNo);
		}
		pagePopup.activity.pagePopup.dismiss();
	}
}
