/*
 * Jumps to the page typed in the popup, clamping numbers above the list's page count, then closes
 * the popup.
 */
package com.prinenex.erp.custom;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class PageSubmitCallBack implements SubmitCallBack {
	final PageJumpClickListener owner;

	PageSubmitCallBack(PageJumpClickListener page) {
		owner = page;
	}

	public final void setSubmitListen(String text) {
		int page = Integer.parseInt(text);
		// For example, with 5 pages, "8" sets the field to "5" and requests page 5. Without a
		// loaded list, or for lower numbers, the typed page is used as is.
		if (owner.activity.summaryResult != null && page > owner.activity.summaryResult.getPageCount()) {
			owner.activity.pageEdit.setText((new StringBuilder()).append(owner.activity.summaryResult.getPageCount()).toString());
			CustomMainActivity.requestPage(owner.activity, owner.activity.summaryResult.getPageCount());
		} else {
			owner.activity.pageEdit.setText(text);
			CustomMainActivity.requestPage(owner.activity, page);
		}
		owner.activity.popupWindow.dismiss();
	}
}
