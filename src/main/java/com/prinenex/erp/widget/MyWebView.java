/*
 * Configures a web view from the smtt SDK to host a web app inside the Android client, and wires
 * up its callbacks. The constructor sets up the shared WebEnvironment, the web settings, cookies,
 * two client objects and a thin progress bar drawn over the page. ViewClient injects the all.js
 * asset at each page start and calls the page's onPageFinish hook when loading ends. It also sends
 * map links and tel: links to other apps. ChromeClient drives the progress bar and shows script
 * alerts as native dialogs. For file inputs, it saves the page's callback and then requests
 * storage permission through the static requestStoragePermission.
 */
package com.prinenex.erp.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.prinenex.erp.R;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logging.LogUtil;
import permission.PermissionRequest;



import kotlin.text.Charsets;

import androidx.core.content.ContextCompat;

public class MyWebView extends WebView {

    public static final int defaultCode = 0;
    /**
     * Context given at construction. It is used for the alert dialog, for starting activities, for
     * reading assets and for building the permission request.
     */
    public Context context;
    /**
     * Most recent script alert dialog. Each onJsAlert call replaces it, so only the latest dialog
     * can be reached through this field.
     */
    public AlertDialog alertDialog;
    /**
     * Created in the constructor and added as a child view. ChromeClient shows it while a page
     * loads and hides it when progress reaches 100.
     */
    public ProgressBar progressBar;

    /**
     * Chains to the three-argument constructor with no attributes and style 0, so every way of
     * creating the view runs the same setup.
     */
    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //确保WebEnvironment单例已创建
        if (WebEnvironment.instance == null) {
            synchronized (WebEnvironment.class) {
                if (WebEnvironment.instance == null) {
                    WebEnvironment.instance = new WebEnvironment();
                }
            }
        }

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);// 启用js脚本解释器，默认为false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新的窗口，默认为false
        settings.setSupportZoom(true);// 支持缩放
        settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);// 启用DOM storage
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 使用默认缓存模式
        // Cache files go under the root of the app's external files directory.
        settings.setAppCachePath(this.getContext().getExternalFilesDir(null).getAbsolutePath());// 设置应用缓存路径
        settings.setAppCacheEnabled(true);// 启用应用缓存
        settings.setDefaultTextEncodingName("UTF-8");// 默认的编码格式
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setBlockNetworkImage(false);// 不阻止加载网络图片
        settings.setTextZoom(100); // 防止字体随系统字号改变
        //使Webkit支持跨域
        try {
            // The method is looked up and invoked by reflection so that construction continues
            // whatever the runtime settings class offers. Each failure is printed and setup goes
            // on.
            Method m = this.getSettings().getClass().getMethod(
                    "setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
            if (m != null) {
                m.invoke(this.getSettings(), true);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        setWebContentsDebuggingEnabled(false);//关闭调试

        //添加客户端支持
        this.setWebViewClient(new ViewClient());
        this.setWebChromeClient(new ChromeClient());

        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookie acceptance is set per web view, so every instance sets it here.
        cookieManager.setAcceptThirdPartyCookies(this, true);

        //设置进度条drawable
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The horizontal style gives a determinate bar that setProgress can fill. The bar spans
        // the full width and is 4 pixels high.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4);
        progressBar.setLayoutParams(lp);
        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.myprogress);
        progressBar.setProgressDrawable(drawable);
        // Added as a child of the web view itself, so it sits over the top edge of the page
        // content.
        addView(progressBar);
    }

    /**
     * Saved by onShowFileChooser just before the permission request. Each new file request from
     * the page overwrites it.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Single-Uri counterpart, saved by the older openFileChooser path.
     */
    public ValueCallback<Uri> uploadMessage;
    public ActivityResultLauncher<Intent> fileChooserLauncher;

    /**
     * Stores the launcher supplied by the hosting screen; this class only keeps the reference.
     */
    public void setResultLauncher(ActivityResultLauncher<Intent> fileChooserLauncher) {
        this.fileChooserLauncher = fileChooserLauncher;
    }

    //web的插件处理A
    public final class ViewClient extends WebViewClient {

        /*
         * onPageStarted 是webview开始加载页面时回调，且是仅在main frame加载时被调用
         * 可通过设置超时去自定义资源加载失败的提示页面，也可做别的关于页面开始加载的处理，如dialog
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //读取并注入assets中的all.js
            String js = "";
            // Reads the whole all.js asset on every main-frame page start rather than caching it,
            // and try-with-resources closes the stream. Any read failure leaves js empty, so
            // nothing is injected.
            try (InputStream stream = context.getResources().getAssets().open("all.js")) {
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                js = new String(buffer, Charsets.UTF_8);
            } catch (Exception e) {
                // 读取失败时不注入
            }
            if (!TextUtils.isEmpty(js)) {
                LogUtil.w("TAG_loadHtmlJs", "注入plus对象");
                // JsCallback receives whatever value the injected script evaluates to.
                view.evaluateJavascript(js, new JsCallback());
            }
        }

        /*
         * onPageFinished 是页面加载完成时回调，是仅在main frame时调用
         * 同样可通过判断url和错误码，去自定义资源加载失败的提示页面，也可做别的关于页面加载完成的处理，如dialog
         * 或在该回调中注入Js代码，改变html内容
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // 只是不加载#，不影响#的跳转
            if (!TextUtils.isEmpty(url) && url.endsWith("#")) {
                return;
            }
            // Calls onPageFinish, which the loaded page is expected to define. The leading
            // "javascript:" parses as a label in script syntax, so the call still runs.
            view.evaluateJavascript("javascript:window.onPageFinish()", new JsCallback());
        }

        /*
         * onReceivedError 是页面加载出错时回调（旧接口）
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
        }

        /**
         * 多种URL处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.w("TagWebView", url);
            // A URL containing either map host, over http or https, is opened by another app
            // through ACTION_VIEW. Returning true stops the web view from loading it as well.
            if (url.contains("http://map.qq.com/")
                    || url.contains("https://map.qq.com/")
                    || url.contains("http://map.baidu.com/")
                    || url.contains("https://map.baidu.com/")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /*
         * onReceivedError 是WebView加载页面中资源发生错误时回调，与response码无关
         * 可通过post resource的request中的url和 error中的description去自定义资源加载失败的提示页面，也可做别的关于资源加载失败的处理
         *
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                String title = error.getDescription().toString();
            }
        }
    }

    //web的插件处理B
    public final class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, progress 40 shows the bar filled to 40. Progress 100 hides it until a
            // later load reports less than 100.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        //支持js的alert弹窗
        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                                 final JsResult result) {
            // Returning true at the end tells the web view that the app handles window.alert
            // itself. The page's script then waits until the JsResult is confirmed or cancelled.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("示例公司");
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton(android.R.string.ok,
                    new ConfirmListener(result));
            // Not cancelable, so tapping outside does nothing. Only OK, which confirms through
            // ConfirmListener, or the back key, which cancels, releases the script.
            alertDialog.setCancelable(false);
            MyWebView.this.alertDialog = alertDialog.create();
            MyWebView.this.alertDialog.show();
            // 按返回键时取消js弹窗并关闭对话框
            MyWebView.this.alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acts on the first back-key event it sees (key down): it cancels the result,
                    // dismisses the dialog and returns true to consume the key. Other keys pass
                    // through.
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        result.cancel();
                        MyWebView.this.alertDialog.dismiss();
                        return true;
                    } else {
                        return false; // 默认返回 false
                    }
                }
            });
            return true;
        }

        //接收网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.contains("404") || title.contains("500")
                    || title.contains("Error")
                    || title.contains("找不到网页") || title
                    .contains("网页无法打开")) {
                // 错误页面标题，暂不处理
            }
        }

        // Android 5.0及以上的文件选择
        @Override
        public boolean onShowFileChooser(WebView webView
                , ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Keeps the page's callback and then asks for storage permission. Returning true
            // claims the request, so the page waits for that callback to be answered.
            uploadMessageArray = filePathCallback;
            requestStoragePermission(MyWebView.this);
            return true;
        }

        // For Android  >= 4.1
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Older entry point with a single-Uri callback; it takes the same permission step.
            uploadMessage = valueCallback;
            requestStoragePermission(MyWebView.this);
        }
    }

    //OK按钮事件
    public final class ConfirmListener implements DialogInterface.OnClickListener {

        /**
         * The pending alert result, confirmed when OK is tapped.
         */
        public final JsResult result;

        public ConfirmListener(JsResult result) {
            this.result = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }

    }

    /**
     * Builds a PermissionRequest on the view's context for external-storage write and read. It
     * hands the result to a PermissionCallback that holds the same view, including its saved file
     * callbacks and launcher.
     */
    public static void requestStoragePermission(MyWebView webView) {
        PermissionRequest permission = new PermissionRequest(webView.context);
        permission.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.request(new PermissionCallback(webView));
    }

}
