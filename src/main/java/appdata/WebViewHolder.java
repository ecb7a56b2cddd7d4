package appdata;

import com.tencent.smtt.sdk.WebView;

/** The web shell's page, for screens that call its JavaScript (set by the web shell's host). */
public class WebViewHolder {
    public static WebView webView;
}
