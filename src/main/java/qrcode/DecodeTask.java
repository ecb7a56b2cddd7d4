package qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Decodes a picture (a bitmap, or an image file) on a worker thread with the scanner view's decoder,
 * and hands the text (null when none is found) to the view's delegate on the main thread.
 */
public class DecodeTask extends Thread {
    private final Bitmap bitmap;
    private final String path;
    private final ZXingView view;

    public DecodeTask(Bitmap bitmap, ZXingView view) {
        this.bitmap = bitmap;
        this.path = null;
        this.view = view;
    }

    public DecodeTask(String path, ZXingView view) {
        this.bitmap = null;
        this.path = path;
        this.view = view;
    }

    @Override
    public void run() {
        Bitmap picture = bitmap != null ? bitmap : path == null ? null : BitmapFactory.decodeFile(path);
        String result = picture == null ? null : view.processBitmapData(picture);
        view.post(() -> view.onPostParseBitmapOrPicture(result));
    }
}
