package com.prinenex.erp.printe.printutil;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

import com.prinenex.erp.printe.print.PrintPic;

/**
 * CPCL label writer of PrintOrderDataMaker: 58 mm (384 dots) or 80 mm (576 dots) wide. Each item
 * is placed at the current height y; getDataAndReset() puts the form header (its height is known
 * only then) before the items and hands the bytes over (GBK).
 */
public class CPCLWriter {
    protected final int width;
    protected final StringBuilder body = new StringBuilder();
    protected int y;

    public CPCLWriter(int widthType) {
        width = widthType == 80 ? 576 : 384;
    }

    /** EG: the image (black and white) as hex rows at the left edge. */
    public void printImage(Bitmap image) {
        int rowBytes = image.getWidth() / 8;
        byte[] dots = PrintPic.dots(image);
        body.append("EG ").append(rowBytes).append(' ').append(image.getHeight()).append(" 0 ").append(y).append(' ');
        for (byte dot : dots) {
            body.append(String.format("%02X", dot & 0xFF));
        }
        body.append("\r\n");
        y += image.getHeight();
    }

    /** A line gap. */
    public void lineGap() {
        y += 8;
    }

    /** Text lines in font 24; big = doubled size, bold and centred. */
    public void printText(String text, int big, boolean bold) {
        int lineHeight = big > 0 ? 48 : 24;
        body.append(bold ? "CENTER\r\nSETBOLD 1\r\n" : "LEFT\r\n");
        if (big > 0) {
            body.append("SETMAG 2 2\r\n");
        }
        for (String line : text.split("\n")) {
            body.append("TEXT 24 0 0 ").append(y).append(' ').append(line).append("\r\n");
            y += lineHeight;
        }
        if (big > 0) {
            body.append("SETMAG 0 0\r\n");
        }
        body.append(bold ? "SETBOLD 0\r\nLEFT\r\n" : "");
    }

    /** Cells on one line in equal columns. */
    public void printInOneLine(String[] cells) {
        for (int c = 0; c < cells.length; c++) {
            body.append("TEXT 24 0 ").append(c * width / cells.length).append(' ').append(y).append(' ').append(cells[c]).append("\r\n");
        }
        y += 24;
    }

    /** The end of the form: feed to the next label, print. */
    public void endForm() {
        body.append("FORM\r\nPRINT\r\n");
    }

    /** The form (header + items) written since the last call. */
    public byte[] getDataAndReset() {
        String form = "! 0 200 200 " + (y + 8) + " 1\r\nPAGE-WIDTH " + width + "\r\n" + body;
        body.setLength(0);
        y = 0;
        return form.getBytes(Charset.forName("GBK"));
    }
}
