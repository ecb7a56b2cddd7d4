/*
 * WebView client for the feedback page. It shows a network-failure toast when a load fails and
 * cancels any load that hits an SSL error. Every link navigation is sent back to the activity's
 * adviceUrl, so the view stays on the feedback page.
 */
package com.prinenex.erp;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

final class FeedbackWebViewClient extends WebViewClient {
    final FeedbackWebActivity activity;

    FeedbackWebViewClient(FeedbackWebActivity activity) {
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
     * 不论请求的url是什么，始终加载反馈页面地址
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            view.loadUrl(new String(activity.adviceUrl.getBytes(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returning true tells WebView that the navigation was handled here, so the requested url
        // itself is never loaded.
        return true;
    }
}
