/*
 * Shows an About screen with a version line built from the app's version name and a back button
 * that closes it. BaseActivity.onCreate runs the init steps in order, so the views exist before
 * listeners and data use them.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinenex.erp.global.utils.AndroidUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

	private Button backButton;
	private TextView versionText;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.about);
	}

	@Override
	protected final void initViews() {
		backButton = (Button)findViewById(R.id.button_back);
		versionText = (TextView)findViewById(R.id.text_version);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		String version = AndroidUtil.GetVersionName(this);
        // For a version name of 2.1 this shows "V2.1  For Android", with two spaces before For.
        versionText.setText("V"+ version+ "  For Android");
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.button_back:
			this.finish();
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
