package com.prinenex.erp.global.bean;

import android.graphics.Bitmap;

/**
 * Carries a login failure: an error code, its text and a Bitmap image. All three fields start at
 * default values (0 or null) until set.
 */
public class LoginErroResult {
	private int errCode;
	private String errText;
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrText() {
		return errText;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public void setErrText(String errText) {
		this.errText = errText;
	}
}
