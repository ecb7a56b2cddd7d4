/*
 * Plain data holder pairing a name string with two double quantities. It is filled either through
 * the three-argument constructor or by starting empty and using the setters, and Nums keeps a list
 * of these.
 */
package com.prinenex.erp.repertory.entity;

/**
 *
 * 库存量
 *
 */
public class Kunums {
    private String kuName;
    private double num;
    private double kynum;

    public Kunums() {
    }

    public Kunums(String kuName, double num, double kynum) {
        super();
        this.kuName = kuName;
        this.num = num;
        this.kynum = kynum;
    }

    public String getKuName() {
        return kuName;
    }

    public double getKynum() {
        return kynum;
    }

    public double getNum() {
        return num;
    }

    public void setKuName(String kuName) {
        this.kuName = kuName;
    }

    public void setKynum(double kynum) {
        this.kynum = kynum;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
