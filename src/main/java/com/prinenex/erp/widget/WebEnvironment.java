package com.prinenex.erp.widget;

import com.tencent.smtt.sdk.QbSdk;

/** The web views' shared environment, made once by the first web view: whether the X5 core serves them. */
public class WebEnvironment {
    public static volatile WebEnvironment instance;
    public final boolean x5Core = QbSdk.isX5Core();
}
