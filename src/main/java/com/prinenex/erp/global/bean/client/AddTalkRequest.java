/*
 * Request fields for opening the add-follow-up form: the session credential, the record id and the
 * customer or contact id, each null until set.
 */
package com.prinenex.erp.global.bean.client;

/**
 * 添加跟进（沟通）初始化请求：凭证、记录id、客户/联系人id
 */
public class AddTalkRequest {

	private String session;
	private String id;
	private String valueid;

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValueid() {
		return valueid;
	}

	public void setValueid(String valueid) {
		this.valueid = valueid;
	}
}
