/*
 * Application subclass that holds the login result and server URL for the whole process; both stay
 * null until login sets them.
 */
package com.prinenex.erp.global.system;

import android.content.res.Resources;

import com.prinenex.erp.app.PrineNexApp;
import com.prinenex.erp.global.bean.LoginResult;

/**
 * 应用程序：保存登录结果、服务器地址和屏幕尺寸
 */
public class AppContext extends PrineNexApp {

	// read from the display when first used (PrineNexApp.onCreate is final)
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	/**
	 * Taken from the system display metrics once, when the class loads, and not updated when the
	 * screen rotates.
	 */
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

	private LoginResult loginResult;
	private String serverUrl;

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
