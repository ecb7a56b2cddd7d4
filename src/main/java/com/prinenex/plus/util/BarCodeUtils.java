/*
 * Keeps the scanner state in static fields: the ZBarView, a start flag, the webview and a callback
 * ID. Any component in the process can set or read them through the accessors. getEncoding guesses
 * which charset a string fits.
 */
package com.prinenex.plus.util;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import io.dcloud.common.DHInterface.IWebview;

public class BarCodeUtils {

    private static ZBarView mZBarView;
    /**
     * Starts as true until setIsNeedStart changes it.
     */
    private static boolean isNeedStart = true;
    private static IWebview iWebview;
    private static String callBackID;

    public static boolean isIsNeedStart() {
        return isNeedStart;
    }

    public static void setIsNeedStart(boolean isNeedStart) {
        BarCodeUtils.isNeedStart = isNeedStart;
    }

    public static ZBarView getmZBarView() {
        return mZBarView;
    }

    public static void setmZBarView(ZBarView pmZBarView) {
        mZBarView = pmZBarView;
    }

    public static IWebview getiWebview() {
        return iWebview;
    }

    public static void setiWebview(IWebview iWebview) {
        BarCodeUtils.iWebview = iWebview;
    }

    public static String getCallBackID() {
        return callBackID;
    }

    public static void setCallBackID(String callBackID) {
        BarCodeUtils.callBackID = callBackID;
    }

    /**
     * Tries GB2312, ISO-8859-1, UTF-8 and then GBK, and returns the first one where encoding and
     * then decoding gives back an equal string. For example, "abc" is plain ASCII, so it passes
     * the first check and returns GB2312. An exception from any charset is swallowed and the next
     * charset is tried.
     */
    public static String getEncoding(String pStr) {
        try {
            if (pStr.equals(new String(pStr.getBytes("GB2312"), "GB2312"))) {
                return "GB2312";
            }
        } catch (Exception e) {
        }
        try {
            if (pStr.equals(new String(pStr.getBytes("ISO-8859-1"), "ISO-8859-1"))) {
                return "ISO-8859-1";
            }
        } catch (Exception e) {
        }
        try {
            if (pStr.equals(new String(pStr.getBytes("UTF-8"), "UTF-8"))) {
                return "UTF-8";
            }
        } catch (Exception e) {
        }
        try {
            if (pStr.equals(new String(pStr.getBytes("GBK"), "GBK"))) {
                return "GBK";
            }
        } catch (Exception e) {
        }
        // Reached only when every charset failed its round trip or threw.
        return "";
    }
}
