/*
 * Hosts a single WebView screen on top of BaseActivity. getLayoutId, initView, initData and
 * onDestroy are final, so subclasses supply only init, getPageUrl and navigateTo. initView
 * configures the settings, registers a JavaScript bridge under jsInterfaceName, installs the
 * custom clients and overlays a thin progress bar; initData then loads getPageUrl. Page progress
 * drives the bar, page titles update the nav bar unless fixedTitle is set, and fullscreen video
 * goes into a VideoContainer on the decor view. The back key and the left title button step back
 * through web history, but finish once the current entry's original URL equals the start page.
 */
package com.prinenex.work.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 *    desc   : 自定义 带进度条的 WebView 的 Activity 基类
 */
public abstract class BaseWebActivity extends BaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Name under which JsInterface is exposed to page scripts; onDestroy removes the bridge by
     * this same name.
     */
    public String jsInterfaceName = "injectedObject";
    /**
     * 固定标题，为空时使用网页标题
     */
    public String fixedTitle = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initView() {
        // The id must exist in the layout fixed by getLayoutId.
        webView = findViewById(R.id.baseWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 启用 JS
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true); //支持缩放
        settings.setUseWideViewPort(true);//设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true); //自适应屏幕
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        settings.setAllowFileAccess(true);//设置可以访问文件
        WebView.setWebContentsDebuggingEnabled(false); //关闭 WebView 调试
        // Page scripts reach openPage and closePage through the object named by jsInterfaceName.
        webView.addJavascriptInterface(new JsInterface(), jsInterfaceName);//js -- android 调用
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomChromeClient());

        // Lets this WebView accept third-party cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        progressBar = new ProgressBar(BaseWebActivity.this, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 4 raw pixels tall, not dp.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        // Added as a child of the WebView, so it sits over the top edge of the page.
        webView.addView(progressBar);

        // Subclass init runs last, once the WebView and its clients exist; BaseActivity then calls
        // initData, which loads the page.
        init();
    }

    /**
     * 初始化数据
     */
    public abstract void init();

    @Override
    public final void onDestroy() {
        // super runs first so BaseActivity cancels requests and closes dialogs; then the bridge is
        // removed and the WebView destroyed, leaving webView null.
        super.onDestroy();
        webView.removeJavascriptInterface(jsInterfaceName);
        webView.destroy();
        webView = null;
    }

    /**
     * 定义类，用于处理与原生页面的交互。
     */
    public final class JsInterface {
        /**
         * 原生页面跳转另一个页面。
         *
         * @param url 跳转页面地址：可以是相对地址，也可以是绝对地址
         */
        @JavascriptInterface
        public void openPage(String url) {
            // Anything not beginning with "http" (which also covers "https") is treated as
            // relative and prefixed with the fixed site base. For example, "order/list" becomes
            // that base followed by "order/list".
            if (!(url.startsWith("http") || url.startsWith("https"))) {
                navigateTo("http://www.appsite.example/" + url);
            } else {
                navigateTo(url);
            }
        }

        /**
         * 关闭当前页面。
         */
        @JavascriptInterface
        public void closePage() {
            // Goes through BaseActivity.finish, so the global references are cleared.
            finish();
        }
    }

    /**
     * 定义类，实现自定义 WebViewClient。
     */
    public final class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /* 如果需要重定向，做统一处理，请在这里进行重写！*/
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            /* 请在这里进行重写！*/
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误的页面不加载（取消，加载不会一直挂起）；之后的页面不接受 http 与 https 混合的模式。
            handler.cancel();
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);// 设置所有网页不可混合使用
        }
    }

    /**
     * 定义类，实现自定义 WebChromeClient。
     */
    public final class CustomChromeClient extends WebChromeClient {

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(BaseWebActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden, and any lower value shows it again, so each new navigation
            // brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完成
            } else {
                progressBar.setVisibility(View.VISIBLE);//开始加载
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Web titles are used only while fixedTitle is empty; an empty page title never
            // overwrites the current one.
            if (TextUtils.isEmpty(fixedTitle) && !TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 设置屏幕为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The orientation switch above comes before this check, so a rejected second request
            // still leaves the screen in landscape. Only one custom view is shown at a time, and
            // extra ones are told at once that they are hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The container and the video view both use fullscreenLayoutParams, so they fill the
            // decor view.
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            customViewContainer = new VideoContainer(BaseWebActivity.this);
            customViewContainer.addView(view, fullscreenLayoutParams);
            decorView.addView(customViewContainer, fullscreenLayoutParams);
            customView = view;
            // 设置全屏模式
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Kept so onHideCustomView can tell the WebView its view has gone.
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // 退出全屏，恢复初始竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Portrait is restored even when no custom view was shown.
            if (customView == null) return;

            // 退出全屏模式
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.removeView(customViewContainer);
            customViewContainer = null;
            customView = null;
            // The container is removed and the fields cleared before the WebView is notified, so a
            // new onShowCustomView call starts from a clean state.
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定义静态内部类，全屏视频容器。
     */
    public static final class VideoContainer extends FrameLayout {
        public VideoContainer(Context context) {
            super(context);
            // Black backdrop behind the video.
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes every touch so nothing under the fullscreen video receives it.
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key presses are handled, and only while the WebView has history; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                // Being back on the start page closes the screen even if history remains. Example:
                // start page A, then links to B and back to A: at A, back finishes the activity.
                if (webView.getOriginalUrl().equals(getPageUrl())) {
                    finish();
                } else {
                    webView.goBack();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理替换返回键
     */
    @Override
    public void onLeftClick() {
        // Same rule as the back key; with no history it falls through to BaseActivity, which
        // finishes.
        if (webView.canGoBack()) {
            if (webView.getOriginalUrl().equals(getPageUrl())) {
                finish();
            } else {
                webView.goBack();
            }
            return;
        }
        super.onLeftClick();
    }

    /**
     * 静态值
     */
    public static final int DEFAULT_VALUE = 0;

    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoContainer customViewContainer;

    /**
     * -1 is MATCH_PARENT for both width and height; one instance is shared by the container and
     * the video view.
     */
    public final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(-1, -1);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_web2;
    }

    @Override
    public final void initData() {
        // Runs after initView, so the WebView is already configured.
        webView.loadUrl(getPageUrl());
    }

    /**
     * 原生页面跳转另一个页面 Base 方法。
     *
     * @param pageUrl 跳转页面地址：可以是相对地址，也可以是绝对地址
     */
    public abstract void navigateTo(String pageUrl);

    public abstract String getPageUrl();
}
