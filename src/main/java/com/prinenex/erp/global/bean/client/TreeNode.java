/*
 * Plain mutable bean for one tree node: a display text and a String value, plus an int parent id,
 * the node's depth, a child count and a boolean flag; the no-argument constructor leaves the
 * numbers at 0, the flag false and both strings null.
 */
package com.prinenex.erp.global.bean.client;

/**
 * 表示树节点的实体类
 */
public class TreeNode {

	/**
	 * 当前节点所在层目录，即当前的深度
	 */
	private int level;

	/**
	 * 父节点id
	 */
	private int parentId;

	/**
	 * 子节点数目
	 */
	private int childsCount;

	/**
	 * 父节点标志位，true为是父节点
	 */
	private boolean isLaunch;

	/**
	 * 显示名称
	 */
	private String text;

	/**
	 * id
	 */
	private String value;

	public TreeNode() {
	}

	public int getChildsCount() {
		return childsCount;
	}

	public int getLevel() {
		return level;
	}

	public int getParentId() {
		return parentId;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Java Beans introspection exposes this flag as the property launch, matching setLaunch.
	 */
	public boolean isLaunch() {
		return isLaunch;
	}

	public void setChildsCount(int childsCount) {
		this.childsCount = childsCount;
	}

	public void setLaunch(boolean isLaunch) {
		this.isLaunch = isLaunch;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
