/*
 * Maps a JSON header object to fields through Gson, with a getter and setter for each field and
 * nothing else. Each @SerializedName pins the JSON key to the lowercase name, so renaming a Java
 * field does not change the wire format. The "pricebit" key holds a nested object that becomes a
 * PricebitDTO, while every other key maps to a string, int or boolean. When Gson reads JSON that
 * lacks a key, the field keeps its Java default: null for strings and pricebit, 0 for ints, false
 * for booleans.
 */
package com.ax.common.bean;

import com.google.gson.annotations.SerializedName;

public class HeaderBean {

	/**
	 * The key equals the field name today, but the annotation keeps deserialization working if the
	 * field is renamed.
	 */
	@SerializedName("appversion")
	private String appversion;
	@SerializedName("brandindex")
	private int brandindex;
	@SerializedName("hlbit")
	private int hlbit;
	@SerializedName("message")
	private String message;
	@SerializedName("moneybit")
	private int moneybit;
	@SerializedName("numberbit")
	private int numberbit;
	@SerializedName("pagesign")
	private String pagesign;
	/**
	 * Deserialized from a nested JSON object; it stays null when the header omits "pricebit", so
	 * callers must check before reading its members.
	 */
	@SerializedName("pricebit")
	private PricebitDTO pricebit;
	@SerializedName("productversion")
	private int productversion;
	@SerializedName("ratebit")
	private int ratebit;
	@SerializedName("session")
	private String session;
	/**
	 * A plain int with no meaning enforced here; an absent "status" key reads as 0, which callers
	 * cannot tell apart from an explicit 0.
	 */
	@SerializedName("status")
	private int status;
	@SerializedName("systemtype")
	private int systemtype;
	@SerializedName("version")
	private String version;
	@SerializedName("virname")
	private String virname;
	@SerializedName("virpath")
	private String virpath;
	/**
	 * Booleans parse only from JSON true/false; a missing key gives false.
	 */
	@SerializedName("isdebugmodel")
	private boolean isdebugmodel;
	@SerializedName("isworksitemodel")
	private boolean isworksitemodel;
	@SerializedName("runtime")
	private String runtime;
	@SerializedName("discountbit")
	private int discountbit;
	@SerializedName("lang")
	private String lang;

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public int getBrandindex() {
		return brandindex;
	}

	public void setBrandindex(int brandindex) {
		this.brandindex = brandindex;
	}

	public int getHlbit() {
		return hlbit;
	}

	public void setHlbit(int hlbit) {
		this.hlbit = hlbit;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMoneybit() {
		return moneybit;
	}

	public void setMoneybit(int moneybit) {
		this.moneybit = moneybit;
	}

	public int getNumberbit() {
		return numberbit;
	}

	public void setNumberbit(int numberbit) {
		this.numberbit = numberbit;
	}

	public String getPagesign() {
		return pagesign;
	}

	public void setPagesign(String pagesign) {
		this.pagesign = pagesign;
	}

	public PricebitDTO getPricebit() {
		return pricebit;
	}

	public void setPricebit(PricebitDTO pricebit) {
		this.pricebit = pricebit;
	}

	public int getProductversion() {
		return productversion;
	}

	public void setProductversion(int productversion) {
		this.productversion = productversion;
	}

	public int getRatebit() {
		return ratebit;
	}

	public void setRatebit(int ratebit) {
		this.ratebit = ratebit;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSystemtype() {
		return systemtype;
	}

	public void setSystemtype(int systemtype) {
		this.systemtype = systemtype;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVirname() {
		return virname;
	}

	public void setVirname(String virname) {
		this.virname = virname;
	}

	public String getVirpath() {
		return virpath;
	}

	public void setVirpath(String virpath) {
		this.virpath = virpath;
	}

	/**
	 * The doubled "Is" comes from the JavaBean rule of prefixing "is" to a boolean field name that
	 * already starts with "is".
	 */
	public boolean isIsdebugmodel() {
		return isdebugmodel;
	}

	public void setIsdebugmodel(boolean isdebugmodel) {
		this.isdebugmodel = isdebugmodel;
	}

	public boolean isIsworksitemodel() {
		return isworksitemodel;
	}

	public void setIsworksitemodel(boolean isworksitemodel) {
		this.isworksitemodel = isworksitemodel;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	/**
	 * Like the other int fields, returns 0 if the key was absent.
	 */
	public int getDiscountbit() {
		return discountbit;
	}

	public void setDiscountbit(int discountbit) {
		this.discountbit = discountbit;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * Static, so Gson can build it without an enclosing HeaderBean; its five int fields default to
	 * 0 when absent.
	 */
	public static class PricebitDTO {

		@SerializedName("comm")
		private int comm;
		@SerializedName("finance")
		private int finance;
		@SerializedName("invoiceprice")
		private int invoiceprice;
		@SerializedName("sale")
		private int sale;
		@SerializedName("store")
		private int store;

		public int getComm() {
			return comm;
		}

		public void setComm(int comm) {
			this.comm = comm;
		}

		public int getFinance() {
			return finance;
		}

		public void setFinance(int finance) {
			this.finance = finance;
		}

		public int getInvoiceprice() {
			return invoiceprice;
		}

		public void setInvoiceprice(int invoiceprice) {
			this.invoiceprice = invoiceprice;
		}

		public int getSale() {
			return sale;
		}

		public void setSale(int sale) {
			this.sale = sale;
		}

		public int getStore() {
			return store;
		}

		public void setStore(int store) {
			this.store = store;
		}
	}
}
