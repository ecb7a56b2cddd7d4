/*
 * Runs the login screen. It restores remembered credentials, clearing the remember flags after 14
 * days without a save. It starts a bound check on a background thread, then validates the input
 * and sends the login through LoginTask. Whether a captcha is sent depends on macsnState and on
 * the previous loginResult. The two check boxes are kept consistent, so remembering the password
 * implies remembering the username. The static checkUpdate helper starts an automatic version
 * check. It reads config and appContext, so it needs initData to have run and a login result to be
 * present.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prinenex.erp.global.bean.LoginParams;
import com.prinenex.erp.global.bean.LoginResult;
import com.prinenex.erp.global.bean.MacsnStateData;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.LoginManager;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.ClientConfigUtils;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseMainActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	/** The login button. */
	private Button loginButton, clearButton, settingsButton, aboutButton;
	
	/** The captcha layout. */
	LinearLayout captchaLayout;
	
	/** The logo image. */
	ImageView logoImage;
	
	/** The remember username check. */
	private CheckBox rememberUsernameCheck;
	
	/** The remember password check. */
	private CheckBox rememberPasswordCheck;
	
	/** The macsn state. */
	MacsnStateData macsnState;
	
	/** The login result. */
	LoginResult loginResult;
	
	/** The config. */
	ClientConfigUtils config;
	
	/** The manager. */
	Manager manager;
	
	/** The pending url. */
	String pendingUrl;
	
	/**
	 * Read from the "BEU" intent extra; in this class it is only printed.
	 */
	String extraMessage;

	/** The server api url. */
	String serverApiUrl;
	
	/** The remember password. */
	boolean rememberUsername, rememberPassword;

	/** The login manager. */
	LoginManager loginManager;

	/** The username input. */
	EditText usernameInput, passwordInput;
	
	/** The captcha input. */
	private EditText captchaInput;

	/** RESULT CODE */
	private final int stateSuccess = 1;
	/**
	 * stateNone and stateUnknown are both -1, so a result of -1 matches both.
	 */
	private final int stateNone = -1;	
	private final int stateNeedCaptcha = 2;
	private final int stateLocked = 3;
	private final int stateExpired = 4;
	private final int stateBanned = 5;

	/** RESULT ERROR CODE */
	private final int stateUpdate = 14;
	private final int stateRetry = 15;
	private final int stateUnknown = -1;

	/** DEFAULT VALUE */
	private final int stateDefault = 1;
	private final int stateTimeout = 6;

	/** The login pending. */
	boolean loginPending = false;
	
	//异常标识
	private int errorCode = 0;

	/**
	 * This field holds a LoginUpdateHandler while updateHandler holds a LoginResultHandler, so
	 * pick the field by the handler class you need.
	 */
	final Handler handler = new LoginUpdateHandler(this);

	Handler updateHandler = new LoginResultHandler(this);

	/**
	 * Attempt login.
	 */
	final void attemptLogin() {
		String userName = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		String rndCode = captchaInput.getText().toString();
		
		// Both the username and the password must be present before the captcha is checked or
		// anything is sent.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			Utility.toast(LoginActivity.this, "用户名或密码不能为空!");
			return;
		}
		
		// The captcha is required only while its layout is visible.
		if(captchaLayout.getVisibility()==View.VISIBLE && TextUtils.isEmpty(rndCode)){
			Utility.toast(LoginActivity.this, "验证码不能为空!");
			return;
		}

		showProgress();
		LoginParams params = new LoginParams();
		params.setUserName(userName);
		params.setPassword(password);
		// The device IMEI from Utility is sent as the mobile serial number.
		String maxSn = Utility.getIMEI(this);
		params.setMobileSn(maxSn);
		
		// codeTemp is the new random code from the last login result, or an empty string before
		// any result exists.
		String codeTemp = loginResult != null ? loginResult.getNewRndCode() : "";	
		// The captcha is attached only when macsnState exists and either a captcha image URL or a
		// new random code is present. The input is cleared after it is read, so each attempt needs
		// a fresh entry. If the captcha is empty, the toast does not stop the login, and the task
		// still starts.
		if (macsnState != null) {
			if (StringsUtil.hasText(macsnState.getRndCodeUrl())
					|| StringsUtil.hasText(codeTemp)) {

				if (StringsUtil.hasText(captchaInput)) {
					params.setMdCode(captchaInput.getText().toString());
					captchaInput.setText("");
				} else {
					Toast.makeText(this, "请填写完整的登录信息", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// The login request runs off the UI thread.
		new Thread(new LoginTask(this, params)).start();
	}

	/**
	 * Check for a new version in the background.
	 * 
	 * @param activity the login activity
	 */
	static void checkUpdate(LoginActivity activity) {
		activity.manager = Manager.getInstance();
		String userpowerUrl = activity.config.getServerUrl() + "/mobile/userpower.asmx";
		List<Param> userpowerParams = new ArrayList<Param>();
		userpowerParams.add(new Param("currVersion", AndroidUtil.GetVersionName(activity)));
		userpowerParams.add(new Param("AutoMode", true));
		userpowerParams.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
		
		// This is the same GetNewVersion request that HelpActivity sends, but with AutoMode true.
		Request requestParams = new Request("GetNewVersion", userpowerUrl, userpowerParams, String.class);
		new Thread(new LoginCheckUpdateTask(activity, requestParams)).start();
	}

	@Override
	protected final void initContentView() {
		setContentView(R.layout.login_layout);
	}

	/**
	 * 保存用户密码
	 * 
	 * @param userName the username
	 * @param rememberUsername the remember username
	 * @param password the password
	 * @param rememberPassword the remember password
	 */
	public final void saveCredentials(String userName, boolean rememberUsername, String password, boolean rememberPassword) {
		// There are three outcomes. If the password is remembered, the username and password are
		// both stored. If only the username is remembered, the username is stored and the saved
		// password is left unchanged. If neither is remembered, both flags are cleared and both
		// values are emptied.
		config.setRememberPassword(rememberPassword);
		// 记住密码勾选
		if( rememberPassword==true){
			// rememberUsername should be true here, because checking the password box forces the
			// username box on in onCheckedChanged.
			config.setRememberUsername(rememberUsername);
			//保存密码
			config.setUsername(userName);
			config.setPassword(password);			
		} else {
			if( rememberUsername==true ){
				config.setRememberUsername(rememberUsername);
				//保存用户名
				config.setUsername(userName);
			} else {
				config.setRememberUsername(false);
				config.setRememberPassword(false);
				//用户名密码都为空
				config.setUsername("");
				config.setPassword("");
			}
		}
		// 记住用户名或密码记录登录时间
		if (config.getPreviousLoginTime() == -1) {
			config.setPreviousLoginTime(System.currentTimeMillis());
		}
	}

	@Override
	protected final void initViews() {
		usernameInput = (EditText) findViewById(R.id.login_username_input);
		passwordInput = (EditText) findViewById(R.id.login_password_input);
		captchaInput = (EditText) findViewById(R.id.login_captcha_input);
		loginButton = (Button) findViewById(R.id.login_login_button);
		clearButton = (Button) findViewById(R.id.clearButton);
		settingsButton = (Button) findViewById(R.id.login_settings_button);		
		aboutButton = (Button) findViewById(R.id.login_about_button);
		captchaLayout = (LinearLayout) findViewById(R.id.login_captcha_layout);
		logoImage = (ImageView) findViewById(R.id.login_logo_image);
		
		//根据屏幕的分辨率来调整logo比例
		logoImage.setMinimumWidth(AppContext.screenWidth/5);
		logoImage.setMinimumHeight(AppContext.screenHeight/7);
		
		rememberUsernameCheck = (CheckBox) findViewById(R.id.login_remember_username_checkbox);
		rememberPasswordCheck = (CheckBox) findViewById(R.id.login_remember_password_checkbox);
	}

	@Override
	protected final void initListeners() {
		loginButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

		rememberUsernameCheck.setOnCheckedChangeListener(this);
		rememberPasswordCheck.setOnCheckedChangeListener(this);
		/* 将复制粘贴功能去除 */
		passwordInput.setLongClickable(false);
		passwordInput.setSelected(false);
	}

	@Override
	protected final void initData() {
		extraMessage = getIntent().getStringExtra("BEU");
		//非正常退出标识“1”。
		errorCode = getIntent().getIntExtra("isError", 0);
		System.out.println("======================:"+extraMessage);
		config = new ClientConfigUtils(this);
		// The LoginManager is obtained for the configured server URL.
		loginManager = LoginManager.getInstance(config.getServerUrl());
		// The base URL for captcha images ends in "code=", so a code value is appended to it
		// later.
		serverApiUrl = config.getServerUrl() + "/mobile/rndcodeImage.aspx?code=";
		
		long currentTime = System.currentTimeMillis();
		long previousLoginTime = config.getPreviousLoginTime();
		if(previousLoginTime != -1){
			// The gap is measured in days as a float; for example, 15 days gives 15.0. Anything
			// past 14 either way, including a clock set back, clears both remember flags and
			// resets the saved time to -1. The stored username and password strings stay saved,
			// but the checks below no longer restore them.
			double betweenDays = (float) (currentTime - previousLoginTime) / (float)(1000 * 3600 * 24); 
			Utility.log(betweenDays+":"+currentTime+":"+previousLoginTime);
			//相距14天未登录,则需清空用户密码
			if(betweenDays > 14 || betweenDays < -14){
				config.setRememberUsername(false);
				config.setRememberPassword(false);
				config.setPreviousLoginTime(-1);
			}
		}
		
		// A remembered password fills both check boxes and both fields, while a remembered
		// username alone fills only the username.
		if (config.getRememberPassword()) {
			rememberUsernameCheck.setChecked(true);
			rememberPasswordCheck.setChecked(true);
			passwordInput.setText(config.getPassword());
			usernameInput.setText(config.getUsername());
		} else if(config.getRememberUsername()){
			rememberUsernameCheck.setChecked(true);
			usernameInput.setText(config.getUsername());
		}

		// The bound check starts each time initData runs, under the progress indicator.
		showProgress();
		new Thread(new LoginBoundCheckTask(this)).start();
		
		if(errorCode == 1){
			showMessageDialog(R.drawable.error,"由于系统错误，请重新登录进入");
		}
	}

	/**
	 * Handle the check box status.
	 * 
	 * @param buttonView The buttonView whose state has changed.
	 * @param isChecked  The new checked state of buttonView.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.login_remember_username_checkbox:
			// Changing a box from code fires this listener again, which stops once both states
			// agree: unchecking the username unchecks the password, and checking the password
			// checks the username.
			if (!isChecked) {
				rememberPasswordCheck.setChecked(false);
			}
			break;

		case R.id.login_remember_password_checkbox:
			if (isChecked) {
				rememberUsernameCheck.setChecked(true);
			}
			break;
		}
		// Both fields are read only after the cascade above has settled, so they match what the
		// check boxes show.
		rememberUsername = rememberUsernameCheck.isChecked();
		rememberPassword = rememberPasswordCheck.isChecked();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_login_button:
			attemptLogin();
			break;
		case R.id.clearButton:
			// Only the username and password are cleared; the captcha input is left as it is.
			usernameInput.setText(null);
			passwordInput.setText(null);
			break;
		case R.id.login_settings_button:
			startActivity(new Intent(LoginActivity.this, SettingsActivity.class));
			break;
		case R.id.login_about_button:
			Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
