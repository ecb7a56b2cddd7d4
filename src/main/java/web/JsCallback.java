/*
 * Declares everything a page can ask of the native shell: scanning, printing, camera and video,
 * Bluetooth and network checks, password input, windows, screens and reloads. Every method but
 * getScanType and getPrintInfo returns nothing; those two hand a String straight back. Calls that
 * take a callbackId carry that string along with the request.
 */
package web;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the web app's pages ask of the native shell through AppJsBridge (the shell implements it). */
public interface JsCallback {
    void scanDocument(WebView webView, JSONArray params);

    void controlCamera();

    void print(WebView webView, JSONArray params);

    void printTicket(WebView webView, JSONArray params);

    void getPdaInfo(WebView webView, String callbackId, JSONObject json);

    void convertImageToText(String value, String functionName);

    void takePhoto();

    void scanBluetooth(WebView webView, String callbackId, JSONObject json);

    void checkNetwork(WebView webView, String callbackId);

    void recordVideo(int quality);

    void openPasswordInput();

    void closePasswordInput();

    void reconnect(String callbackId);

    void scanQRCode(WebView webView, String callbackId);

    void recognizeExpressBill(WebView webView, String callbackId);

    void closeWindow(String windowId);

    void openActivity(WebView webView, JSONArray params);

    void refreshPage();

    void invokeAction(WebView webView, JSONArray params);

    String getScanType();

    String getPrintInfo();

    void closeAllPages();

    void refreshScan();
}
