/*
 * Caches a tree row's checkbox and the layout whose left padding sets its indent; stored as the
 * row view's tag.
 */
package com.prinenex.erp.cashbank;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

//自定义的view holder
final class JSRTreeViewHolder {
    final JSRTreeAdapter owner ;
    
	JSRTreeViewHolder(JSRTreeAdapter a) {
		super();
		owner = a;
	}

	CheckBox checkBox;
	RelativeLayout layout;
}
