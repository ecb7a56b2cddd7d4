/*
 * Plain holder for one summary entry, made of a name, a current total and an overall total.
 */
package com.prinenex.erp.cashbank.entity;

/**
 * 类名： SumDatas<br>
 *
 */
public class SumDatas {
    private double allSum; // 所有汇总金额
    private double currSum; // 当前汇总金额
    private String name; // 名称

    public SumDatas() {
    }
    /**
     * The constructor takes currSum before allSum, the reverse of the field order, so callers must
     * pass arguments in that order.
     */
    public SumDatas(double currSum, double allSum, String name) {
        this.allSum = allSum;
        this.currSum = currSum;
        this.name = name;
    }

    public double getAllSum() {
        return allSum;
    }

    public double getCurrSum() {
        return currSum;
    }

    public String getName() {
        return name;
    }
    public void setAllSum(double allSum) {
        this.allSum = allSum;
    }
    public void setCurrSum(double currSum) {
        this.currSum = currSum;
    }
    public void setName(String name) {
        this.name = name;
    }
}
