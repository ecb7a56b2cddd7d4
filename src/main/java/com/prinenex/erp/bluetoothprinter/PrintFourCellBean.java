/*
 * Holds the names and integer widths of four table columns through plain getters and setters with
 * no checks. Unset names stay null and unset widths stay 0, and nothing ties a width to the length
 * of its name.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrintFourCellBean {

    /**
     * firstCellWidth : 第一列列宽
     * secondCellWidth ：第二列列宽
     * thirdCellWidth : 第三列列宽
     * fourthCellWidth : 第四列列宽
     */

    private String firstCellName;
    /**
     * Names are stored exactly as given; the bean does not trim, pad or cut them to their column
     * width.
     */
    private String secondCellName;
    private String thirdCellName;
    private String fourthCellName;
    /**
     * Widths are plain ints with no range check, so a zero or negative value is stored as given.
     */
    private int firstCellWidth;
    private int secondCellWidth;
    private int thirdCellWidth;
    private int fourthCellWidth;

    public String getFirstCellName() {
        return firstCellName;
    }

    public int getFirstCellWidth() {
        return firstCellWidth;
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
