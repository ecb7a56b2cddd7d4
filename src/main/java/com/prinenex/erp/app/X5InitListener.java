package com.prinenex.erp.app;

import com.tencent.smtt.sdk.QbSdk;

import logging.LogUtil;

/** X5 set-up callback: logs whether the X5 core or the system WebView is used. */
public class X5InitListener implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
        LogUtil.debug("X5", "core init finished");
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        LogUtil.debug("X5", "view init finished, x5=" + isX5);
    }
}
