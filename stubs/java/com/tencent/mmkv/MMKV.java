package com.tencent.mmkv;

import android.content.Context;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv): its native library does not load on the JVM host.
 * Only the initialise call the app makes: it sets the root folder (files/mmkv) and returns it.
 */
public class MMKV {
    private static String rootDir;

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        new java.io.File(rootDir).mkdirs();
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }
}
