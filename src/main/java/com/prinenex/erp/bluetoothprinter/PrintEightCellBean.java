/*
 * Holds names and integer widths for up to eight table columns, with plain getters and setters and
 * no checks on either. The fifth column has one name field, fiveCellName, but two independent
 * width fields, fiveCellWidth and fifthCellWidth. Each has its own getter and setter, and setting
 * one leaves the other unchanged. Unset names stay null and unset widths stay 0.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrintEightCellBean {

    /**
     * firstCellWidth ：第一列列宽
     * secondCellWidth ：第二列列宽
     * thirdCellWidth ：第三列列宽
     * fourthCellWidth ：第四列列宽
     * fifthCellWidth ：第五列列宽
     * sixCellWidth ：第六列列宽
     * sevenCellWidth ：第七列列宽
     * eightCellWidth ：第八列列宽
     */

    private String firstCellName;
    private String secondCellName;
    private String thirdCellName;
    private String fourthCellName;
    /**
     * The fifth name uses the "five" spelling, matching fiveCellWidth, while columns one to four
     * use ordinal words and six to eight use cardinal ones.
     */
    private String fiveCellName;
    private String sixCellName;
    private String sevenCellName;
    private String eightCellName;
    /**
     * Widths are plain ints, so zero, negative or very large values are stored as given.
     */
    private int firstCellWidth;
    private int secondCellWidth;
    private int thirdCellWidth;
    private int fourthCellWidth;
    /**
     * fiveCellWidth and fifthCellWidth are separate storage, so code reading the fifth column's
     * width must use the same field its writer set.
     */
    private int fiveCellWidth;
    private int fifthCellWidth;
    private int sixCellWidth;
    private int sevenCellWidth;
    private int eightCellWidth;

    @Override
    public String toString() {
        // Each name is printed beside its width through the eighth column, with fifthCellWidth
        // beside fiveCellName, and fiveCellWidth is printed at the very end.
        return "PrintEightCellBean{" +
                "firstCellName='" + firstCellName + '\'' +
                ", secondCellName='" + secondCellName + '\'' +
                ", firstCellWidth=" + firstCellWidth +
                ", secondCellWidth=" + secondCellWidth +
                ", thirdCellName='" + thirdCellName + '\'' +
                ", thirdCellWidth=" + thirdCellWidth +
                ", fourthCellName='" + fourthCellName + '\'' +
                ", fourthCellWidth=" + fourthCellWidth +
                ", fiveCellName='" + fiveCellName + '\'' +
                ", fifthCellWidth=" + fifthCellWidth +
                ", sixCellName='" + sixCellName + '\'' +
                ", sixCellWidth=" + sixCellWidth +
                ", sevenCellName='" + sevenCellName + '\'' +
                ", sevenCellWidth=" + sevenCellWidth +
                ", eightCellName='" + eightCellName + '\'' +
                ", eightCellWidth=" + eightCellWidth +
                ", eightCellName='" + eightCellName + '\'' +
                ", fiveCellWidth=" + fiveCellWidth +
                '}';
    }

    /**
     * Accessors are ordered alphabetically, not by column, and each only returns or stores its
     * field.
     */
    public String getEightCellName() {
        return eightCellName;
    }

    public int getEightCellWidth() {
        return eightCellWidth;
    }

    /**
     * Returns the value stored by setFifthCellWidth, not by setFiveCellWidth.
     */
    public int getFifthCellWidth() {
        return fifthCellWidth;
    }

    public String getFirstCellName() {
        return firstCellName;
    }

    public int getFirstCellWidth() {
        return firstCellWidth;
    }

    public  String getFiveCellName() {
        return fiveCellName;
    }

    /**
     * Returns the value stored by setFiveCellWidth, which is the width toString prints last.
     */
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

    public String getSevenCellName() {
        return sevenCellName;
    }

    public int getSevenCellWidth() {
        return sevenCellWidth;
    }

    public String getSixCellName() {
        return sixCellName;
    }

    public int getSixCellWidth() {
        return sixCellWidth;
    }

    public String getThirdCellName() {
        return thirdCellName;
    }

    public int getThirdCellWidth() {
        return thirdCellWidth;
    }

    public void setEightCellName(String eightCellName) {
        this.eightCellName = eightCellName;
    }

    public void setEightCellWidth(int eightCellWidth) {
        this.eightCellWidth = eightCellWidth;
    }

    /**
     * Writes fifthCellWidth only, leaving fiveCellWidth untouched.
     */
    public void setFifthCellWidth(int fifthCellWidth) {
        this.fifthCellWidth = fifthCellWidth;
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

    /**
     * Writes fiveCellWidth only, leaving fifthCellWidth untouched.
     */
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

    public void setSevenCellName(String sevenCellName) {
        this.sevenCellName = sevenCellName;
    }

    public void setSevenCellWidth(int sevenCellWidth) {
        this.sevenCellWidth = sevenCellWidth;
    }

    public void setSixCellName(String sixCellName) {
        this.sixCellName = sixCellName;
    }

    public void setSixCellWidth(int sixCellWidth) {
        this.sixCellWidth = sixCellWidth;
    }

    public void setThirdCellName(String thirdCellName) {
        this.thirdCellName = thirdCellName;
    }

    public void setThirdCellWidth(int thirdCellWidth) {
        this.thirdCellWidth = thirdCellWidth;
    }
}
