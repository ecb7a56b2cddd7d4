/*
 * Pairs an integer result code with a message text. toString prints both values for logging.
 */
package com.prinenex.erp.global.bean;

public class LogResponse {

	int Result;
	String Message;

	public LogResponse() {
		super();
	}

	public LogResponse(int result, String message) {
		super();
		Result = result;
		Message = message;
	}

	public String getMessage() {
		return Message;
	}

	public int getResult() {
		return Result;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setResult(int result) {
		Result = result;
	}

	@Override
	public String toString() {
		return "LogResponse [Result=" + Result + ", Message=" + Message + "]";
	}

}
