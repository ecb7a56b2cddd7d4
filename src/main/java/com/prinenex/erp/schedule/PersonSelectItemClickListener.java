/*
 * Handles a tap on a list row like the checkbox listener does: toggles the tapped row through the
 * activity's adapter, then refreshes the list so changes appear.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.AdapterView;

final class PersonSelectItemClickListener implements AdapterView.OnItemClickListener{
	final PersonSelectActivity activity;
	
	PersonSelectItemClickListener(PersonSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {//点击节点
		activity.adapter.toggleNode(position);
		activity.adapter.notifyDataSetChanged();
	}
}
