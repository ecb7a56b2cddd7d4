package web;

import android.app.Activity;

import com.prinenex.erp.widget.MyWebView;

/**
 * The object pages reach as window.prineNexWeb: it belongs to one web view of one screen and hands
 * the pages' requests to the callback (the shell).
 */
public class AppJsBridge {
    public final Activity activity;
    public final MyWebView webView;
    public JsCallback callback;

    public AppJsBridge(Activity activity, MyWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
