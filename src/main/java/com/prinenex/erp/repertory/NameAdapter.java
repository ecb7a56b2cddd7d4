/*
 * Binds a table of string rows to a list, one row per item, showing only column 1 of each row.
 * Rows are inflated once and recycled through a NameViewHolder stored as the view's tag. Column 0
 * holds the code that NameItemClickListener reads for the same position.
 */
package com.prinenex.erp.repertory;

import com.prinenex.erp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 名称适配器
 */
final class NameAdapter extends BaseAdapter{
	
	/**
	 * One holder field is reused for every getView call and only holds the current row while it is
	 * being bound.
	 */
	private NameViewHolder holder;
	
	private LayoutInflater inflater;
	
	private String[][] rows;
	
	public NameAdapter(String[][] rows,Context c){
		this.rows = rows;
		inflater = LayoutInflater.from(c);
	}
	
	public int getCount() {
		// Each outer array entry is one list item, so a zero-length array gives an empty list.
		return rows.length;
	}

	public Object getItem(int position) {
		return rows[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new NameViewHolder();
			convertView = inflater.inflate(R.layout.repertory_list_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.NAME);
			convertView.setTag(holder);
		}else{
			// A recycled view already carries its holder, so no findViewById lookup is needed.
			holder = (NameViewHolder) convertView.getTag();
		}
		holder.nameView.setText(rows[position][1]);
		return convertView;
	}

}
