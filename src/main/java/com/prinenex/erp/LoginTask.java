/*
 * Runs the login request on a worker thread and keeps the reply in activity.loginResult. On result
 * 0 it sets up appContext, builds the currency lookup map, saves the credentials and sends what 4.
 * Any other result sends what 5 with the error text, the result code and an optional new captcha
 * bitmap. An AppException sends what -1 with an error text. A null reply sends no message.
 */
package com.prinenex.erp;

import android.graphics.Bitmap;
import android.os.Message;

import com.prinenex.erp.global.bean.Currency;
import com.prinenex.erp.global.bean.LoginErroResult;
import com.prinenex.erp.global.bean.LoginParams;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.HashMap;
import java.util.Map;

final class LoginTask implements Runnable {
    final LoginActivity activity;
    private final LoginParams params;

    LoginTask(LoginActivity activity, LoginParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            activity.loginResult = activity.loginManager.login(params);
            if (activity.loginResult != null) {
                if (activity.loginResult.getResult() == 0) {
                    // The captcha code is removed from params once the login succeeds.
                    params.setMdCode(null);
                    // The appContext needs the login result before the currency map is attached,
                    // because the map is set through appContext.getLoginResult().
                    activity.appContext.setServerUrl(activity.config.getServerUrl());
                    activity.appContext.setLoginResult(activity.loginResult);
                    // Each row needs at least three columns, and column 0 becomes the map key. For
                    // example, the row {"A","B","C"} maps "A" to new Currency("A","B","C"). A
                    // later row with the same key replaces the earlier one, and an empty row array
                    // gives an empty map.
                    String[][] currencyRows = activity.loginResult.getGlobalData().getCurrency().getRows();
                    Map<String, Currency> currencyMap = new HashMap<String, Currency>();
                    for (int i = 0; i < currencyRows.length; i++) {
                        Currency currency = new Currency(currencyRows[i][0], currencyRows[i][1], currencyRows[i][2]);
                        currencyMap.put(currencyRows[i][0], currency);
                    }
                    activity.appContext.getLoginResult().getGlobalData().setCurerncyMap(currencyMap);
                    // The credentials are read from the input fields now, and are saved along with
                    // the two remember flags.
                    activity.saveCredentials(activity.usernameInput.getText().toString(), activity.rememberUsername, activity.passwordInput.getText().toString(), activity.rememberPassword);
                    activity.updateHandler.sendEmptyMessage(4);
                } else {
                    String errorText = activity.loginResult.getResultText();
                    Bitmap errorImage = null;
                    // An empty newRndCode means that no new captcha is needed; errorImage then
                    // stays null and the handler leaves the captcha area as it is.
                    if (!"".equals(activity.loginResult.getNewRndCode())) {
                        String errorImageUrl = activity.serverApiUrl + activity.loginResult.getNewRndCode();
                        errorImage = activity.loginManager.getBitmapFromUrl(errorImageUrl);
                    }
                    Message message = activity.updateHandler.obtainMessage();
                    message.what = 5;
                    LoginErroResult result = new LoginErroResult();
                    result.setBitmap(errorImage);
                    result.setErrText(errorText);
                    // The error code is the non-zero result value, so the handler can turn it into
                    // a message through BusinessExceptionUtils.
                    result.setErrCode(activity.loginResult.getResult());
                    message.obj = result;
                    activity.updateHandler.sendMessage(message);
                }
            }
        } catch (AppException e) {
            Message msg = activity.updateHandler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.updateHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
