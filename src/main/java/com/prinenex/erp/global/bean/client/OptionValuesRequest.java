/*
 * Carries an option name, a key value and a session string through plain getters and setters.
 */
package com.prinenex.erp.global.bean.client;

public class OptionValuesRequest {
	private String optionName;
	private String keyValue;
	/**
	 * The session field and its accessors are spelled sesstion, so they are getSesstion and
	 * setSesstion rather than getSession.
	 */
	private String sesstion;

	public String getKeyValue() {
		return keyValue;
	}

	public String getOptionName() {
		return optionName;
	}

	public String getSesstion() {
		return sesstion;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public void setSesstion(String sesstion) {
		this.sesstion = sesstion;
	}

}
