/*
 * Backs the auditor list in PsersonSHActivity with a KeyValue array supplied by PsersonSHHandler,
 * reusing row views through KeyValueHolder.
 */
package com.prinenex.erp.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.KeyValue;

/**
 * Lists KeyValue items, showing only getT(). PsersonSHItemClickListener reads the matching getV()
 * by position.
 */
final class KeyValueAdapter extends BaseAdapter {	
	final PsersonSHActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private KeyValue[] items;

	public KeyValueAdapter(PsersonSHActivity activity, Context context, KeyValue[] items) {
		this.activity = activity;
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.items=items;
	}
	@Override
	public final int getCount() {
		// items must not be null; an empty array yields an empty list.
		return items.length;
	}

	@Override
	public final Object getItem(int position) {
		return items[position];
	}

	@Override
	public final long getItemId(int position) {
		// Ids are just positions, matching the position the item listener uses to index the same
		// array.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		KeyValueHolder holder;
		// A new row is inflated only when no recycled view is given; its holder rides in the view
		// tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new KeyValueHolder(this);
			convertView = inflater.inflate(R.layout.listitem_datafield, null);
			holder.textView = (TextView) convertView.findViewById(R.id.listitem_datafield_value);
			convertView.setTag(holder);
		} else {
			holder = (KeyValueHolder) convertView.getTag();
		}	
		holder.textView.setText(items[position].getT());
		return convertView;
	}
}
