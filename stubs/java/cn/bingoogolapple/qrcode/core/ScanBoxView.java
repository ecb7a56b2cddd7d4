package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for BGAQRCode's ScanBoxView (not served by a registry): the scan frame's tip text. */
public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
        setText("将二维码/条码放入框内，即可自动扫描");
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
