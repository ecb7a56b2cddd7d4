/*
 * Mutable name-value pair for a product's custom field; the no-argument constructor leaves both
 * fields null until the setters fill them.
 */
package com.prinenex.erp.repertory.entity;

/**
 * 产品的自定义字段：名称和值
 */
public class ZdyItem {

    private String value;
    private String name;

    public ZdyItem() {
    }

    /**
     * The value argument comes first, then the name.
     */
    public ZdyItem(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
