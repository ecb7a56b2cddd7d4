/*
 * Holds one text cell: its content string, an int width and an int alignment code, each stored and
 * returned unchanged by plain accessors.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrintTextBean {


    private String Cell ;

    private int Width;
    private int Align;

    public int getAlign() {
        return Align;
    }

    public void setAlign(int align) {
        Align = align;
    }

    public String getCell() {
        return Cell;
    }

    public void setCell(String cell) {
        Cell = cell;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
