/*
 * Copies the select-all box's state to the other boxes in activity.checkBoxes, starting at index 1
 * because index 0 is the select-all box itself.
 */
package com.prinenex.erp.notice;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * 全选事件监听
 */
final class NoticeCategorySelectAllListener implements CompoundButton.OnCheckedChangeListener {
	final NoticeCategoryActivity activity;
	
	NoticeCategorySelectAllListener(NoticeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    int i;
	    
	    if(isChecked){
	        int count = activity.checkBoxes.size();
            for (i = 1; i < count; i++) {
                ((CheckBox) activity.checkBoxes.get(i)).setChecked(true);
            }
        
        }else{
            // Unchecking clears the others only when selectAllChecked is true. The sync listener
            // lowers that flag while it unchecks box 0, so a single box being unchecked does not
            // clear every box.
            if(activity.selectAllChecked){
                int count = activity.checkBoxes.size();
                for (i = 1; i < count; i++) {
                    ((CheckBox) activity.checkBoxes.get(i)).setChecked(false);
                }
            }           
                    
        }
        
	}
}
