package com.prinenex.erp.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.R;

final class FunctionButtonClickListener implements View.OnClickListener {
	final WeekManagementActivity activity;
	
	private LinearLayout topMenu;

	private Context context;

	private FuctionButton button;

	private int layoutId;

	public FunctionButtonClickListener(WeekManagementActivity activity,
			LinearLayout topMenu, Context context, FuctionButton button) {
		this.activity=activity;
		this.topMenu = topMenu;
		this.button = button;
		this.layoutId = R.layout.searchmenu;
		this.context = context;
	}

	/**
	 * The previous button's background is reset before the clicked one is recorded, so only one
	 * shows as active. The menu is cleared on every click; only searchbutton refills it. The empty
	 * listener keeps clicks on the content view from reaching views behind it.
	 */
	public final void onClick(View v) {
		if (activity.topMenuButton != null) {
			activity.topMenuButton.setFreeBg();
		}
		activity.topMenuButton = (FuctionButton) v;
		View contentView = LayoutInflater.from(context).inflate(layoutId, null);
		contentView.setOnClickListener(new WeekEmptyClickListener(this));
		topMenu.removeAllViews();
		switch (v.getId()) {
		case R.id.searchbutton:
			topMenu.addView(activity.initPopupView(contentView));
			break;
		}
		button.setTopMenu(topMenu);
	}
}
