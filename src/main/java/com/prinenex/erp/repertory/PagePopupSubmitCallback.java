package com.prinenex.erp.repertory;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class PagePopupSubmitCallback implements SubmitCallBack {

	final PageInputClickListener clickListener;
	
	PagePopupSubmitCallback(PageInputClickListener clickListener){
		this.clickListener = clickListener;
	}
	/**
	 * Loads the entered page, limited to the total page count.
	 */
	@Override
	public final void setSubmitListen(String number) {
		
		// parseInt throws on empty or non-digit text. Before storeResult has loaded the page loads
		// as entered, and values below 1 reach loadPage, which ignores them.
		int numberI = Integer.parseInt(number);
		// judgement limit.
		if (clickListener.activity.storeResult != null && numberI > clickListener.activity.storeResult.getPageCount()) {
			clickListener.activity.pageEdit.setText("" + clickListener.activity.storeResult.getPageCount());
			clickListener.activity.loadPage(clickListener.activity.storeResult.getPageCount());
		} else {
			clickListener.activity.pageEdit.setText(number);
			clickListener.activity.loadPage(numberI);
		}
		clickListener.activity.pagePopup.dismiss();
	}
}
