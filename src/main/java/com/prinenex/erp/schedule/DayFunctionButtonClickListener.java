/*
 * Handles a tap on a function button of DayManagementActivity. The tapped button becomes the
 * activity's current functionMenu after the previous one is reset, so only one button looks
 * selected. A new panel is built from R.layout.day_search and filled into the shared top menu
 * layout, which is then handed to the button given at construction.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.global.widget.FuctionButton;

final class DayFunctionButtonClickListener
  implements View.OnClickListener
{
  final DayManagementActivity activity;
  private LinearLayout topMenuLayout;
  private FuctionButton functionButton;
  private int layoutResId;
  private Context context;

  public DayFunctionButtonClickListener(DayManagementActivity activity, LinearLayout topMenuLayout, Context context, FuctionButton functionButton)
  {
    this.activity = activity;
    this.topMenuLayout = topMenuLayout;
    this.functionButton = functionButton;
    this.layoutResId = R.layout.day_search;
    this.context = context;
  }
  
  @Override
  public final void onClick(View view)
  {
    // functionMenu is null before the first tap, so no reset happens then.
    if (this.activity.functionMenu != null) {
      this.activity.functionMenu.setFreeBg();
    }
    this.activity.functionMenu = ((FuctionButton)view);
    View menuView = LayoutInflater.from(this.context).inflate(this.layoutResId, null);
    // Each tap inflates a new panel rather than reusing the last one.
    menuView.setOnClickListener(new EmptyClickListener(this));
    // The old panel is cleared before a new one is added, so the layout never holds two.
    this.topMenuLayout.removeAllViews();
    // Only the view with id R.id.btnSearch (btnSearch) gets the menu. Any other id leaves the top menu empty, and
    // it is still set on the button.
    switch (view.getId())
    {
    case R.id.btnSearch: 
      this.topMenuLayout.addView(DayManagementActivity.initSearchView(this.activity, menuView));
      break;
    default: 
      break;
    }
    this.functionButton.setTopMenu(this.topMenuLayout);
  }
}
