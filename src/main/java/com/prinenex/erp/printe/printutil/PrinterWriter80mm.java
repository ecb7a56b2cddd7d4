package com.prinenex.erp.printe.printutil;

/** ESC/POS writer for 80 mm paper (48 columns). */
public class PrinterWriter80mm extends PrinterWriter {
    public PrinterWriter80mm(int height) {
        super(height);
    }

    @Override
    protected int columns() {
        return 48;
    }
}
