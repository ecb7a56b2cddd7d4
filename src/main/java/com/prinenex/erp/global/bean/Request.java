/*
 * Describes one server call: the HTTP method name, URL, parameter list and the class the response
 * should be turned into.
 */
package com.prinenex.erp.global.bean;

import java.util.List;

public class Request {

	private String method;
	private String url;
	private List<Param> params;
	private Class<?> resultCls;

	public Request(String method, String url, List<Param> params,
			Class<?> resultCls) {
		super();
		this.method = method;
		this.url = url;
		this.params = params;
		this.resultCls = resultCls;
	}

	public String getMethod() {
		return method;
	}

	public List<Param> getParams() {
		return params;
	}

	/**
	 * The wildcard Class lets one Request type carry any result class, which the code that sends
	 * it can use to parse the response.
	 */
	public Class<?> getResultCls() {
		return resultCls;
	}

	public String getUrl() {
		return url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setParams(List<Param> params) {
		this.params = params;
	}

	public void setResultCls(Class<?> resultCls) {
		this.resultCls = resultCls;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
