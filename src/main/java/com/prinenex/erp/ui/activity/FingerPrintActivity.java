/*
 * Shows a fingerprint login screen for the last user and starts fingerprint authentication as soon
 * as the view is built. startFingerprintAuth fills a FingerprintConfig, copies some of its values
 * into FingerprintAuthParams and passes them with the shared callback to FingerprintManager. On
 * success the callback closes this screen and calls willLogin() in the shared WebView. The cancel,
 * password-login and change-user actions all simply finish the activity, the last two after
 * sending a statistics event. Back also finishes MainActivity.instance, and onPause finishes this
 * screen, so it does not stay open in the background.
 */
package com.prinenex.erp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.work.base.BaseActivity;

import prefs.AppPreferences;
import appdata.WebViewHolder;

import fingerprint.FingerprintConfig;
import fingerprint.FingerprintListener;
import fingerprint.FingerprintManager;

import fingerprintauth.FingerprintAuthParams;
import statistics.LoginStatistics;

import dialog.DialogListeners;
import compat.PermissionUtils;

public class FingerPrintActivity extends BaseActivity {

    public static final int loginType = 0;

    public TextView lastUserText;
    public TextView passwordLoginView;
    public TextView changeUserView;//切换用户

    @Override
    public int getLayoutId() {
        return 2131492897;
    }

    @Override
    public void initView() {
        /*
         * 启动指纹识别
         * */
        startFingerprintAuth();

        //取消指纹验证
        (findViewById(R.id.tv_cancel)).setOnClickListener(view -> finish());


        lastUserText = findViewById(R.id.username);
        passwordLoginView = findViewById(R.id.password);
        changeUserView = findViewById(R.id.changeUser);

        // Shows the stored last-login user text, or an empty label when none is stored.
        String userType = AppPreferences.getPreferences(this).getString("LAST_LOGIN_USERINFO", "");
        lastUserText.setText(userType);

        //密码登录页面
        passwordLoginView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginStatistics.getInstance().sendEvent("usePwdToLogin");
                finish();
            }
        });
        //切换用户
        changeUserView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginStatistics.getInstance().sendEvent("changeUser");
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void listener() {

    }

    public FingerprintListener callback = new FingerprintListener() {
        //无指纹录入
        @Override
        public void onNotEnrolled() {
            // The dialog cannot be dismissed by tapping outside it: the positive button opens the
            // system security settings so the user can enrol a fingerprint, and the negative
            // button uses the shared cancel listener.
            new AlertDialog.Builder(FingerPrintActivity.this)
                    .setTitle(getString(2131820584))
                    .setMessage("您还没有录入指纹,请录入指纹后再登录或使用其他方式登录")
                    .setCancelable(false)
                    .setPositiveButton("录入指纹", (dialog, which) -> startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS)))
                    .setNegativeButton(getString(2131820575), DialogListeners.cancelListener)
                    .create()
                    .show();
        }

        //取消指纹验证
        @Override
        public void onCancel() {
        }

        @Override
        public void onAuthSuccess() {
            // The screen is finished first, then willLogin() runs in the WebView held statically
            // by WebViewHolder.
            showDialog("正在登录，请稍后...");
            finish();
            //JS回调
            WebViewHolder.webView.loadUrl("javascript:willLogin()");
        }

        @Override
        public void onAuthFailed() {
        }

        @Override
        public void onAuthError() {
            Toast.makeText(FingerPrintActivity.this, getString(2131820579), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthStart() {
        }
    };


    public void startFingerprintAuth() {
        FingerprintConfig config = new FingerprintConfig(this);
        config.cancelable = true;
        config.callback = callback;

        config.titleColor = PermissionUtils.getColor(this, 2131099686);

        FingerprintManager manager;
        // API 28 and up and API 23 to 27 get the same manager; below API 23 the callback's
        // onAuthError shows the error toast and authentication is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager = FingerprintManager.getInstance();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = FingerprintManager.getInstance();
        } else {
            config.callback.onAuthError();
            return;
        }

        // Authentication runs only when the manager reports it is available for this context and
        // callback.
        if (manager.isAvailable(config.context, config.callback)) {
            FingerprintAuthParams params = new FingerprintAuthParams();
            // Resource ids are zero and all texts are null, so only the color, hint and cancelable
            // flag are carried over from the config.
            params.titleRes = 0;
            params.iconRes = 0;
            params.color = config.titleColor;
            params.hint = config.hint;
            params.cancelable = config.cancelable;
            params.title = null;
            params.subtitle = null;
            params.description = null;
            params.negativeText = null;
            manager.authenticate(config.context, params, config.callback);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed, so the default back handling does not run: it closes
        // MainActivity.instance as well as this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            MainActivity.instance.finish();
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FingerLogin", "FingerPrintActivity::onDestroy");
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("FingerLogin", "FingerPrintActivity::onPause");
        // Finishing on pause ends this screen whenever it goes to the background, including while
        // the security settings opened by the enrol dialog are shown.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FingerLogin", "FingerPrintActivity::onResume");
    }
}
