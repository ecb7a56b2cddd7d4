/*
 * Lets the user see the device identifier and set the server address. initData fills the address
 * field from ClientConfigUtils when one is stored. Save trims the entry, passes it through
 * StringsUtil.cleanNullInString, stores it only if it is non-empty, then opens LoginActivity and
 * closes this screen. Reset only clears the field and does not touch the stored config.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenex.erp.global.utils.ClientConfigUtils;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	// 文本
	private TextView imeiView;

	private EditText serverUrlEdit;

	// 按钮
	private Button backButton;// 返回按钮
	private FuctionButton saveButton;
	private FuctionButton resetButton;

	private ClientConfigUtils configUtils;

	@Override
	protected final void initLayout() {
		this.setContentView(R.layout.setting);
	}

	@Override
	protected final void initViews() {
		saveButton = (FuctionButton) this.findViewById(R.id.btn_save);
		resetButton = (FuctionButton) this.findViewById(R.id.btn_reset);
		imeiView = (TextView) this.findViewById(R.id.tv_imei);
		serverUrlEdit = (EditText) this.findViewById(R.id.et_serverUrl);
		backButton = (Button) this.findViewById(R.id.top_bar_leftButton);
	}

	@Override
	protected final void initListeners() {
		// 点击事件
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		// The identifier comes from Utility.getIMEI and is only displayed.
		imeiView.setText(Utility.getIMEI(this));// 获取移动设备标识码

		// 加载服务器地址
		configUtils = new ClientConfigUtils(this);
		String serverUrl = configUtils.getServerUrl();
		// An empty stored address leaves the field as the layout defines it.
		if (!TextUtils.isEmpty(serverUrl)) {
			serverUrlEdit.setText(serverUrl);
		}

		// 保存按钮：显示
		saveButton.setContent("保存", 0, R.drawable.ic_btn_save);
		// 重填按钮：显示
		resetButton.setContent("重填", 0, R.drawable.ic_btn_reset);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
		case R.id.top_bar_leftButton:// 返回
			this.onBackPressed();
			break;
		case R.id.btn_reset:// 重填
			serverUrlEdit.setText("");
			break;
		case R.id.btn_save:// 保存
			// Trimming first means input made only of whitespace counts as empty and gets the
			// prompt.
			String serverUrl = StringsUtil.cleanNullInString(serverUrlEdit.getText().toString().trim());
			if (!TextUtils.isEmpty(serverUrl)) {
				// 保存服务器地址到配置文件
				configUtils.setServerUrl(serverUrl);
				// 跳转到登陆页面
				intent = new Intent(SettingsActivity.this, LoginActivity.class);
				startActivity(intent);

				// Finishing means back from the login screen does not return here.
				finish();
			} else {
				// 地址为空时提示
				Utility.toast(this, "请设置正确的服务器访问地址");
			}
			break;
		}
	}

}
