/*
 * Holds the names and integer widths of five table columns, one name and one width per column,
 * through plain getters and setters with no validation. Unset names stay null and unset widths
 * stay 0, and nothing ties a width to the length of its name.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrintFiveCellBean {

    /**
     * firstCellWidth : 第一列列宽
     * secondCellWidth ：第二列列宽
     * thirdCellWidth ：第三列列宽
     * fourthCellWidth ：第四列列宽
     * fiveCellWidth ：第五列列宽
     */

    private String firstCellName;
    private String secondCellName;
    private String thirdCellName;
    private String fourthCellName;
    /**
     * The fifth column uses the "five" spelling in both its name and width fields, unlike the
     * ordinal forms of the other four.
     */
    private String fiveCellName;
    /**
     * Widths are plain ints with no range check; zero or negative values are kept as given.
     */
    private int firstCellWidth;
    private int secondCellWidth;
    private int thirdCellWidth;
    private int fourthCellWidth;
    private int fiveCellWidth;

    @Override
    public String toString() {
        // The first two names come before their widths, then each later column's name is followed
        // by its width, so the output order differs from the field order.
        return "PrintFiveCellBean{" +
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
                '}';
    }

    /**
     * Accessors are grouped alphabetically rather than by column; each only returns or stores its
     * field.
     */
    public String getFirstCellName() {
        return firstCellName;
    }

    public int getFirstCellWidth() {
        return firstCellWidth;
    }

    public String getFiveCellName() {
        return fiveCellName;
    }

    public int getFiveCellWidth() {
        return fiveCellWidth;
    }

    public String getFourthCellName() {
        return fourthCellName;
    }

    public int getFourthCellWidth() {
        return fourthCellWidth;
    }

    public String getSecondCellName() {
        return secondCellName;
    }

    public int getSecondCellWidth() {
        return secondCellWidth;
    }

    public String getThirdCellName() {
        return thirdCellName;
    }

    public int getThirdCellWidth() {
        return thirdCellWidth;
    }

    public void setFirstCellName(String firstCellName) {
        this.firstCellName = firstCellName;
    }

    public void setFirstCellWidth(int firstCellWidth) {
        this.firstCellWidth = firstCellWidth;
    }

    public void setFiveCellName(String fiveCellName) {
        this.fiveCellName = fiveCellName;
    }

    public void setFiveCellWidth(int fiveCellWidth) {
        this.fiveCellWidth = fiveCellWidth;
    }

    public void setFourthCellName(String fourthCellName) {
        this.fourthCellName = fourthCellName;
    }

    public void setFourthCellWidth(int fourthCellWidth) {
        this.fourthCellWidth = fourthCellWidth;
    }

    public void setSecondCellName(String secondCellName) {
        this.secondCellName = secondCellName;
    }

    public void setSecondCellWidth(int secondCellWidth) {
        this.secondCellWidth = secondCellWidth;
    }

    public void setThirdCellName(String thirdCellName) {
        this.thirdCellName = thirdCellName;
    }

    public void setThirdCellWidth(int thirdCellWidth) {
        this.thirdCellWidth = thirdCellWidth;
    }
}
