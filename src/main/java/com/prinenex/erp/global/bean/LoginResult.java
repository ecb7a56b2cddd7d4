/*
 * Holds what the server returns after a login: the mobile session id, a numeric result and its
 * text, a new random code, the user's internal id, and a GlobalData with the user's settings and
 * menus. The full constructor sets all six fields at once.
 */
package com.prinenex.erp.global.bean;

/**
 * 服务器端登录后返回的结果
 * 
 */
public class LoginResult {

	// 移动会话标识
	private String session;
	// 操作结果
	private int result;
	// 操作结果文本
	private String resultText;
	// 新随机码
	private String newRndCode;
	// 内码
	private int user;
	// 后台返回的登录信息
	private GlobalData globalData;

	public LoginResult() {
		super();
	}

	public LoginResult(String session, int result, String resultText,
			String newRndCode, int user, GlobalData globalData) {
		super();
		this.session = session;
		this.result = result;
		this.resultText = resultText;
		this.newRndCode = newRndCode;
		this.user = user;
		this.globalData = globalData;
	}

	/**
	 * May be null when the object was built with the no-argument constructor and setGlobalData was
	 * never called.
	 */
	public GlobalData getGlobalData() {
		return globalData;
	}

	public String getNewRndCode() {
		return newRndCode;
	}

	public int getResult() {
		return result;
	}

	public String getResultText() {
		return resultText;
	}

	public String getSession() {
		return session;
	}

	public int getUser() {
		return user;
	}

	public void setGlobalData(GlobalData globalData) {
		this.globalData = globalData;
	}

	public void setNewRndCode(String newRndCode) {
		this.newRndCode = newRndCode;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setUser(int user) {
		this.user = user;
	}

}
