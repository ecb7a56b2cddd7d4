/*
 * Shares the web view's pending upload callbacks with MyWebView, reading and clearing them.
 * onGranted falls back to onDenied when not every permission was granted or no launcher is set.
 */
package com.prinenex.erp.widget;

import android.content.Intent;

import com.prinenex.erp.widget.MyWebView;

import java.util.List;

/** The web view's file chooser, once storage may be read: picks a file, or tells the page none came. */
public class PermissionCallback implements permission.PermissionCallback {
    private final MyWebView webView;

    public PermissionCallback(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        if (all && webView.fileChooserLauncher != null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            webView.fileChooserLauncher.launch(Intent.createChooser(intent, "选择文件"));
        } else {
            onDenied(false);
        }
    }

    @Override
    public void onDenied(boolean never) {
        if (webView.uploadMessageArray != null) {
            webView.uploadMessageArray.onReceiveValue(null);
            // Nulling the callback after answering it means a later denial finds nothing and never
            // answers twice.
            webView.uploadMessageArray = null;
        }
        if (webView.uploadMessage != null) {
            webView.uploadMessage.onReceiveValue(null);
            webView.uploadMessage = null;
        }
    }
}
