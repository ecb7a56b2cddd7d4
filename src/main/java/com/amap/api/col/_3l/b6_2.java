package com.amap.api.col._3l;

import android.content.Context;

/** Size helper of the newer code (a shrunk name): dp to px. */
public class b6_2 {
    public static int Y(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
