package com.prinenex.erp.printe.print;

/** The ESC/POS framing of a raster image. */
public class GPrinterCommand {
    /** ESC @ (reset) before, LF (print) after the image. */
    public static final byte[] reset = {0x1B, 0x40};
    public static final byte[] print = {0x0A};
}
