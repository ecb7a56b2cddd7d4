/*
 * Opens the top menu for the function button that was tapped. It clears the highlight on the
 * activity's previously selected button and records the tapped one. It then inflates a fresh copy
 * of the given layout and lets the activity build either the extra or the filter menu from it.
 * Finally it hands the container to the FuctionButton given at construction through setTopMenu.
 */
package com.prinenex.erp.receivable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.R;
import com.prinenex.erp.global.widget.FuctionButton;

/**
 * @ClassName: MenuButtonClickListener
 * @Description: 功能按钮的点击事件，按按钮填充并显示顶部菜单
 */
final class MenuButtonClickListener implements android.view.View.OnClickListener {
    final ReceivablesMainActivity activity;

    private LinearLayout menuLayout;
    private int layoutId;
    private Context context;
    private FuctionButton functionButton;

    public MenuButtonClickListener(ReceivablesMainActivity activity, LinearLayout menuLayout, int layoutId, Context context, FuctionButton btn) {
        this.activity = activity;
        this.menuLayout = menuLayout;
        this.functionButton = btn;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {

        if (activity.selectedButton != null) {
            activity.selectedButton.setFreeBg();
        }
        // The cast requires every view this listener is attached to to be a FuctionButton.
        activity.selectedButton = ((FuctionButton) v);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        view.setOnClickListener(new EmptyClickListener(this));
        menuLayout.removeAllViews();

        switch (v.getId()) {
        case R.id.extra_btn:
            menuLayout.addView(activity.makeExtraMenu(view));
            break;

        case R.id.filter_btn:
            menuLayout.addView(activity.makeFilterMenu(view));
            break;
        }
        functionButton.setTopMenu(menuLayout);
    }
}
