/*
 * Handles taps on the sort buttons, whose tags hold a sign and a column name such as "+标题". The
 * static flag for that column (AppConstants.bt, fl or fbsj) decides the new tag: true gives "-"
 * with a minus icon, false gives "+" with a plus icon, and the flag is then inverted. Being
 * static, the flags keep their values across activity instances.
 */
package com.prinenex.erp.notice;

import android.view.View;
import android.widget.Button;

import com.prinenex.erp.R;
import com.prinenex.erp.global.system.AppConstants;

/**
 * 排序按钮点击：切换+号，-号并重新加载数据
 * 
 */
final class SortToggleClickListener implements View.OnClickListener {
	final NoticeMainActivity activity;
	SortToggleClickListener(NoticeMainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
			activity.sortCol = v.getTag().toString();
			//控制按钮闭合变化
			Button btn = (Button)v;
			if(activity.sortCol.contains("标题")){
				if(AppConstants.bt){
					btn.setTag("-标题");
					btn.setBackgroundResource(R.drawable.ic_bt_minus);
					AppConstants.bt = false;
				}else{
					btn.setTag("+标题");
					btn.setBackgroundResource(R.drawable.ic_bt_plus);
					AppConstants.bt = true;
				}
			}
			if(activity.sortCol.contains("分类")){
				if(AppConstants.fl){
					btn.setTag("-分类");
					btn.setBackgroundResource(R.drawable.ic_bt_minus);
					AppConstants.fl = false;
				}else{
					btn.setTag("+分类");
					btn.setBackgroundResource(R.drawable.ic_bt_plus);
					AppConstants.fl = true;
				}
			}	
			if(activity.sortCol.contains("发布时间")){
				if(AppConstants.fbsj){
					btn.setTag("-发布时间");
					btn.setBackgroundResource(R.drawable.ic_bt_minus);
					AppConstants.fbsj = false;
				}else{
					btn.setTag("+发布时间");
					btn.setBackgroundResource(R.drawable.ic_bt_plus);
					AppConstants.fbsj = true;
				}
			}
			// The tag is read again so the search uses the value just set, e.g. "+标题" with bt true
			// becomes "-标题".
			activity.sortCol = v.getTag().toString();
			//加载数据
			NoticeMainActivity.searchFirstPage(activity, activity.whereCol, activity.sortCol);
			activity.sortButton.hideTopMenu();
	}

}
