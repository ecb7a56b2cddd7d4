package com.prinenex.erp.global.system;

import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.prinenex.erp.global.bean.LoginResult;
import com.prinenex.service.LogService;

/**
 * 应用程序：保存登录结果、服务器地址和屏幕尺寸
 */
public class AppContext extends Application {

	public static int screenWidth;
	public static int screenHeight;

	private LoginResult loginResult;
	private String serverUrl;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 日志服务（退出时由MainExitAppListener停止）
		startService(new Intent(this, LogService.class));
	}

	public LoginResult getLoginResult() {
		return loginResult;
	}

	public void setLoginResult(LoginResult loginResult) {
		this.loginResult = loginResult;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
