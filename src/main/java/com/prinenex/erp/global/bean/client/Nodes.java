/*
 * A tree node holding text, value, tag and an array of child nodes; getTextFromValue looks up a
 * child by value, and toString prints the whole subtree.
 */
package com.prinenex.erp.global.bean.client;

import java.util.Arrays;

public class Nodes {
	String text;
	String value;
	String tag;
	Nodes[] nodes;

	public Nodes() {

	}

	public Nodes(String text, String value, String tag, Nodes[] nodes) {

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

	/**
	 * Scans only the direct children, not deeper levels, and returns {text, index} for the first
	 * child whose value equals the argument, with the index boxed as an Integer; for children with
	 * values "1" and "2" and the argument "2", it returns {second child's text, 1}. Returns null
	 * when no child matches.
	 */
	public Object[] getTextFromValue(String value) {
		Object[] os = new Object[2];

		for (int i = 0; i < nodes.length; i++) {
			if (value.equals(nodes[i].getValue())) {
				os[0] = nodes[i].getText();
				os[1] = i;

				return os;
			}
		}
		return null;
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
		// Arrays.toString calls each child's toString in turn, so the output nests as deep as the
		// tree goes.
		return "Nodes [text=" + text + ", value=" + value + ", tag=" + tag + ", nodes=" + Arrays.toString(nodes) + "]";
	}

}
