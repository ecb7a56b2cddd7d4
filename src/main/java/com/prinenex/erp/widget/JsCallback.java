package com.prinenex.erp.widget;

import com.tencent.smtt.sdk.ValueCallback;

import logging.LogUtil;

/** Result of a script the web view runs in its page: logged. */
public class JsCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
        LogUtil.debug("JsCallback", value);
    }
}
