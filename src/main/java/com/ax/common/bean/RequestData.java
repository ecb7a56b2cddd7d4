/*
 * Pairs an id with an arbitrary value; with no getters, only reflection such as Gson reads them.
 */
package com.ax.common.bean;

public class RequestData {

	private String id;
	private Object val;
	public RequestData(String id,Object val){
		this.id = id;
		this.val = val;
	}
}
