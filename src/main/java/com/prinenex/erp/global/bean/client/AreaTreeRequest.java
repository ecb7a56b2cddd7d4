/*
 * Gathers a session, a SearchId, a BillID and an initial text and value pair for a tree request,
 * all passed through plain accessors.
 */
package com.prinenex.erp.global.bean.client;

public class AreaTreeRequest {
	private String session;
	private String SearchId;
	private String BillID;
	private String initText;
	/**
	 * initText and initValue are stored independently; nothing here requires both to be set
	 * together.
	 */
	private String initValue;

	public String getBillID() {
		return BillID;
	}

	public String getInitText() {
		return initText;
	}

	public String getInitValue() {
		return initValue;
	}

	public String getSearchId() {
		return SearchId;
	}

	public String getSession() {
		return session;
	}

	/**
	 * The parameter is named billId, but it is stored in BillID and read back by getBillID.
	 */
	public void setBillID(String billId) {
		BillID = billId;
	}

	public void setInitText(String initText) {
		this.initText = initText;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	public void setSearchId(String searchId) {
		SearchId = searchId;
	}

	public void setSession(String session) {
		this.session = session;
	}
}
