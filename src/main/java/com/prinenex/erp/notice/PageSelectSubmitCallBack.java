/*
 * Callback held by PageSelectClickListener; it reaches the activity through that listener to
 * update pageInput, reload data and dismiss the popup stored there.
 */
package com.prinenex.erp.notice;

import com.prinenex.erp.global.widget.SubmitCallBack;

/**
 * 跳页窗口“确定”按钮触发事件
 	1. 如果输入页大于总页面数（按照返回数据），则改为总页数<br>
	2. 设置当前页码控件的值<br>
	3. 重新加载数据<br>
	4. 关闭输入窗口
	
 */
final class PageSelectSubmitCallBack implements SubmitCallBack {
	final PageSelectClickListener clickListener;
	
	PageSelectSubmitCallBack(PageSelectClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void setSubmitListen(String number) {
		//检查输入页码
		int num = Integer.parseInt(number);
		if(num>clickListener.activity.result.getPageCount()){
			clickListener.activity.pageInput.setText(clickListener.activity.result.getPageCount()+"");
			clickListener.activity.reloadPage(clickListener.activity.result.getPageCount());
		}else{
			clickListener.activity.pageInput.setText(number);
			clickListener.activity.reloadPage(num);
		}
		
		//关闭输入窗口
		clickListener.activity.popupWindow.dismiss();
	}
}
