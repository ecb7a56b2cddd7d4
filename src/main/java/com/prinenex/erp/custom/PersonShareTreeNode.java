/*
 * One row of the flattened tree; level sets the indent and children stay raw until toggleNode
 * expands them.
 */
package com.prinenex.erp.custom;

import com.prinenex.erp.global.bean.client.Nodes;

final class PersonShareTreeNode {
	 final PersonShareTreeAdapter owner;
	 PersonShareTreeNode(PersonShareTreeAdapter f) {
	       this.owner = f;      
    }
	String text;
	String value;
	int level;
	boolean checked;
	boolean expanded;
	Nodes[] children;
}
