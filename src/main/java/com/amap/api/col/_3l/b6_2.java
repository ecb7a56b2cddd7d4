package com.amap.api.col._3l;

import android.content.Context;

/** Size helper of the newer code (a shrunk name): dp to px; the ESC/POS framing of a raster image. */
public class b6_2 {
    /** ESC @ (reset) before, LF (print) after the image. */
    public static final byte[] g = {0x1B, 0x40};
    public static final byte[] h = {0x0A};

    public static int Y(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
