/*
 * Opens the popup menu for one top function button. Each click resets the previous button's
 * background, records the clicked button on the activity, inflates a fresh popup layout and puts
 * it into the shared container. The search or sort menu setup runs depending on the clicked view's
 * id. The button held in this listener then receives the filled container.
 */
package com.prinenex.erp.repertory;

import com.prinenex.erp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.global.widget.FuctionButton;

/**
*  主页面功能按钮:点击打开弹出菜单的监听器
*/
final class TopMenuClickListener implements View.OnClickListener{
	
	/**
	 * The clicked view is cast to FuctionButton and stored in activity.topMenuButton, so this
	 * listener must be attached only to FuctionButton views.
	 */
	final RepertoryMainActivity activity;
	
	private LinearLayout menuContainer;

	private FuctionButton button;
	
	private int layoutRes;
	
	private Context context;
	
	public TopMenuClickListener(RepertoryMainActivity activity,LinearLayout contain,int layoutRes,Context context,FuctionButton button){
		this.activity = activity;
		this.menuContainer = contain;
		this.button = button;
		this.layoutRes = layoutRes;
		this.context = context;
	}
	
	public void onClick(View v) {
		//设置之前的被点击的背景为空白
		if(activity.topMenuButton != null){
			activity.topMenuButton.setFreeBg();
		}
		//保存当前被点击的顶部功能按钮
		activity.topMenuButton = (FuctionButton) v;
		//生成视图
		View popView = LayoutInflater.from(context).inflate(layoutRes, null);
		//为弹出菜单设置空的点击监听
		popView.setOnClickListener(new EmptyClickListener());
		// The container holds one popup at a time; an id not matched below leaves it empty.
		menuContainer.removeAllViews();
		//按不同ID填充不同的弹出菜单布局
		switch(v.getId()){
		case R.id.img_search:
			menuContainer.addView(activity.initSearchMenu(popView));
			break;
		case R.id.img_filter:
			menuContainer.addView(activity.initSortMenu(popView));
			break;
		}
		// Uses the button given at construction, which may differ from the clicked view v.
		button.setTopMenu(menuContainer);
	}
}
