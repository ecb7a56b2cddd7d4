/*
 * Opens the top drop-down menu. The clicked button becomes the activity's current top menu button
 * and the add_talk_menu layout is inflated. For button_lockarea_add, the activity builds the
 * template dialog content into the shared menu layout, and the menu button then displays that
 * layout.
 */
package com.prinenex.erp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.global.widget.FuctionButton;

/**
 * 顶部菜单触发事件
 * 
 * 
 */
final class AddTalksMenuClickListener implements View.OnClickListener {
    final AddTalksActivity activity;
    private LinearLayout menuLayout;
    private FuctionButton menuButton;
    private int layoutId;
    private Context context;

    public AddTalksMenuClickListener(AddTalksActivity addTalksActivity, LinearLayout menuLayout2,
            Context context2, FuctionButton button) {
        activity = addTalksActivity;
        menuLayout = menuLayout2;
        menuButton = button;
        layoutId = R.layout.add_talk_menu;
        context = context2;
    }

    public final void onClick(View view) {
        // The previous button is reset to its plain background before the new one is recorded, so
        // only the latest button looks selected.
        if (activity.topMenuButton != null) {
            activity.topMenuButton.setFreeBg();
        }
        activity.topMenuButton = ((FuctionButton) view);
        View menuClickView = LayoutInflater.from(context).inflate(layoutId,
                null);
        // Taps on the inflated view itself go to a listener that does nothing.
        menuClickView.setOnClickListener(new AddTalksMenuItemClickListener(
                this));
        // Clearing first keeps at most one menu view; any id except button_lockarea_add leaves the
        // menu empty.
        menuLayout.removeAllViews();
        switch (view.getId()) {
        case R.id.button_lockarea_add:
            menuLayout.addView(AddTalksActivity.initTemplateDialog(activity, menuClickView));
            break;
        }
        menuButton.setTopMenu(menuLayout);
    }
}
