/*
 * Serializable holder pairing an integer result code with a message; the no-argument constructor
 * leaves result at 0 and message null until the setters run.
 */
package com.prinenex.erp.remind.entity;

import java.io.Serializable;

public class SaveResultReport implements Serializable {
	int result;
	String message;
	
	public SaveResultReport(){}

	public SaveResultReport(int result, String message) {
		super();
		this.result = result;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public int getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
