/*
 * Does nothing on click. Attaching it makes the inflated menu view clickable, so that view
 * consumes the taps instead of passing them through.
 */
package com.prinenex.erp;

import android.view.View;

/**
 * 菜单视图点击，不做处理
 * 
 * 
 */
final class AddTalks2MenuItemClickListener implements View.OnClickListener {
    final AddTalks2MenuClickListener menuListener;

    AddTalks2MenuItemClickListener(AddTalks2MenuClickListener addTalks2MenuClickListener) {
        menuListener = addTalks2MenuClickListener;
    }

    public final void onClick(View view) {
    }
}
