/*
 * Row taps toggle the tapped tree node and refresh the list, which also shows children inserted on
 * first expansion.
 */
package com.prinenex.erp.custom;

import android.view.View;
import android.widget.AdapterView;

final class PersonShareItemClickListener implements AdapterView.OnItemClickListener {
	final PersonShareActivity activity;
	PersonShareItemClickListener(PersonShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		activity.shareAdapter.toggleNode(position);
		activity.shareAdapter.notifyDataSetChanged();
		
	}
	
}
