/*
 * Receives the page number typed in the popup and clamps it to the last page of the current
 * result. It then shows the page in the page field, reloads it and closes the popup.
 */
package com.prinenex.erp.cashbank;

import com.prinenex.erp.global.widget.SubmitCallBack;

//页码输入提交的回调
final class CashBankMainPageSubmitCallBack implements SubmitCallBack {
	final CashBankMainPagePopupClickListener outer;

	CashBankMainPageSubmitCallBack(CashBankMainPagePopupClickListener outer) {
		super();
		this.outer = outer;
	}

	@Override
    public void setSubmitListen(String text) {
		int reloadPage = Integer.parseInt(text);
		// With 5 pages, input 8 shows and loads page 5; when no result is loaded, the parsed
		// number is used as typed.
		if(outer.activity.listResult != null && reloadPage > outer.activity.listResult.getPageCount()) {//如果输入的页码大于最大页码数，显示最大页
			outer.activity.pageInput.setText(outer.activity.listResult.getPageCount() + "");
			outer.activity.reloadPage(outer.activity.listResult.getPageCount());
		} else {
			outer.activity.pageInput.setText(text);
			outer.activity.reloadPage(reloadPage);
		}
		outer.activity.popupWindow.dismiss();
    }
}
