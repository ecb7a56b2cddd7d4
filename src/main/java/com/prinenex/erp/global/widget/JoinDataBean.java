/*
 * Holds linked-selection data: a depth, labels and an array of Nodes, with plain getters and
 * setters, plus getTextFromValue, which searches the array linearly for a value.
 */
package com.prinenex.erp.global.widget;

import com.prinenex.erp.global.bean.client.Nodes;

import java.util.Arrays;

public class JoinDataBean {
	/** 联动数据深度 **/
	int JoinDeep;
	/** 联动数据标签 **/
	String[] Labels;
	/*** 联动数据源 **/
	Nodes[] Datas;

	public JoinDataBean() {
	}

	public JoinDataBean(int joinDeep, String[] labels, Nodes[] datas) {
		super();
		JoinDeep = joinDeep;
		Labels = labels;
		Datas = datas;
	}

	public Nodes[] getDatas() {
		return Datas;
	}

	public int getJoinDeep() {
		return JoinDeep;
	}

	public String[] getLabels() {
		return Labels;
	}

	/** 通过value值,获取其text值以及该value值对应text在数据源的Index **/
	public Object[] getTextFromValue(String value) {
		// Returns the first match as {text, index boxed as Integer}; for example, a value matching
		// Datas[2] gives {Datas[2].getText(), 2}, and no match gives null rather than an empty
		// array.
		Object[] result = new Object[2];
		for (int j = 0; j < Datas.length; j++) {
			if (value.equals(Datas[j].getValue())) {
				result[0] = Datas[j].getText();
				result[1] = j;
				return result;
			}
		}
		return null;
	}

	public void setDatas(Nodes[] datas) {
		Datas = datas;
	}

	public void setJoinDeep(int joinDeep) {
		JoinDeep = joinDeep;
	}

	public void setLabels(String[] labels) {
		Labels = labels;
	}

	@Override
	public String toString() {
		return "JoinDataBean [JoinDeep=" + JoinDeep + ", Labels="
				+ Arrays.toString(Labels) + ", Datas="
				+ Arrays.toString(Datas) + "]";
	}
}
