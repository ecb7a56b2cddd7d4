package jsbridge;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/** Calls a page's JavaScript callback with a status and a JSON argument. */
public class JsUtil {
    public static void execCallback(WebView webView, int status, String callbackId, String json) {
        if (webView == null || callbackId == null || callbackId.isEmpty()) {
            return;
        }
        String js = "javascript:window.prineNexCallback&&window.prineNexCallback(" + JSONObject.quote(callbackId) + "," + status + "," + json + ")";
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(js));
    }
}
