/*
 * Checkbox click handler bound to one row position: it toggles that node and refreshes the list,
 * like a row tap.
 */
package com.prinenex.erp.custom;

import android.view.View;

final class TreeItemClickListener implements View.OnClickListener {
	final PersonShareTreeAdapter owner;
	private final int position;
	TreeItemClickListener(PersonShareTreeAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	    }
	@Override
	public final void onClick(View v) {
		owner.toggleNode(position);
		owner.notifyDataSetChanged();
	}
}
