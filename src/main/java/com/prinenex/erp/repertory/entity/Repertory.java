/*
 * Mutable bean for one page of stock results, where setters fill the page count and product list
 * and getters read them back.
 */
package com.prinenex.erp.repertory.entity;

import java.util.List;

/**
 * 库存列表的一页：总页数和产品
 */
public class Repertory {

    private int pageCount;
    private List<Product> data;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }
}
