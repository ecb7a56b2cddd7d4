/*
 * Opens the search or sort drop-down under the top tab buttons. A tap resets the previously
 * pressed tab's background and records the new one. It then inflates a fresh copy of the menu
 * layout, fills the shared container with the search or sort menu built from it, and hands the
 * container to menuButton to show.
 */
package com.prinenex.erp.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.R;
import com.prinenex.erp.global.widget.FuctionButton;

final class TabMenuClickListener implements View.OnClickListener {
	final ContactMainActivity activity;
	private int layoutId;
	private LinearLayout container;
	private Context context;
	private FuctionButton menuButton;

	public TabMenuClickListener(
		ContactMainActivity activity,
		LinearLayout container,
		int layoutId,
		Context context,
		FuctionButton menuButton) 
	{
		this.activity = activity;
		this.container = container;
		this.menuButton = menuButton;
		this.layoutId = layoutId;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// Null on the first tap, when no tab has been pressed yet.
		if (activity.topMenuButton != null) {
			activity.topMenuButton.setFreeBg(); // 先将上一个点击太按钮的背景设置为默认色
		}
		activity.topMenuButton = (FuctionButton) v;
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		view.setOnClickListener(new EmptyClickListener(this));
		// Cleared first so only the menu for this tap is in the container.
		container.removeAllViews();

		// Any other button id leaves the container empty.
		switch (v.getId()) {
			case R.id.fp_btn_2:
				container.addView(activity.initSearchMenu(view));
				break;
			case R.id.fp_btn_3:
				container.addView(activity.initSortMenu(view));
				break;
		}
		menuButton.setTopMenu(container);
	}
}
