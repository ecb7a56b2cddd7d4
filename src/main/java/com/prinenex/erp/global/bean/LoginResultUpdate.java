/*
 * Update-check result with a success flag, false by default, and a message that stays null until
 * set.
 */
package com.prinenex.erp.global.bean;

import java.io.Serializable;

/**
 * 检查更新的结果：是否成功和提示信息
 */
public class LoginResultUpdate implements Serializable {

	/**
	 * Fixed at 1 so serialized copies keep loading while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private boolean result;
	private String message;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
