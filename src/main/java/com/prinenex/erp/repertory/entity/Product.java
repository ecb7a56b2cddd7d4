/*
 * Item record holding three descriptive strings and two lists: ZdyItem custom fields and Nums
 * groups, each of which in turn lists Kunums entries. Both lists are kept as the very references
 * passed to the constructor or the setters, and nothing here checks them for null.
 */
package com.prinenex.erp.repertory.entity;

import java.util.List;

/**
 * 商品项目实体
 *
 */
public class Product {
    private String PName;//商品名称
    private String POrder;//商品序号
    private String PType;//商品规格描述

    private List<ZdyItem> zdyItems;//自定义字段列表
    private List<Nums> nums;//数量

    public Product() {
        super();
    }

    /**
     * Arguments come in the order name, order, type, then the two lists, and the three strings
     * land in the capitalised fields PName, POrder and PType.
     */
    public Product(String pName, String pOrder, String pType,
                   List<ZdyItem> zdyItems, List<Nums> nums) {
        super();
        PName = pName;
        POrder = pOrder;
        PType = pType;
        this.zdyItems = zdyItems;
        this.nums = nums;
    }


    public List<Nums> getNums() {
        return nums;
    }

    public String getPName() {
        return PName;
    }


    public String getPOrder() {
        return POrder;
    }

    public String getPType() {
        return PType;
    }

    public List<ZdyItem> getZdyItems() {
        return zdyItems;
    }

    public void setNums(List<Nums> nums) {
        this.nums = nums;
    }

    public void setPName(String pName) {
        PName = pName;
    }


    public void setPOrder(String pOrder) {
        POrder = pOrder;
    }

    public void setPType(String pType) {
        PType = pType;
    }

    public void setZdyItems(List<ZdyItem> zdyItems) {
        this.zdyItems = zdyItems;
    }

}
