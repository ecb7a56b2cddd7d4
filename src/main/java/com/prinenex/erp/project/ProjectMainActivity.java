/*
 * An activity whose setup hooks and click handler are all empty, so it sets no layout and does
 * nothing when clicked.
 */
package com.prinenex.erp.project;

import android.view.View;

import com.prinenex.erp.BaseActivity;

public class ProjectMainActivity extends BaseActivity implements View.OnClickListener{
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

	@Override
	public void onClick(View view) {        
	}

}
