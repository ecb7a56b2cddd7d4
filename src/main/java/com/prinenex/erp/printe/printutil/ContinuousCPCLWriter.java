package com.prinenex.erp.printe.printutil;

/** CPCL writer for the "XXEZJ" printers, on continuous paper: the form ends with PRINT only. */
public class ContinuousCPCLWriter extends CPCLWriter {
    public ContinuousCPCLWriter(int widthType) {
        super(widthType);
    }

    @Override
    public void endForm() {
        body.append("PRINT\r\n");
    }
}
