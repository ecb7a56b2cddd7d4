/*
 * Receives the page number typed into the page-jump popup. It updates pageEdit, loads that page
 * through the activity and then dismisses the popup.
 */
package com.prinenex.erp;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class QtjzPageSubmitCallback implements SubmitCallBack {
	final QtjzPageClickListener adapterClick;

	QtjzPageSubmitCallback(QtjzPageClickListener adapterClick) {
		this.adapterClick = adapterClick;
	}

	@Override
	public void setSubmitListen(String traget_pages) {
		// Integer.parseInt throws NumberFormatException if the text is not a valid integer.
		int pages = Integer.parseInt(traget_pages);
		// With a page count of 5, entering "8" sets the field to "5" and loads page 5, while
		// entering "3" loads page 3. If no result has loaded yet, the number is used as typed.
		if (adapterClick.activity.result != null && pages > adapterClick.activity.result.getPageCount()) {
			adapterClick.activity.pageEdit
					.setText(adapterClick.activity.result.getPageCount() + "");
			adapterClick.activity.loadPage(adapterClick.activity.result
					.getPageCount());

		} else {
			adapterClick.activity.pageEdit.setText(traget_pages);
			adapterClick.activity.loadPage(pages);
		}
		adapterClick.activity.pagePopup.dismiss();
	}

}
