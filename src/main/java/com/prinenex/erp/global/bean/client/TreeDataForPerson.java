package com.prinenex.erp.global.bean.client;

import java.util.Arrays;

/**
 * 树形结构实体类
 * 
 */
public class TreeDataForPerson {
	/**
	 * 显示字段
	 */
	String text;
	String value;
	String tag;
	/**
	 * Stores the caller's array itself, not a copy, so later changes to that array show through
	 * this object.
	 */
	Nodes[] Nodes;

	public TreeDataForPerson() {
	};

	/**
	 * Every argument is stored as given, including null.
	 */
	public TreeDataForPerson(String text, String value, String tag,
			Nodes[] nodes) {
		super();
		this.text = text;
		this.value = value;
		this.tag = tag;
		this.Nodes = nodes;
	}

	/**
	 * @return the nodes
	 */
	public Nodes[] getNodes() {
		return Nodes;
	}

	/**
	 * @return the 树形表格辅助字段
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the 树形表格主键id
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param nodes
	 *            the nodes to set
	 */
	public void setNodes(Nodes[] nodes) {
		this.Nodes = nodes;
	}

	/**
	 * @param tag
	 *            the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// The label reads "TreeData", not the class name. Arrays.toString prints "null" when no
		// nodes were set.
		return "TreeData [text=" + text + ", value=" + value
				+ ", tag=" + tag + ", nodes=" + Arrays.toString(Nodes) + "]";
	}

}
