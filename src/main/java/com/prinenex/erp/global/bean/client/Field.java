/*
 * Describes one form field: its value and display text, a key and a name, several integer type and
 * range settings, and optional sources of choices (a table page, a KeyValue array, a TreeData tree
 * and a JoinDataBean). getValueText is the only method that holds logic; every other member is a
 * plain getter or setter over the matching field.
 */
package com.prinenex.erp.global.bean.client;

import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.widget.JoinDataBean;

public class Field {
	private boolean oread;
	private String value;
	private String text;
	private String name;
	private String Key;
	private boolean nnull;
	/**
	 * minv and maxv are stored as given; this class neither compares them nor checks value against
	 * them.
	 */
	private int minv;
	private int maxv;
	private int dtype;
	private int utype;
	private int srType;
	private int currency;
	private int srId;
	private int size;
	/**
	 * Each of these sources is an independent reference that may stay null; nothing here requires
	 * exactly one of them to be set.
	 */
	private TableListResult tableData;
	private KeyValue[] listData;
	private TreeData TreeData;
	private JoinDataBean JoinData;
	private String JoinKey;
	private int LinkType;

	public int getCurrency() {
		return currency;
	}

	public int getDtype() {
		return dtype;
	}

	public JoinDataBean getJoinData() {
		return JoinData;
	}

	public String getKey() {
		return Key;
	}

	public int getLinkType() {
		return LinkType;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its elements changes this field's
	 * list.
	 */
	public KeyValue[] getListData() {
		return listData;
	}

	public int getMaxv() {
		return maxv;
	}

	public int getMinv() {
		return minv;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return size;
	}

	public int getSrId() {
		return srId;
	}

	public int getSrType() {
		return srType;
	}

	public TableListResult getTableData() {
		return tableData;
	}

	public String getText() {
		return text;
	}

	public TreeData getTreeData() {
		return TreeData;
	}

	public int getUtype() {
		return utype;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Prefers value and falls back to text when StringsUtil.hasText rejects value; for example,
	 * value "1" with text "Beijing" returns "1". When value is rejected, text is returned as it
	 * is, even if it is null.
	 */
	public String getValueText() {
		if (StringsUtil.hasText(value)) {
			return value;
		} else {
			return text;
		}
	}

	public boolean isNnull() {
		return nnull;
	}

	public boolean isOread() {
		return oread;
	}

	public void setCurrency(int currency) {
		this.currency = currency;
	}

	public void setDtype(int dtype) {
		this.dtype = dtype;
	}

	public void setJoinData(JoinDataBean joinData) {
		JoinData = joinData;
	}

	public void setKey(String key) {
		Key = key;
	}

	public void setLinkType(int linkType) {
		LinkType = linkType;
	}

	public void setListData(KeyValue[] listData) {
		this.listData = listData;
	}

	public void setMaxv(int maxv) {
		this.maxv = maxv;
	}

	public void setMinv(int minv) {
		this.minv = minv;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNnull(boolean nnull) {
		this.nnull = nnull;
	}

	public void setOread(boolean oread) {
		this.oread = oread;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setSrId(int srId) {
		this.srId = srId;
	}

	public void setSrType(int srType) {
		this.srType = srType;
	}

	public void setTableData(TableListResult tableData) {
		this.tableData = tableData;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTreeData(TreeData treeData) {
		TreeData = treeData;
	}

	public void setUtype(int utype) {
		this.utype = utype;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
