/*
 * Caches a tree row's container, padded by level, and its checkbox showing text and check state.
 */
package com.prinenex.erp.custom;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

   // 树列表Item的holder类
final class TreeItemHolder {
		final PersonShareTreeAdapter owner;
		TreeItemHolder(PersonShareTreeAdapter f) {
	       this.owner = f;      
    }
	   RelativeLayout container;
		CheckBox checkBox;
	}
