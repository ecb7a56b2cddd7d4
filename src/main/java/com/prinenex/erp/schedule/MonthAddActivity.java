/*
 * Activity that takes part in the base setup steps but sets no layout, views, listeners or data.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.BaseActivity;

public class MonthAddActivity extends BaseActivity {
	
	@Override
	protected final void initLayout() {
	}
	
	@Override
	protected final void initViews() {
	}
	
	@Override
	protected final void initListeners() {
	}
	
	@Override
	protected final void initData() {
	}
}
