/*
 * Builds the top drop-down menu when a top button is clicked. It moves the activity's selected
 * top-menu button to the clicked one and inflates the caution layout with a click-swallowing
 * listener. It then clears the shared container and refills it. For the left add button, the
 * container gets whatever the activity's bindTemplateDialog returns for that view. The container
 * is then passed to the button given at construction through setTopMenu.
 */
package com.prinenex.erp.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.R;

final class DayAddProgressMenuClickListener implements android.view.View.OnClickListener {
	final DayAddProgressActivity activity;
	private Context context;
	private FuctionButton button;
	private LinearLayout container;
	private int layoutId;

	public DayAddProgressMenuClickListener(
			DayAddProgressActivity dayaddprogressactivity,
			LinearLayout linearlayout, Context context1, FuctionButton fuctionbutton) {
		super();
		activity = dayaddprogressactivity;
		// Fixed in the constructor, so every click inflates the same caution layout.
		layoutId = R.layout.caution;
		container = linearlayout;
		button = fuctionbutton;
		context = context1;
	}

	@Override
	public final void onClick(View view) {
		// Restores the previous selection's background before the clicked view becomes
		// activity.topMenuButton. The cast requires every view using this listener to be a
		// FuctionButton.
		if (activity.topMenuButton != null) {
			activity.topMenuButton.setFreeBg();
		}
		activity.topMenuButton = (FuctionButton) view;
		View view1 = LayoutInflater.from(context).inflate(layoutId, null);
		view1.setOnClickListener(new TopMenuViewClickListener(this));
		container.removeAllViews();
		// Only activity_left_add_button fills the cleared container. Other ids still open an empty menu.
		switch (view.getId()) {
		case R.id.activity_left_add_button:
			container.addView(DayAddProgressActivity.bindTemplateDialog(
					activity, view1));
			break;
		}
		button.setTopMenu(container);
	}
}
