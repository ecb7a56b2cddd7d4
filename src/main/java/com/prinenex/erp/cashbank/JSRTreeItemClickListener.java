/*
 * Toggles the node at the position captured when the row was bound, then refreshes the list;
 * JSRTreeAdapter.getView sets it on each row's checkbox.
 */
package com.prinenex.erp.cashbank;

import android.view.View;

//树节点里面的列表项被点击后会触发这个checkbox事件
final class JSRTreeItemClickListener implements
		View.OnClickListener {
	final JSRTreeAdapter adapter;
	private final int position;
	
	JSRTreeItemClickListener(JSRTreeAdapter a, int p) {
		super();
		adapter = a;
		position = p;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleNode(position);
		adapter.notifyDataSetChanged();
	}
}
