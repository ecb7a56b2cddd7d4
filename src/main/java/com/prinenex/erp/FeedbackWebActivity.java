/*
 * Shows the feedback web page inside a WebView, with back and home buttons. The WebView runs with
 * JavaScript on, zoom and multiple windows off, default caching and a default text encoding. The
 * page address carries the login's unique name as uid and mobile=1. FeedbackWebViewClient keeps
 * links that the page opens inside this WebView.
 */
package com.prinenex.erp;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.io.UnsupportedEncodingException;

/**
 * 提交反馈（独立软件盒子）
 */
public class FeedbackWebActivity extends BaseActivity implements
        View.OnClickListener {
    private Button backButton;
    private Button homeButton;
    private WebView webView;
    String adviceUrl;
    @Override
    protected final void initLayout() {
        setContentView(R.layout.web_activity);
    }

    @Override
    protected final void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        backButton = (Button) findViewById(R.id.back_btn);
        homeButton = (Button) findViewById(R.id.home_btn);
    }

    @Override
    protected final void initListeners() {
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        WebSettings webSettings = webView.getSettings();
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        // 编码
        webSettings.setDefaultTextEncodingName("gb2312");// 设置编码格式

        adviceUrl = "http://www.vendor.example/product/advice_cus_mobile.asp?uid="+ appContext.getLoginResult().getGlobalData().getUniqueName() + "&mobile=1";
        Log.i("test","==="+adviceUrl);

        // 设置在当前webView打开链接
        webView.setWebViewClient(new FeedbackWebViewClient(this));

        try {
            // The String constructor declares UnsupportedEncodingException, so the load sits in a
            // try block. If the exception is thrown, only a stack trace is printed and no page is
            // loaded.
            String url = new String(adviceUrl.getBytes(), "utf-8");
            webView.loadUrl(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /** 返回 */
            case R.id.back_btn:
                onBackPressed();
                break;
            /** 主页 */
            case R.id.home_btn:
                finishToMain();
                break;
        }
    }
}
