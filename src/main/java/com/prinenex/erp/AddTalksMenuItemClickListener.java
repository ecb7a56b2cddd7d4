/*
 * Does nothing on click; attaching it makes the menu view consume taps instead of passing them
 * through.
 */
package com.prinenex.erp;

import android.view.View;

/**
 * 菜单视图点击，不做处理
 * 
 * 
 */
final class AddTalksMenuItemClickListener implements View.OnClickListener {
    final AddTalksMenuClickListener menuListener;

    AddTalksMenuItemClickListener(AddTalksMenuClickListener addTalksMenuClickListener) {
        menuListener = addTalksMenuClickListener;
    }

    public final void onClick(View view) {
    }
}
