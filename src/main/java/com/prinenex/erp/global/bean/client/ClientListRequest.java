/*
 * Carries paging, filter and sort inputs for a list query, together with a session; whereCol and
 * sortCol are plain strings passed through untouched.
 */
package com.prinenex.erp.global.bean.client;

public class ClientListRequest {
	private String session;
	/**
	 * pageIndex and pageSize read as 0 until set, and nothing here checks their range.
	 */
	private int pageIndex;
	private int pageSize;
	private String whereCol;
	private String sortCol;
	/**
	 * Read through isGenernal() and written through setGenernal(...), following the
	 * boolean-property naming pattern.
	 */
	private boolean isGenernal;

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getSession() {
		return session;
	}

	public String getSortCol() {
		return sortCol;
	}

	public String getWhereCol() {
		return whereCol;
	}

	public boolean isGenernal() {
		return isGenernal;
	}

	public void setGenernal(boolean isGenernal) {
		this.isGenernal = isGenernal;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setSortCol(String sortCol) {
		this.sortCol = sortCol;
	}

	public void setWhereCol(String whereCol) {
		this.whereCol = whereCol;
	}
}
