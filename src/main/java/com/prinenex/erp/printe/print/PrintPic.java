package com.prinenex.erp.printe.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Image to printer dots. instance holds the canvas state of PrintOrderDataMaker.getPrintImage: its
 * canvas, paint, bitmap, width, the height drawn and the bytes of one row.
 */
public class PrintPic {
    public static final PrintPic instance = new PrintPic();
    public Canvas canvas;
    public Paint paint;
    public Bitmap bitmap;
    public int width;
    public float height;
    public byte[] row;

    /** A black-and-white copy on white (a pixel darker than mid-grey is black), width cut to a multiple of 8. */
    public static Bitmap toBlackAndWhite(Bitmap image) {
        int w = image.getWidth() / 8 * 8, h = image.getHeight();
        Bitmap bw = Bitmap.createBitmap(Math.max(w, 8), h, Bitmap.Config.ARGB_8888);
        bw.eraseColor(Color.WHITE);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = image.getPixel(x, y);
                int grey = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                if (Color.alpha(p) > 127 && grey < 128) {
                    bw.setPixel(x, y, Color.BLACK);
                }
            }
        }
        return bw;
    }

    /** ESC/POS raster command GS v 0 of a black-and-white image. */
    public static byte[] rasterCommand(Bitmap bw) {
        int rowBytes = bw.getWidth() / 8, h = bw.getHeight();
        byte[] dots = dots(bw);
        byte[] cmd = new byte[8 + dots.length];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0x00;
        cmd[4] = (byte) (rowBytes % 256);
        cmd[5] = (byte) (rowBytes / 256);
        cmd[6] = (byte) (h % 256);
        cmd[7] = (byte) (h / 256);
        System.arraycopy(dots, 0, cmd, 8, dots.length);
        return cmd;
    }

    /** The rows of a black-and-white image, 8 pixels a byte, leftmost in the high bit, black = 1. */
    public static byte[] dots(Bitmap bw) {
        int rowBytes = bw.getWidth() / 8, h = bw.getHeight();
        byte[] dots = new byte[rowBytes * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                if (bw.getPixel(x, y) != Color.WHITE) {
                    dots[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return dots;
    }
}
