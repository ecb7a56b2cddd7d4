/*
 * Data holder for a unit string, two double quantities and a list of Kunums entries, and Product
 * keeps a list of these in its nums field. The constructor and setKunums store the given list
 * reference itself, so later changes the caller makes to that list show through getKunums.
 */
package com.prinenex.erp.repertory.entity;

import java.util.List;

/**
 *
 * 单位量
 */
public class Nums {
    private String unit;
    private double ydNum;
    private double ztNum;
    private List<Kunums> kunums;

    public Nums() {
    }

    public Nums(String unit, double ydNum, double ztNum, List<Kunums> kunums) {
        super();
        this.unit = unit;
        this.ydNum = ydNum;
        this.ztNum = ztNum;
        this.kunums = kunums;
    }

    public List<Kunums> getKunums() {
        return kunums;
    }

    public String getUnit() {
        return unit;
    }

    public double getYdNum() {
        return ydNum;
    }

    public double getZtNum() {
        return ztNum;
    }

    public void setKunums(List<Kunums> kunums) {
        this.kunums = kunums;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setYdNum(double ydNum) {
        this.ydNum = ydNum;
    }

    public void setZtNum(double ztNum) {
        this.ztNum = ztNum;
    }


}
