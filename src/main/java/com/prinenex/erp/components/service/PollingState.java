package com.prinenex.erp.components.service;

import android.app.Activity;

import java.io.File;

/**
 * Whether the web shell may start the polling service: only once the service's
 * parameters (files/ServiceMangeParam.txt) are there.
 */
public class PollingState {
    private final Activity activity;

    public PollingState(Activity activity) {
        this.activity = activity;
    }

    public boolean canStart() {
        return new File(activity.getFilesDir(), "ServiceMangeParam.txt").exists();
    }
}
