/*
 * WebView client for a single help page. It shows a network-failure toast on load errors and
 * cancels loads that hit an SSL error. Every link navigation is rebuilt into the url of the
 * current help entry and loaded instead.
 */
package com.prinenex.erp;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prinenex.erp.global.system.AppConstants;

import java.io.UnsupportedEncodingException;

final class HelpWebViewClient extends WebViewClient {
    final HelpWebActivity activity;

    HelpWebViewClient(HelpWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity.getApplicationContext(), "网络连接失败 ,请连接网络。", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * 不论请求的url是什么，始终加载当前帮助条目的页面
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For example, with parentPosition 1 and childPosition 2 the url is serverUrl +
        // "/mobile/cshelp/" + HELP_TITLES_RES.get(1) + "/" + HELP_CHILD_TITLES_RES.get(1)[2] +
        // ".html". Both indices must be in range, or the lookups throw.
        activity.url = activity.config.getServerUrl() + "/mobile/cshelp/" + AppConstants.HELP_TITLES_RES.get(activity.parentPosition) + "/" + AppConstants.HELP_CHILD_TITLES_RES.get(activity.parentPosition)[activity.childPosition] + ".html";
        try {
            view.loadUrl(new String(activity.url.getBytes(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returning true stops WebView from loading the originally requested url.
        return true;
    }
}
