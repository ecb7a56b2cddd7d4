package com.baidu.ocr.sdk.model;

/** Stand-in for the Baidu OCR SDK (not served by a registry): the access token. */
public class AccessToken {
    public String getAccessToken() {
        return "";
    }
}
