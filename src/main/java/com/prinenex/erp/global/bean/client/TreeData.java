/*
 * Root of a custom tree with the same text, value, tag and children shape as Nodes, and with its
 * children typed as Nodes.
 */
package com.prinenex.erp.global.bean.client;

import java.util.Arrays;

/**
 * 自定义的树
**/

public class TreeData {
	String text;
	String value;
	String tag;
	/**
	 * nodes stays null after the no-argument constructor until setNodes is called.
	 */
	Nodes[] nodes;

	public TreeData() {

	}

	public TreeData(String text, String value, String tag, Nodes[] nodes) {

		this.text = text;
		this.value = value;
		this.tag = tag;
		this.nodes = nodes;
	}

	public Nodes[] getNodes() {
		return nodes;
	}

	public String getTag() {
		return tag;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public void setNodes(Nodes[] nodes) {
		this.nodes = nodes;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Prints the whole tree, because Arrays.toString calls each Nodes.toString, which in turn
		// prints that node's own children.
		return "TreeData [text=" + text + ", value=" + value + ", tag=" + tag + ", nodes=" + Arrays.toString(nodes)
				+ "]";
	}

}
