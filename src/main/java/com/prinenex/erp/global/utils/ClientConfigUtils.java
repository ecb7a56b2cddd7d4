/*
 * Reads and writes the login settings (remember flags, username, password, last login time) and
 * the server address in one private preferences file. Each setter commits before it returns.
 */
package com.prinenex.erp.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

//客户端配置实用工具
public class ClientConfigUtils {
	private SharedPreferences sp;

	public ClientConfigUtils(Context context) {
		// Every instance opens the same "prinenex" file, so values survive restarts and are shared
		// by all callers.
		sp = context.getSharedPreferences("prinenex", Context.MODE_PRIVATE);
	}
	
	public boolean getRememberUsername() {// 记住用户名
		return sp.getBoolean("remember_username", false);
	}

	public void setRememberUsername(boolean value) {// 记住用户名
		// commit() writes synchronously and blocks the calling thread until the value is on disk.
		sp.edit().putBoolean("remember_username", value).commit();
	}

	public String getUsername() {// 登录用户名
		return sp.getString("username", "");
	}
	
	public void setUsername(String value) {// 登录用户名
		sp.edit().putString("username", value).commit();
	}

	public boolean getRememberPassword() {// 记住密码
		return sp.getBoolean("remember_password", false);
	}

	public void setRememberPassword(boolean value) {// 记住密码
		sp.edit().putBoolean("remember_password", value).commit();
	}

	public String getPassword() {// 登录密码
		return sp.getString("password", "");
	}

	public void setPassword(String value) {// 登录密码
		sp.edit().putString("password", value).commit();
	}

	public long getPreviousLoginTime() {// 上次登录的时间
		// Returns -1 when no login time has been stored yet.
		return sp.getLong("previous_login_time", -1);
	}

	public void setPreviousLoginTime(long value) {// 上次登录的时间
		sp.edit().putLong("previous_login_time", value).commit();
	}

	public String getServerUrl() {
		// Without a stored value, the built-in default address is returned.
		return sp.getString("server_url", "http://203.0.113.1/soft/alla");
	}

	public void setServerUrl(String url) {
		sp.edit().putString("server_url", url).commit();
	}

}
