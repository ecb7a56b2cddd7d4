package com.prinenex.erp.global.helper;

/**
 * Key/value pair for one displayed field. uType, currency and LinkType stay 0 unless a constructor
 * or setter gives them.
 */
public class FieldKeyValue {
	/**
	 * 关键字
	 */
	private String key;
	/**
	 * 对应的值
	 */
	private String value;
	/**
	 * 如果关键字为编号或名称，则这一项为其对应的编号
	 */
	private String valueID;

	/**
	 * 0文本，1编辑模板框,2,Mark.display的显示框
	 */
	private int uType;
	/**
	 * 币种类型
	 */
	private int currency;
	/**
	 * 判定文本上是否画下滑线
	 */
	private int LinkType;

	/**
	 * 判定是否有数据
	 */
	private boolean hasData;

	/**
	 * Every constructor that takes a key and value sets hasData to true. valueID is only ever set
	 * through setValueID.
	 */
	public FieldKeyValue(String key, String value) {
		super();
		this.key = key;
		this.value = value;
		this.hasData = true;
	}

	public FieldKeyValue(String key, String value, int uType, int currency) {
		super();
		this.key = key;
		this.value = value;
		this.hasData = true;
		this.uType = uType;
		this.currency = currency;
	}

	public FieldKeyValue(String key, String value, int uType, int currency,
			int linkType) {
		super();
		this.key = key;
		this.value = value;
		this.uType = uType;
		this.hasData = true;
		this.currency = currency;
		LinkType = linkType;
	}

	/**
	 * Placeholder form: only hasData is set, and key and value stay null.
	 */
	public FieldKeyValue(boolean hasData) {
		super();
		this.hasData = hasData;
	}

	public int getCurrency() {
		return currency;
	}

	public String getKey() {
		return key;
	}

	public int getLinkType() {
		return LinkType;
	}

	public String getValue() {
		return value;
	}

	public String getValueID() {
		return valueID;
	}

	public int getuType() {
		return uType;
	}

	public boolean hasData() {
		return hasData;
	}

	public void setCurrency(int currency) {
		this.currency = currency;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLinkType(int linkType) {
		LinkType = linkType;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueID(String valueID) {
		this.valueID = valueID;
	}

	public void setuType(int uType) {
		this.uType = uType;
	}

}
