/*
 * Holds a row of two cells, each a name string paired with an int width, through plain getters and
 * setters. Values are stored exactly as passed. Names start null and widths 0.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrintTwoCellBean {


    /**
     * The first and second name and width fields pair by ordinal.
     */
    private String firstCellName;
    private int firstCellWidth;
    private String secondCellName;
    private int secondCellWidth;


    public String getFirstCellName() {
        return firstCellName;
    }

    public void setFirstCellName(String firstCellName) {
        this.firstCellName = firstCellName;
    }

    public int getFirstCellWidth() {
        return firstCellWidth;
    }

    public void setFirstCellWidth(int firstCellWidth) {
        this.firstCellWidth = firstCellWidth;
    }

    public String getSecondCellName() {
        return secondCellName;
    }

    public void setSecondCellName(String secondCellName) {
        this.secondCellName = secondCellName;
    }

    public int getSecondCellWidth() {
        return secondCellWidth;
    }

    public void setSecondCellWidth(int secondCellWidth) {
        this.secondCellWidth = secondCellWidth;
    }


}
