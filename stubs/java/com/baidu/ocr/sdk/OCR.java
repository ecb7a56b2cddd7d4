package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

/**
 * Stand-in for the Baidu OCR SDK (not served by a registry). Baidu's OCR service is another
 * company's sign-in service: the token request answers "no service" through the listener.
 */
public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        listener.onError(new OCRError(283501, "no OCR service on this host (ak " + ak + ")"));
    }
}
