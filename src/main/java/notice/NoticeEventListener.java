package notice;

import com.tencent.smtt.sdk.WebView;

/** The web page that listens for notification clicks, and its callback id. */
public class NoticeEventListener {
    public static String callbackId = "";
    public static WebView webview;
}
