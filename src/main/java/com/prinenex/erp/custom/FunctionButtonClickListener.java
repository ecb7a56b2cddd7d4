/*
 * Opens the drop-down menu for one of the top function buttons. It resets the previously active
 * button's background and records the tapped button as the activity's topMenu. It then inflates a
 * fresh menu layout and fills the container with the add, search or sort menu, chosen by the
 * tapped view's id.
 */
package com.prinenex.erp.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.R;
import com.prinenex.erp.global.widget.FuctionButton;

final class FunctionButtonClickListener implements View.OnClickListener {
	private LinearLayout container;
	private FuctionButton button;
	private int layoutId;
	private Context context;
	final CustomMainActivity activity;

	public FunctionButtonClickListener(CustomMainActivity customMainActivity, LinearLayout menuContainer, int layout, Context menuContext, FuctionButton menuButton) {
		activity = customMainActivity;
		container = menuContainer;
		button = menuButton;
		layoutId = layout;
		context = menuContext;
	}

	public final void onClick(View view) {
		if (activity.topMenu != null)
			activity.topMenu.setFreeBg();
		activity.topMenu = (FuctionButton)view;
		View dropDown = LayoutInflater.from(context).inflate(layoutId, null);
		dropDown.setOnClickListener(new EmptyClickListener(this));
		container.removeAllViews();
		// A tapped id other than these three leaves the container empty.
		switch(view.getId()) {
		case R.id.addbutton:
			container.addView(CustomMainActivity.initAddMenu(activity, dropDown));
			break;
		case R.id.searchbutton:
			container.addView(CustomMainActivity.initSearchMenu(activity, dropDown));
			break;
		case R.id.sortbutton:
			container.addView(CustomMainActivity.initSortMenu(activity, dropDown));
			break;
		}
		// setTopMenu receives the button given at construction, which need not be the tapped one.
		button.setTopMenu(container);
	}
}
