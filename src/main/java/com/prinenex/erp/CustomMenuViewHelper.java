/*
 * Adapts CustomSelectActivity to ViewHelper for the search menu and builds that menu with
 * initSearchMenuView. It keeps the opened button in openedMenuButton, the field
 * CustomButtonViewHelper also writes, so either helper replaces the other's button.
 */
package com.prinenex.erp;

import android.view.View;

import com.prinenex.erp.global.listener.FuctionButtonClickListener.ViewHelper;
import com.prinenex.erp.global.widget.FuctionButton;

final class CustomMenuViewHelper implements ViewHelper
{
	
	CustomMenuViewHelper(CustomSelectActivity customselectactivity)
	{
		activity = customselectactivity;
	}

	public final FuctionButton getOldClickButton()
	{
		return activity.openedMenuButton;
	}

	public final View setMenu(View view, View view1)
	{
		// Only the first view is passed on; the second is ignored.
		return CustomSelectActivity.initSearchMenuView(activity, view);
	}

	public final void setCurrentClickButton(FuctionButton fuctionbutton)
	{
		activity.openedMenuButton = fuctionbutton;
	}

	final CustomSelectActivity activity;
}
