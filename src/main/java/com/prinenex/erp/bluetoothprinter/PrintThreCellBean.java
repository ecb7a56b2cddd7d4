/*
 * Holds a row of three cells, each a name string paired with an int width, through plain getters
 * and setters. Nothing is checked or computed. Names stay null and widths 0 until set, and any
 * int, including zero or a negative value, is kept as given. With no constructor declared, the
 * implicit no-argument constructor creates an empty instance.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrintThreCellBean {


    /**
     * Each name field pairs with the width field of the same ordinal; the order of declaration
     * does not matter.
     */
    private String firstCellName ;
    private String secondCellName;
    private int firstCellWidth;
    private int secondCellWidth;
    private String thirdCellName;
    private int thirdCellWidth;


    public String getFirstCellName() {
        return firstCellName;
    }

    public void setFirstCellName(String firstCellName) {
        this.firstCellName = firstCellName;
    }

    public String getSecondCellName() {
        return secondCellName;
    }

    public void setSecondCellName(String secondCellName) {
        this.secondCellName = secondCellName;
    }

    public int getFirstCellWidth() {
        return firstCellWidth;
    }

    public void setFirstCellWidth(int firstCellWidth) {
        this.firstCellWidth = firstCellWidth;
    }

    public int getSecondCellWidth() {
        return secondCellWidth;
    }

    public void setSecondCellWidth(int secondCellWidth) {
        this.secondCellWidth = secondCellWidth;
    }

    public String getThirdCellName() {
        return thirdCellName;
    }

    public void setThirdCellName(String thirdCellName) {
        this.thirdCellName = thirdCellName;
    }

    public int getThirdCellWidth() {
        return thirdCellWidth;
    }

    public void setThirdCellWidth(int thirdCellWidth) {
        this.thirdCellWidth = thirdCellWidth;
    }


}
