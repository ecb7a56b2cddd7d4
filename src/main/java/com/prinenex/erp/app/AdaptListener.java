package com.prinenex.erp.app;

import android.app.Activity;

import logging.LogUtil;

import me.jessyan.autosize.onAdaptListener;

/** AutoSize's adapt callback of the app: logs each screen it adapts. */
public class AdaptListener implements onAdaptListener {
    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        LogUtil.debug("AutoSize", "adapt before " + target.getClass().getName());
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
        LogUtil.debug("AutoSize", "adapt after " + target.getClass().getName());
    }
}
