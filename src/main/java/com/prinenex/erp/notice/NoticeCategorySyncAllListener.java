/*
 * Keeps box 0 (select all) in step with the rest: it is checked once every box from index 1 on is
 * checked, and unchecked as soon as one of them is not.
 */
package com.prinenex.erp.notice;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * 单个选项事件监听，同步“全选”选项的状态
 */
final class NoticeCategorySyncAllListener implements CompoundButton.OnCheckedChangeListener {
	final NoticeCategoryActivity activity;
	NoticeCategorySyncAllListener(NoticeCategoryActivity activity) {
				
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int i;
		if(isChecked){
			int allSelect = 1;
			//查看其它选择框是否全部已选中
			int count = activity.checkBoxes.size();
			for (i = 1; i < count; i++) {
				if(!((CheckBox) activity.checkBoxes.get(i)).isChecked()){
					allSelect = 0;
					// selectAllChecked is lowered around this uncheck so the select-all listener
					// leaves the other boxes alone, then restored afterwards.
					activity.selectAllChecked = false;
					((CheckBox) activity.checkBoxes.get(0)).setChecked(false);
					activity.selectAllChecked = true;
					break;
				}
			}
			
			//如果全部选中，则把“全选”选项也设置为选中
			if(allSelect==1){
				((CheckBox) activity.checkBoxes.get(0)).setChecked(true);
			}
		}else{//当选项为反选时
			activity.selectAllChecked = false;
			((CheckBox) activity.checkBoxes.get(0)).setChecked(false);
			activity.selectAllChecked = true;
		}
	}
}
