/*
 * Lists the entries of one help section. The section index comes from the intent, its title is
 * shown in the header, and the list is filled by HelpChildAdapter. The back button returns to the
 * previous screen and the home button goes through finishToMain.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.global.system.AppConstants;

/**
 * The Class HelpChildDetailActivity.
 */
public class HelpChildDetailActivity extends BaseActivity implements
		View.OnClickListener {	
	
	/** The adapter. */
	private HelpChildAdapter adapter;
	
	/** The list view. */
	private ListView listView;
	
	/** The back button. */
	private Button backButton, homeButton;
	
	/** The title text. */
	private TextView titleText;
	
	/** The position. */
	int position;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.help_detail_layout);
	}

	@Override
	protected final void initViews() {
		titleText = (TextView) findViewById(R.id.detail_title_text);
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
		//前一页的position
		position = getIntent().getIntExtra("HELP_POSITION", 0);
		titleText.setText(AppConstants.HELP_TITLES_RES.get(position));
		// The adapter is created only after the title is set and is then attached to the list,
		// which shows one row per entry of this section.
		adapter = new HelpChildAdapter(this, this);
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
