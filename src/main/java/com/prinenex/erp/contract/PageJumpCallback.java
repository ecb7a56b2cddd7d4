package com.prinenex.erp.contract;

import com.prinenex.erp.global.widget.SubmitCallBack;

/**
 * Loads the page entered in the popup and then closes the popup.
 */
final class PageJumpCallback implements SubmitCallBack {
	final PageJumpClickListener parent;

	PageJumpCallback(PageJumpClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void setSubmitListen(String pageNo) {
		// A non-numeric or empty entry makes parseInt throw NumberFormatException.
		int pageNo2 = Integer.parseInt(pageNo);
		// Pages above the total are clamped: entering 9 with 4 pages loads page 4. Before any list
		// has loaded, the entered page loads as it is.
		if (parent.activity.result != null && pageNo2 > parent.activity.result.getPageCount()) {
			parent.activity.pageInput.setText("" + parent.activity.result.getPageCount());
			parent.activity.loadPage(parent.activity.result.getPageCount());
		} else {
			parent.activity.pageInput.setText(pageNo);
			parent.activity.loadPage(pageNo2);
		}
		parent.activity.pageJumpPopup.dismiss();

	}
}
