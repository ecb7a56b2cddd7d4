package com.luck.picture.lib.adapter;

import android.app.Activity;

import com.prinenex.erp.app.PrineNexApp;
import com.prinenex.erp.ui.activity.LaunchPageActivity;

import common.AppUtils;
import prefs.AppPreferences;

/**
 * The launch page's privacy dialog actions (shrunk names b and d_2, picked by code): 4 = agree
 * (stores isPrivacy, starts the SDKs, goes on with the start), 7 = disagree (exits).
 */
public class b implements Runnable {
    private final Activity activity;
    private final int code;

    public b(Activity activity, int code) {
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
