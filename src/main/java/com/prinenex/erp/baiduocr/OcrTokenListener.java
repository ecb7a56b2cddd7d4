package com.prinenex.erp.baiduocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import logging.LogUtil;

/** Sets up Baidu OCR and takes the token result: the token when there is one, else the error. */
public class OcrTokenListener implements OnResultListener<AccessToken> {
    public static String accessToken;
    public static String error;

    /** Asks for the OCR token with the given keys; debug logs the keys' use. */
    public static void initOcr(Context context, boolean debug, String apiKey, String secretKey) {
        if (debug) {
            LogUtil.debug("OCR", "initOcr " + apiKey);
        }
        OCR.getInstance(context).initAccessTokenWithAkSk(new OcrTokenListener(), context.getApplicationContext(), apiKey, secretKey);
    }

    @Override
    public void onResult(AccessToken result) {
        accessToken = result.getAccessToken();
        error = null;
    }

    @Override
    public void onError(OCRError e) {
        error = e.getMessage();
        LogUtil.warn("OCR", "token: " + error);
    }
}
