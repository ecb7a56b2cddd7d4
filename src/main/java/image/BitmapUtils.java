package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Images carried as text: Base64 (with or without a "data:image/...;base64," prefix) to a Bitmap;
 * and scaling to a width.
 */
public class BitmapUtils {
    public static Bitmap toBitmap(String data) {
        String base64 = data.substring(data.indexOf(',') + 1);
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The image scaled to the width, its height in proportion. */
    public static Bitmap scaleToWidth(Bitmap image, int width) {
        int height = Math.max(1, Math.round(image.getHeight() * (float) width / image.getWidth()));
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
