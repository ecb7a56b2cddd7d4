/*
 * Starts the application process: it keeps a static instance and fully initializes third-party
 * SDKs only when the stored privacy flag is true; otherwise it runs only the OCR helper's setup.
 * initSdks initializes MMKV, then finds this process's name by pid and runs the remaining setup
 * only when that name equals the package name. An inner observer registered on the process
 * lifecycle writes foreground, background and destroyed states into appState.
 */
package com.prinenex.erp.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.baidu.ocr.sdk.OCR;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import common.AppUtils;


import java.util.HashMap;
import java.util.List;

import logging.LogUtil;


import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import com.prinenex.erp.baiduocr.OcrTokenListener;
import prefs.AppPreferences;

public class PrineNexApp extends Application {


    /**
     * Only AppLifecycleObserver changes this after construction, so it stays 0 until the observer
     * is registered in initSdks.
     */
    public int appState = 0; // 0 not running , 1 is foreground, 2 is background

    /**
     * Assigned at the start of onCreate and null before then; the observer reads it when calling
     * AppUtils.
     */
    public static PrineNexApp instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        LogUtil.isDebug = false;
        LogUtil.context = this;
        // The flag defaults to false, so a fresh install takes the else branch.
        if (AppPreferences.get(this).getBoolean("isPrivacy",false)) {
            initSdks();
        } else {
            OcrTokenListener.initOcr(this, false, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
        }
    }

    public final void initSdks() {

        MMKV.initialize(this);
            // Stays null if the process list is null, no entry matches this pid, or the lookup
            // throws. In that case all remaining setup below is skipped, though MMKV is already
            // initialized.
            String processName = null;
            try {
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                        if (process.pid == android.os.Process.myPid()) {
                            processName = process.processName;
                            if (processName != null) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (processName != null) {
                if (processName.equals(getPackageName())) {
                    // InitTask runs on its own thread, so onCreate does not wait for it.
                    new Thread(new InitTask(this)).start();
                    // 前后台监听
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
                    //百度 ai初始化
                    OCR.getInstance(this).initAccessTokenWithAkSk(new OcrTokenListener(), getApplicationContext(), getString(R.string.client_id), getString(R.string.client_secret));


                    AutoSize.initCompatMultiProcess(this);
                    AutoSizeConfig.getInstance()
                            .setCustomFragment(true)
                            .setExcludeFontScale(true)
                            .setOnAdaptListener(new AdaptListener());
                    // The X5 options are set before initX5Environment so that they are in place
                    // when it starts.
                    QbSdk.setDownloadWithoutWifi(true);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("use_speedy_classloader", true);
                    map.put("use_dexloader_service", true);
                    QbSdk.initTbsSettings(map);
                    QbSdk.initX5Environment(this, new X5InitListener());
                } else {
                    // Secondary processes skip SDK setup and only store empty strings under these
                    // two keys.
                    AppPreferences.put("bd_apiKey", "");
                    AppPreferences.put("gd_apiKey", "");
                }
            }
    }

    /**
     * 可监听应用前后台切换的观察者
     */
    public class AppLifecycleObserver implements LifecycleObserver {

        /**
         * 应用进入前台
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onFont() {
            appState = 1;
            LogUtil.log("TAG", "应用进入前台");
            // On each return to the foreground, the current mode from AppUtils.getMode is passed
            // back into AppUtils.setMode with 0.
            AppUtils.setMode(instance,0,AppUtils.getMode(instance));
        }

        /**
         * 应用进入后台
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private void onBack() {
            appState = 2;
            LogUtil.log("TAG", "应用进入后台");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestroy() {
            // Returns the state to "not running" when the process lifecycle is destroyed.
            appState = 0;
        }
    }
}
