/*
 * Carries one page of a table: page index, page count, page size, record count, column headers,
 * rows as string arrays, a remark and summary totals flagged by HasSum. PageSelectCallBack reads
 * pageCount to clamp the page a user asks for. The array and list getters hand back the stored
 * objects themselves rather than copies.
 */
package com.prinenex.erp.cashbank.entity;

import java.util.List;

/**
 * 	业务明细分录实体类。
 *
 */
public class TableData {
    private int pageIndex; // 当前页码
    private int pageCount; // 总页数
    private int pageSize;
    private int recordCount; // 总记录数
    private String remark;
    private String[] cols;
    private String[][] rows;	// 业务数据
    /**
     * The field name begins with an uppercase letter; its accessors are isHasSum and setHasSum.
     */
    private boolean HasSum;
    private List<SumDatas> sumDatas; // 汇总数据集合

    public TableData() {
    }

    /**
     * Arguments are stored as given, with no check that rows fits pageSize or that pageIndex lies
     * within pageCount.
     */
    public TableData(int pageIndex, int pageCount, int pageSize, int recordCount, String remark, String[] cols, String[][] rows, boolean HasSum, List<SumDatas> sumDatas) {
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.pageSize = pageSize;
        this.recordCount = recordCount;
        this.remark = remark;
        this.cols = cols;
        this.rows = rows;
        this.HasSum = HasSum;
        this.sumDatas = sumDatas;
    }

    public String[] getCols() {
        return cols;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
    public int getRecordCount() {
        return recordCount;
    }

    public String getRemark() {
        return remark;
    }

    public String[][] getRows() {
        return rows;
    }

    public List<SumDatas> getSumDatas() {
        return sumDatas;
    }

    public boolean isHasSum() {
        return HasSum;
    }

    public void setCols(String[] cols) {
        this.cols = cols;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment targets
     * the field without needing this.
     */
    public void setHasSum(boolean hasSum) {
        HasSum = hasSum;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRows(String[][] rows) {
        this.rows = rows;
    }

    public void setSumDatas(List<SumDatas> sumDatas) {
        this.sumDatas = sumDatas;
    }
}
