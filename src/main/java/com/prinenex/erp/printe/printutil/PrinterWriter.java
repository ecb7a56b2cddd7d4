package com.prinenex.erp.printe.printutil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * ESC/POS receipt writer of PrintOrderDataMaker: commands and GBK text collect in a buffer,
 * getDataAndReset() hands it over. height is the line spacing in dots that setLineGap() sets after
 * an image (0: the printer's default).
 */
public abstract class PrinterWriter {
    public static final Charset GBK = Charset.forName("GBK");
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected final int height;

    public PrinterWriter(int height) {
        this.height = height;
    }

    /** Characters (half-width columns) per line at the normal font size. */
    protected abstract int columns();

    protected void write(int... bytes) {
        for (int x : bytes) {
            out.write(x);
        }
    }

    /** ESC @: initialise the printer. */
    public void init() {
        write(0x1B, 0x40);
    }

    /** ESC a 1: centre. */
    public void setAlignCenter() {
        write(0x1B, 0x61, 1);
    }

    /** ESC E 1: bold on. */
    public void setEmphasizedOn() {
        write(0x1B, 0x45, 1);
    }

    /** ESC E 0: bold off. */
    public void setEmphasizedOff() {
        write(0x1B, 0x45, 0);
    }

    /** GS ! n: font size 0 (normal) or larger (double width and height). */
    public void setFontSize(int size) {
        write(0x1D, 0x21, size == 0 ? 0x00 : 0x11);
    }

    /** The text, GBK-encoded. */
    public void print(String text) {
        write(text.getBytes(GBK));
    }

    /** LF: print the line. */
    public void printLineFeed() {
        write(0x0A);
    }

    /** Line spacing after an image: ESC 3 height, or ESC 2 (default). */
    public void setLineGap() {
        if (height > 0) {
            write(0x1B, 0x33, Math.min(height, 255));
        } else {
            write(0x1B, 0x32);
        }
    }

    /** Raw bytes (an image command). */
    public void write(byte[] data) {
        out.write(data, 0, data.length);
    }

    /** Cells on one line in equal columns, the last one right-aligned, then LF. */
    public void printInOneLine(String[] cells) {
        int count = Math.max(cells.length, 1), column = columns() / count;
        StringBuilder line = new StringBuilder();
        for (int c = 0; c < cells.length; c++) {
            String cell = cells[c] == null ? "" : cells[c];
            while (width(cell) > column - (c < cells.length - 1 ? 1 : 0) && cell.length() > 0) {
                cell = cell.substring(0, cell.length() - 1);
            }
            StringBuilder pad = new StringBuilder();
            for (int w = width(cell); w < column; w++) {
                pad.append(' ');
            }
            line.append(c == cells.length - 1 && c > 0 ? pad + cell : cell + pad);
        }
        print(line.toString());
        printLineFeed();
    }

    private static int width(String text) {
        return text.getBytes(GBK).length;
    }

    /** ESC d 4 then GS V 1: feed four lines and cut. */
    public void feedPaperCut() {
        write(0x1B, 0x64, 4, 0x1D, 0x56, 1);
    }

    /** The bytes written since the last call. */
    public byte[] getDataAndReset() {
        byte[] data = out.toByteArray();
        out.reset();
        return data;
    }
}
