package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes and barcodes drawn with zxing core. A QR code may carry a logo in its centre (a fifth of
 * its side; the high error correction level keeps it readable); a CODE 128 barcode may carry its
 * text below it (textSize > 0). The result goes to the callback (null if the content can't be encoded).
 */
public class CodeUtils {
    public interface Callback {
        void onResult(Bitmap bitmap);
    }

    public static void createQRCode(String content, int size, Bitmap logo, Callback callback) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            Bitmap bitmap = draw(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints), 0);
            if (logo != null) {
                int side = size / 5, left = (size - side) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
            }
            callback.onResult(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            callback.onResult(null);
        }
    }

    public static void createBarCode(String content, int width, int height, int textSize, Callback callback) {
        try {
            Bitmap bitmap = draw(new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height), textSize);
            if (textSize > 0) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(textSize * 0.8f);
                paint.setTextAlign(Paint.Align.CENTER);
                new Canvas(bitmap).drawText(content, width / 2f, height + textSize * 0.8f, paint);
            }
            callback.onResult(bitmap);
        } catch (IllegalArgumentException e) {
            callback.onResult(null);
        }
    }

    /** The matrix in black on white, with extra white rows below. */
    private static Bitmap draw(BitMatrix matrix, int extraRows) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * (h + extraRows)];
        java.util.Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * w + x] = Color.BLACK;
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h + extraRows, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }
}
