/*
 * Opens a drop-down panel under a top-bar button. It resets the background of the previously
 * active button and records the tapped button as the activity's topMenu. It then inflates a fresh
 * panel from the given layout, lets the activity fill it according to the button's id, and hands
 * the container to the function button to show.
 */
package com.prinenex.erp.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.R;
import com.prinenex.erp.global.widget.FuctionButton;

/**
 * 顶部菜单单击事件
 */
final class TopMenuClickListener implements View.OnClickListener {

    final ContractMainActivity activity;

    public TopMenuClickListener(ContractMainActivity activity, LinearLayout container, int content, Context context, FuctionButton functionButton) {
        this.activity = activity;
        this.container = container;
        this.fuctionButton = functionButton;
        this.content = content;
        this.context = context;
    }

    private LinearLayout container;

    private FuctionButton fuctionButton;

    private int content;

    private Context context;

    public final void onClick(View view) {
        // topMenu is null before the first tap, so there is no earlier button to reset.
        if (activity.topMenu != null) {
            activity.topMenu.setFreeBg();
        }

        activity.topMenu = (FuctionButton) view;

        View panel = LayoutInflater.from(context).inflate(content, null);
        // The panel is clickable with an empty handler, so taps on it stop at the panel.
        panel.setOnClickListener(new NoOpClickListener(this));

        // Clearing first keeps at most one panel in the container. For an id other than search or
        // sort, the container stays empty.
        container.removeAllViews();

        switch (view.getId()) {
            case R.id.searchbutton:
                container.addView(activity.initSearchMenu(panel));
                break;
            case R.id.sortbutton:
                container.addView(activity.initSortMenu(panel));
                break;
            default:
                break;
        }

        fuctionButton.setTopMenu(container);
    }
}
