/*
 * Statistics screen whose BaseActivity setup hooks and click handler are all empty: it sets up no
 * layout, views, listeners or data here and ignores clicks.
 */
package com.prinenex.erp.statistics;

import android.view.View;

import com.prinenex.erp.BaseActivity;

public class StatisticsMainActivity
  extends BaseActivity
  implements View.OnClickListener
{
  @Override
  protected final void initLayout() {}
  
  @Override
  protected final void initViews() {}
  
  @Override
  protected final void initListeners() {}
  
  @Override
  protected final void initData() {}
  
  @Override
  public void onClick(View View) {}
}
