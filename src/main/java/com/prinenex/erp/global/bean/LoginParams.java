/*
 * Collects the values sent for a login: user name, password, device serial, a check code built
 * from the account set, login account and MAC address, session id and phone number.
 */
package com.prinenex.erp.global.bean;

public class LoginParams {
	// 用户名
	private String userName;
	// 密码
	private String password;
	// 移动设备Mac IsCode
	private String mobileSn;
	// 账套号和登录帐号、MAC地址生成的唯一校验码
	private String mdCode;
	// 会话标识
	private String session = "";
	// 手机号码
	private String phoneNumber;

	/**
	 * Every field except session starts as null; session starts as an empty string so it is never
	 * null before setSession is called.
	 */
	public LoginParams() {
	}

	public String getMdCode() {
		return mdCode;
	}

	public String getMobileSn() {
		return mobileSn;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSession() {
		return session;
	}

	public String getUserName() {
		return userName;
	}

	public void setMdCode(String mdCode) {
		this.mdCode = mdCode;
	}

	public void setMobileSn(String mobileSn) {
		this.mobileSn = mobileSn;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
