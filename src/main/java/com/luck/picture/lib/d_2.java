package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.adapter.b;

/** The launch page's privacy dialog action under its second shrunk name (see b). */
public class d_2 extends b {
    public d_2(Activity activity, int code) {
        super(activity, code);
    }
}
