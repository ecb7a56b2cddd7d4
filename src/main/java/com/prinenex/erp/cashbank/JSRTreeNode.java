/*
 * Holds one row of the flattened tree; children keeps the raw Nodes array so child rows are built
 * only on first expansion.
 */
package com.prinenex.erp.cashbank;

import com.prinenex.erp.global.bean.client.Nodes;

//树节点数据模型
final class JSRTreeNode {
    final JSRTreeAdapter owner;
    
	JSRTreeNode(JSRTreeAdapter owner0) {
		super();
		owner = owner0;
	}

	Nodes[] children;
    //是否打开了子节点展示
    boolean expanded;
    //是否选中
	boolean checked;
	//层级
    int level;
    //显示的文本
    String text;
    //对应的值
    String value;
}
