/*
 * Opens the search panel for a top-menu button. The previously active button gets its normal
 * background back and the clicked button becomes the active one. A fresh month_search layout is
 * placed in topMenu, and topMenu is then handed to fuctionButton.
 */
package com.prinenex.erp.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.R;
import com.prinenex.erp.global.widget.FuctionButton;

final class TopMenuClickListener implements android.view.View.OnClickListener {

    final MonthManagementActivity activity;
    private Context context;
    private FuctionButton fuctionButton;
    private int layoutId;
    private LinearLayout topMenu;

    public TopMenuClickListener(MonthManagementActivity activity, LinearLayout topMenu, Context context, FuctionButton fuctionButton) {
        this.activity = activity;
        this.topMenu = topMenu;
        this.fuctionButton = fuctionButton;
        layoutId = R.layout.month_search;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (activity.activeMenuButton != null)
            activity.activeMenuButton.setFreeBg();
        // The cast assumes this listener is only attached to FuctionButton views.
        activity.activeMenuButton = (FuctionButton) view;
        // Each click inflates a new panel, so input typed into an earlier panel is not carried
        // over.
        View view1 = LayoutInflater.from(context).inflate(layoutId, null);
        view1.setOnClickListener(new MonthEmptyClickListener(this));
        topMenu.removeAllViews();
        // Only the search button id fills the panel, so any other id leaves topMenu empty after
        // the clear above.
        switch (view.getId()) {
        case R.id.layout_crm_title_ting_v_search:
            topMenu.addView(MonthManagementActivity.initSearchView(activity, view1));
            break;
        default:
            break;
        }
        fuctionButton.setTopMenu(topMenu);
    }
}
