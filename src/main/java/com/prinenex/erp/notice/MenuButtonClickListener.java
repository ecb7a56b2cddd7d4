/*
 * Shows the drop-down menu for a tapped menu button. It restores the background of the previously
 * open button and records the tapped one on the activity. It then inflates a new menu view, puts
 * the search or sort view built from it into the emptied container, and lets setTopMenu display
 * it.
 */
package com.prinenex.erp.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.R;
import com.prinenex.erp.global.widget.FuctionButton;

/**  
 * 菜单按钮点击事件监听器
 * 
 */
final class MenuButtonClickListener implements View.OnClickListener {
	final NoticeMainActivity activity;
	private LinearLayout container;
	private int layoutId;
	private FuctionButton menuButton;
	private Context context;

	public MenuButtonClickListener(NoticeMainActivity activity, LinearLayout container, 
	        int layoutId, Context context, FuctionButton menuButton) {
		this.activity = activity;
		this.container = container;
		this.menuButton = menuButton;
		this.layoutId = layoutId;
		this.context = context;
	}

	public void onClick(View v) {
			// No menu button is recorded before the first tap, hence the null check; v must be a
			// FuctionButton or the cast below throws.
			if(null!=activity.openMenuButton)
				activity.openMenuButton.setFreeBg();
			activity.openMenuButton = (FuctionButton) v;

			LayoutInflater inflater = LayoutInflater.from(context);
			View menuView = inflater.inflate(layoutId, null);
			menuView.setOnClickListener(new EmptyClickListener(MenuButtonClickListener.this));
			container.removeAllViews();
			
			// Other ids add nothing, so the container stays empty.
			switch (v.getId()) {
			case R.id.content_search_button:
			    //构建查询菜单
				container.addView(NoticeMainActivity.initSearchView(activity,menuView));
				break;
			case R.id.content_sort_button:
			    //构建排序菜单
				container.addView(NoticeMainActivity.initSortView(activity,menuView));
				break;
			}

			menuButton.setTopMenu(container);
	}
}
