/*
 * Holds paging state for a list view, plus a selected position, and prints itself as JSON. All
 * four paging values are stored exactly as given, with no derivation or range check, so pagecount
 * need not match recordcount and pagesize.
 */
package com.ax.common.bean;

import com.google.gson.Gson;

public class ListViewPageInfo {

	private int recordcount;
	private int pagesize;
	private int pageindex;
	private int pagecount;
	/**
	 * Starts at 0 and is set only through setSelpos; neither constructor nor factory takes it.
	 */
	private int selpos=0;

	public ListViewPageInfo(int recordcount,int pagesize,int pageindex,int pagecount){
		this.recordcount = recordcount;
		this.pagesize = pagesize;
		this.pageindex = pageindex;
		this.pagecount = pagecount;
	}
	public int getPagecount() {
		return pagecount;
	}

	public int getPageindex() {
		return pageindex;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public int getRecordcount() {
		return recordcount;
	}

	public void setRecordcount(int recordcount) {
		this.recordcount = recordcount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}

	public int getSelpos() {
		return selpos;
	}

	public void setSelpos(int selpos) {
		this.selpos = selpos;
	}
	/**
	 * Factory that builds a new instance on each call, with the same arguments as the constructor.
	 */
	public static ListViewPageInfo getObtain(int recordcount,int pagesize,int pageindex,int pagecount){
		return new ListViewPageInfo(recordcount,pagesize,pageindex,pagecount);
	}

	@Override
	public String toString() {
		// Builds a new Gson per call and emits private fields under their Java names, including
		// selpos.
		return new Gson().toJson(this);
	}
}
