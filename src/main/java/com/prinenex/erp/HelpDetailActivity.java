/*
 * Shows the top-level help list through HelpDetailAdapter, using the same layout as the section
 * screen. The back button pops this screen and the home button returns through finishToMain.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

/**
 * The Class HelpDetailActivity.
 */
public class HelpDetailActivity extends BaseActivity implements
		View.OnClickListener {	
	
	/** The adapter. */
	private HelpDetailAdapter adapter;
	
	/** The list view. */
	private ListView listView;
	
	/** The back button. */
	private Button backButton, homeButton;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.help_detail_layout);
	}

	@Override
	protected final void initViews() {
		backButton = (Button) findViewById(R.id.backButton);
		homeButton = (Button) findViewById(R.id.homeButton);
		listView = (ListView) findViewById(R.id.detail_list);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		// The adapter receives the activity twice and is attached to the list once initViews has
		// found it.
		adapter = new HelpDetailAdapter(this, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.homeButton:
			finishToMain();
			break;
		default:
			break;
		}
	}

}
