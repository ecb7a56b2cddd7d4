package me.jessyan.autosize;

import android.content.Context;

/**
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by a registry). Screen adaptation
 * is left to Android: the set-up calls are taken and do nothing more.
 */
public class AutoSize {
    public static void initCompatMultiProcess(Context context) {
    }
}
