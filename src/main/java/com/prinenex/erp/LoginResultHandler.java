/*
 * Main-thread handler for the results of the login worker tasks. It dismisses the progress dialog
 * first for every message. It then handles the bound-check codes 1, 2 and 3, the login codes 4 and
 * 5, a wrong-credential toast for 15 and an error-text toast for -1.
 */
package com.prinenex.erp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prinenex.erp.global.bean.LoginErroResult;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;
import com.prinenex.service.LogService;

final class LoginResultHandler extends Handler {
    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgress();
        switch (msg.what) {
            case 15:
                Toast.makeText(activity, "用户名或密码错误!", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                activity.showMessageDialog(R.drawable.dialog_error_icon, "请在电脑客户端将手机串号与用户名绑定.\n手机串号可在右上角点击设置进入");
                break;
            case 2:
                activity.captchaLayout.setVisibility(View.VISIBLE);
                Bitmap errorImage = (Bitmap) msg.obj;
                activity.logoImage.setImageBitmap(errorImage);
                break;
            case 3:
                // The bound check reports what 3 in its own right, so the login runs only if the
                // user had already asked for it.
                if (activity.loginPending) {
                    activity.attemptLogin();
                }
                break;
            case 4:
                // An extraMessage of "0" closes the login screen straight after success; the
                // return skips the log upload, the update check and super.handleMessage.
                if (activity.extraMessage != null && activity.extraMessage.equals("0")) {
                    activity.finish();
                    return;
                } else {
                    activity.captchaLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "登录成功!", Toast.LENGTH_SHORT).show();
                    // Only upload mode 2 starts a log upload here, on a new thread, so the network
                    // work stays off the main thread.
                    if (2 == LogService.getUploadMode(activity)) {
                        Thread thread = new Thread(new UploadLogTask(this));
                        thread.start();
                    }
                    // After a normal login the update check runs; its what 6 and what -1 results
                    // in LoginUpdateHandler both go on to MainActivity.
                    LoginActivity.checkUpdate(activity);
                }
                break;
            case 5:
                LoginErroResult result = (LoginErroResult) msg.obj;
                // The captcha area is shown only when LoginTask downloaded a new captcha image;
                // otherwise only the error toast appears.
                if (result.getBitmap() != null) {
                    activity.captchaLayout.setVisibility(View.VISIBLE);
                    activity.logoImage.setImageBitmap(result.getBitmap());
                }
                String text = result.getErrText();
                int code = result.getErrCode();
                // The server's text and result code are passed through BusinessExceptionUtils to
                // build the message shown to the user.
                String errorMessage = BusinessExceptionUtils.getErrorInf(text, code, activity);
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
        }
        super.handleMessage(msg);
    }
}
