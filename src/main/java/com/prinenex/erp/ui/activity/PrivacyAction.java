package com.prinenex.erp.ui.activity;

import android.app.Activity;

import com.prinenex.erp.app.PrineNexApp;

import common.AppUtils;
import prefs.AppPreferences;

/**
 * The launch page's privacy dialog actions, picked by code: 4 = agree (stores isPrivacy, starts
 * the SDKs, goes on with the start), 7 = disagree (exits).
 */
public class PrivacyAction implements Runnable {
    private final Activity activity;
    private final int code;

    public PrivacyAction(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 4) {
            AppPreferences.getPreferences(activity).edit().putBoolean("isPrivacy", true).apply();
            PrineNexApp.instance.initSdks();
            ((LaunchPageActivity) activity).init();
        } else if (code == 7) {
            AppUtils.exitApp();
        }
    }
}
