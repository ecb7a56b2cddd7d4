package y1;

import android.graphics.Bitmap;

import image.BitmapUtils;

/** Image helpers of PrintOrderDataMaker (a shrunk name): text to image, and scaling to a width. */
public class b {
    public static Bitmap a(String data) {
        return BitmapUtils.toBitmap(data);
    }

    /** The image scaled to the width, its height in proportion. */
    public static Bitmap b(Bitmap image, int width) {
        int height = Math.max(1, Math.round(image.getHeight() * (float) width / image.getWidth()));
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
