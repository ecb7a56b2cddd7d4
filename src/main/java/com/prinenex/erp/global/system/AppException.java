/*
 * Checked exception whose message is errMsg; errCode stays 0 unless set.
 */
package com.prinenex.erp.global.system;

/**
 * 业务异常：服务器返回的错误码和错误信息，或网络、解析错误的描述
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errMsg;
	private int errCode;

	public AppException() {
		super();
	}

	public AppException(String errMsg) {
		super(errMsg);
		this.errMsg = errMsg;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	@Override
	public String getMessage() {
		// Returns errMsg instead of the stored Throwable message, so setErrMsg changes what
		// getMessage shows; the no-argument constructor gives null.
		return errMsg;
	}
}
