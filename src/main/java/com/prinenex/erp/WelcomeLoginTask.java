/*
 * Logs in with a prepared request through WebServiceUtils. On success it stores the server URL and
 * login result in the application object, builds a currency map from the global data, starts a log
 * upload when upload mode is 2, and then starts the version check. A failed call or a non-zero
 * result opens LoginActivity and closes the welcome screen.
 */
package com.prinenex.erp;

import android.content.Intent;

import com.prinenex.erp.global.bean.Currency;
import com.prinenex.erp.global.bean.LoginResult;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.WebServiceUtils;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.service.LogService;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 * 
 * 
 */
final class WelcomeLoginTask implements Runnable {
    final WelcomeActivity activity;
    private final Request request;

    WelcomeLoginTask(WelcomeActivity welcomeActivity, Request request2) {
        activity = welcomeActivity;
        request = request2;
    }

    public final void run() {
        LoginResult loginResult;
        try {
            loginResult = (LoginResult) new WebServiceUtils(request)
                    .getResult();
        } catch (AppException e) {
            Intent intentCode = new Intent(activity, LoginActivity.class);
            activity.startActivity(intentCode);
            activity.finish();
            return;
        }
        // 结果处理
        if (loginResult.getResult() == 0) {
            // Reached only when the result code is 0; any other code leads to the login screen.
            activity.app.setServerUrl(activity.clientConfig.getServerUrl());
            activity.app.setLoginResult(loginResult);
            Currency currency;
            Map<String, Currency> curerncyMap = new HashMap<String, Currency>();
            String[][] currencyArray = loginResult.getGlobalData().getCurrency()
                    .getRows();
            // Each currency row is read as three cells and keyed by its first cell, so when two
            // rows share a first cell only the later one stays in the map.
            for (int i = 0; i < currencyArray.length; i++) {
                currency = new Currency(currencyArray[i][0],
                        currencyArray[i][1], currencyArray[i][2]);
                curerncyMap.put(currencyArray[i][0], currency);
            }
            activity.app.getLoginResult().getGlobalData()
                    .setCurerncyMap(curerncyMap);
            
            // Upload mode 2 runs the log upload on its own thread, so the version check starts
            // without waiting for it.
            if (LogService.getUploadMode(activity) == 2) {
                // 上送日志
                new Thread(new WelcomeUploadLogTask(this)).start();
            }
            WelcomeActivity.checkNewVersion(activity);
        } else {
            Intent intentCode = new Intent(activity, LoginActivity.class);
            activity.startActivity(intentCode);
            activity.finish();
        }
    }
}
