/*
 * Holds one page of table data: cols and a two-dimensional rows array, paging counters, a sum
 * flag, a remark, and WhereCol arrays for filter and sort columns, all stored and returned as
 * given.
 */
package com.prinenex.erp.global.bean.client;

public class TableListResult {

	/**
	 * The paging counters are kept as received; nothing here checks that pageIndex stays within
	 * pageCount or that the number of rows matches pageSize.
	 */
	private int pageIndex;
	private int pageCount;
	private int pageSize;
	private int recordCount;
	/**
	 * HasSum is read through isHasSum and written through setHasSum.
	 */
	private boolean HasSum;
	private String[] cols;
	/**
	 * Each inner array of rows is its own array, and nothing here checks its length against cols.
	 */
	private String[][] rows;
	private String remark;
	private WhereCol[] whereCol;
	private WhereCol[] sortCol;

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

	/**
	 * Returns the stored array, not a copy, so edits by callers change this result.
	 */
	public String[][] getRows() {
		return rows;
	}

	public WhereCol[] getSortCol() {
		return sortCol;
	}

	public WhereCol[] getWhereCol() {
		return whereCol;
	}

	public boolean isHasSum() {
		return HasSum;
	}

	public void setCols(String[] cols) {
		this.cols = cols;
	}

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

	public void setSortCol(WhereCol[] sortCol) {
		this.sortCol = sortCol;
	}

	public void setWhereCol(WhereCol[] whereCol) {
		this.whereCol = whereCol;
	}

}
