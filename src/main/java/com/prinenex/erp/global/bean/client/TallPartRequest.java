/*
 * Holds a person id, a company id, a session and two sort strings as package-private fields with
 * public accessors.
 */
package com.prinenex.erp.global.bean.client;

public class TallPartRequest {
	/**
	 * These fields have no access modifier, so code in the same package can also read and write
	 * them directly, without the accessors.
	 */
	String personId;
	String session;
	String sort;
	String sort1;
	String CompanyId;

	public String getCompanyId() {
		return CompanyId;
	}

	public String getPersonId() {
		return personId;
	}

	public String getSession() {
		return session;
	}

	public String getSort() {
		return sort;
	}

	public String getSort1() {
		return sort1;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setSort1(String sort1) {
		this.sort1 = sort1;
	}
}
