package com.ax.common.bean;

import d3.b;

/**
 * Getter names follow the field names exactly, which is why the boolean getters read
 * isIsdebugmodel and isIsworksitemodel. Until a setter runs, int fields hold 0, booleans false,
 * and strings and pricebit null.
 */
public class HeaderBean {

	@b("appversion")
	private String appversion;
	@b("brandindex")
	private int brandindex;
	@b("hlbit")
	private int hlbit;
	@b("message")
	private String message;
	@b("moneybit")
	private int moneybit;
	@b("numberbit")
	private int numberbit;
	@b("pagesign")
	private String pagesign;
	@b("pricebit")
	private PricebitDTO pricebit;
	@b("productversion")
	private int productversion;
	@b("ratebit")
	private int ratebit;
	@b("session")
	private String session;
	@b("status")
	private int status;
	@b("systemtype")
	private int systemtype;
	@b("version")
	private String version;
	@b("virname")
	private String virname;
	@b("virpath")
	private String virpath;
	@b("isdebugmodel")
	private boolean isdebugmodel;
	@b("isworksitemodel")
	private boolean isworksitemodel;
	@b("runtime")
	private String runtime;
	@b("discountbit")
	private int discountbit;
	@b("lang")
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
	 * A static nested class, so it can be created without a HeaderBean. A HeaderBean holds no
	 * PricebitDTO until setPricebit is called.
	 */
	public static class PricebitDTO {

		@b("comm")
		private int comm;
		@b("finance")
		private int finance;
		@b("invoiceprice")
		private int invoiceprice;
		@b("sale")
		private int sale;
		@b("store")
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
