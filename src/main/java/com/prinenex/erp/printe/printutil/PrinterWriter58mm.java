package com.prinenex.erp.printe.printutil;

/** ESC/POS writer for 58 mm paper (32 columns). */
public class PrinterWriter58mm extends PrinterWriter {
    public PrinterWriter58mm(int height) {
        super(height);
    }

    @Override
    protected int columns() {
        return 32;
    }
}
