/*
 * One row of the flattened contact tree; children stay raw Nodes until the row is expanded.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.bean.client.Nodes;

final class PersonSelectNode{
	final PersonSelectAdapter adapter;
	
	boolean checked = false;
	String text;
	String value;
	int level;
	Nodes[] children;
	boolean expanded;
	
	PersonSelectNode(PersonSelectAdapter adapter) {
		this.adapter = adapter;
	}
	
}
