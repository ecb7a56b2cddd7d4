/*
 * Shows day, week and month record lists as tabs, each launching its management activity. Three
 * radio buttons stand in for the tab bar: checking one switches to its tab by tag and turns its
 * own text white and the others black. Home finishes every activity through AppManager and then
 * opens the main screen; back goes through onBackPressed.
 */
package com.prinenex.erp.schedule;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.system.AppManager;

public class ScheduleMainActivity extends TabActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private Button backButton;// 标题栏返回按钮
	private Button homeButton;// 标题栏首页按钮

	private TabHost tabHost;
	private Intent dayIntent;
	private Intent weekIntent;
	private Intent monthIntent;
	private RadioButton dayRadio;
	private RadioButton weekRadio;
	private RadioButton monthRadio;

	private TabHost.TabSpec createTabSpec(String spec, int title, Intent mIntent) {
		TabHost.TabSpec mSpec;
		// The indicator uses the string resource as the title and a shared background drawable as
		// the icon.
		mSpec = tabHost.newTabSpec(spec).setIndicator(getString(title), this.getResources().getDrawable(R.drawable.schedule_bg)).setContent(mIntent);
		return mSpec;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored, so only a button becoming checked switches tabs.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.day_radio:
				dayRadio.setTextColor(Color.WHITE);
				weekRadio.setTextColor(Color.BLACK);
				monthRadio.setTextColor(Color.BLACK);
				// These tags must match the ones passed to createTabSpec in onCreate.
				tabHost.setCurrentTabByTag("day_tab");
				break;
			case R.id.week_radio:
				weekRadio.setTextColor(Color.WHITE);
				dayRadio.setTextColor(Color.BLACK);
				monthRadio.setTextColor(Color.BLACK);
				tabHost.setCurrentTabByTag("week_tab");
				break;
			case R.id.month_radio:
				monthRadio.setTextColor(Color.WHITE);
				dayRadio.setTextColor(Color.BLACK);
				weekRadio.setTextColor(Color.BLACK);
				tabHost.setCurrentTabByTag("month_tab");
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homeButton:
			AppManager.getAppManager().finishAllActivity();
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.gobackButton:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题部分
		setContentView(R.layout.schedule_main);
		// 生成tab标签的页面并添加到TabHost中
		dayIntent = new Intent(this, DayManagementActivity.class);
		weekIntent = new Intent(this, WeekManagementActivity.class);
		monthIntent = new Intent(this, MonthManagementActivity.class);
		// These locals hide the fields; the listeners are attached to the same views that the
		// fields are given below.
		RadioButton dayRadio = (RadioButton) findViewById(R.id.day_radio);
		dayRadio.setOnCheckedChangeListener(this);
		RadioButton weekRadio = (RadioButton) findViewById(R.id.week_radio);
		weekRadio.setOnCheckedChangeListener(this);
		RadioButton monthRadio = (RadioButton) findViewById(R.id.month_radio);
		monthRadio.setOnCheckedChangeListener(this);
		tabHost = this.getTabHost();
		// Tabs are added before any radio is checked, so setCurrentTabByTag can find them.
		tabHost.addTab(this.createTabSpec("day_tab", R.string.day_record, dayIntent));
		tabHost.addTab(this.createTabSpec("week_tab", R.string.week_record, weekIntent));
		tabHost.addTab(this.createTabSpec("month_tab", R.string.month_record, monthIntent));

		// The fields must be set before setChecked below, because the callback it fires uses them.
		this.dayRadio = (RadioButton) this.findViewById(R.id.day_radio);
		this.weekRadio = (RadioButton) this.findViewById(R.id.week_radio);
		this.monthRadio = (RadioButton) this.findViewById(R.id.month_radio);

		Intent mIntent = this.getIntent();
		mIntent.getStringExtra("remind");
		// Selects the day tab and sets the label colours through onCheckedChanged.
		dayRadio.setChecked(true);
		homeButton = (Button) findViewById(R.id.homeButton);
		homeButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.gobackButton);
		backButton.setOnClickListener(this);
	}
}
