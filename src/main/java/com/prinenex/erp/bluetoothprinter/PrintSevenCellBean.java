/*
 * Holds a row of seven cells, each a name string paired with an int width, filled through plain
 * setters and read back through getters. It does no checking or computation. Names stay null and
 * widths 0 until they are set, and any int, including zero or a negative value, is stored as
 * given. toString renders the fields in cell order for logging.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrintSevenCellBean {


    /**
     * Each name field pairs with the width field of the same ordinal. The declarations interleave
     * names and widths, and nothing depends on that order.
     */
    private String firstCellName ;
    private String secondCellName;
    private int firstCellWidth;
    private int secondCellWidth;
    private String thirdCellName;
    private int thirdCellWidth;
    private String fourthCellName;
    private int fourthCellWidth;
    private String fiveCellName;
    private int fiveCellWidth;
    private String sixCellName;
    private int sixCellWidth;
    private String sevenCellName;
    private int sevenCellWidth;

    /**
     * Accessors for cells five to seven come before toString and those for cells one to four come
     * after it; this placement has no effect on behaviour.
     */
    public String getSevenCellName() {
        return sevenCellName;
    }

    public void setSevenCellName(String sevenCellName) {
        this.sevenCellName = sevenCellName;
    }

    public int getSevenCellWidth() {
        return sevenCellWidth;
    }

    public void setSevenCellWidth(int sevenCellWidth) {
        this.sevenCellWidth = sevenCellWidth;
    }

    public String getFiveCellName() {
        return fiveCellName;
    }

    public void setFiveCellName(String fiveCellName) {
        this.fiveCellName = fiveCellName;
    }

    public int getFiveCellWidth() {
        return fiveCellWidth;
    }

    public void setFiveCellWidth(int fiveCellWidth) {
        this.fiveCellWidth = fiveCellWidth;
    }

    public String getSixCellName() {
        return sixCellName;
    }

    public void setSixCellName(String sixCellName) {
        this.sixCellName = sixCellName;
    }

    public int getSixCellWidth() {
        return sixCellWidth;
    }

    public void setSixCellWidth(int sixCellWidth) {
        this.sixCellWidth = sixCellWidth;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so an unset name prints as the text null inside the
        // quotes, for example firstCellName='null'.
        return "PrintSevenCellBean{" +
                "firstCellName='" + firstCellName + '\'' +
                ", secondCellName='" + secondCellName + '\'' +
                ", firstCellWidth=" + firstCellWidth +
                ", secondCellWidth=" + secondCellWidth +
                ", thirdCellName='" + thirdCellName + '\'' +
                ", thirdCellWidth=" + thirdCellWidth +
                ", fourthCellName='" + fourthCellName + '\'' +
                ", fourthCellWidth=" + fourthCellWidth +
                ", fiveCellName='" + fiveCellName + '\'' +
                ", fiveCellWidth=" + fiveCellWidth +
                ", sixCellName='" + sixCellName + '\'' +
                ", sixCellWidth=" + sixCellWidth +
                ", sevenCellName='" + sevenCellName + '\'' +
                ", sevenCellWidth=" + sevenCellWidth +
                ", fiveCellWidth=" + fiveCellWidth +
                '}';
    }

    /**
     * No-argument constructor; an instance starts empty and is filled one field at a time.
     */
    public PrintSevenCellBean() {
    }



    /**
     * Getters return the stored reference or value unchanged, and setters overwrite without
     * comparing to the old value.
     */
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

    public String getFourthCellName() {
        return fourthCellName;
    }

    public void setFourthCellName(String fourthCellName) {
        this.fourthCellName = fourthCellName;
    }

    public int getFourthCellWidth() {
        return fourthCellWidth;
    }

    public void setFourthCellWidth(int fourthCellWidth) {
        this.fourthCellWidth = fourthCellWidth;
    }
}
