/*
 * Holds a save response made of a message, an integer result and a list of Watch entries; the
 * getter returns the stored list itself, so callers share it with this object.
 */
package com.prinenex.erp.global.bean.client;

import java.util.List;

public class AddSaveResult {

	private String message;
	private int result;
	private List<Watch> watchs;

	public String getMessage() {
		return message;
	}

	public int getResult() {
		return result;
	}

	public List<Watch> getWatchs() {
		return watchs;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setWatchs(List<Watch> watchs) {
		this.watchs = watchs;
	}


}
