/*
 * Takes the page number entered in the jump popup and clamps it to the page count. It writes that
 * number back to the page input, loads the page and closes the popup.
 */
package com.prinenex.erp.receivable;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class PageSubmitCallback implements SubmitCallBack{
	final PopupClickListener popupListener;
		 
	PageSubmitCallback(PopupClickListener listener) {
		popupListener = listener;
	}
	
    @Override
	public final void setSubmitListen(String pageNumber) {
		// 判断输入的值是否超出最大页码
		int curPage = Integer.parseInt(pageNumber);
		// Only the upper bound is checked. With 7 pages, an entry of 9 shows and loads 7, while an
		// entry of 3 loads 3.
		if (curPage > popupListener.activity.pageResult.getPageCount()) {
			popupListener.activity.pageInput.setText(popupListener.activity.pageResult.getPageCount() + "");
			popupListener.activity.loadPage(popupListener.activity.pageResult.getPageCount());
		} else {
			popupListener.activity.pageInput.setText(pageNumber);
			popupListener.activity.loadPage(curPage);
		}
		// 关闭选择页面的对话框
		popupListener.activity.popupWindow.dismiss();
	}
}
