/*
 * Handles a tap on a row's checkbox: toggles the row it was bound to, then refreshes the list so
 * inserted children and new states show.
 */
package com.prinenex.erp.schedule;

import android.view.View;

final class PersonSelectClickListener implements View.OnClickListener{
	final PersonSelectAdapter adapter;
	
	private final int position;
	
	PersonSelectClickListener(PersonSelectAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.toggleNode(position);
		adapter.notifyDataSetChanged();
	}
}
