/*
 * Shows a list of strings with one row highlighted, and tracks the highlight in a list of flags
 * kept parallel to the strings. The constructor and resetSelection mark only the first row,
 * selectPosition marks only the given row, and getView colours each row's text from its flag. The
 * strings list is kept by reference, so a caller can add to it later. getCount pads the flags with
 * false so the indexes still match before rows are drawn.
 */
package com.prinenex.erp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.R;

import java.util.ArrayList;
import java.util.List;

public final class SingleChoiceAdapter extends BaseAdapter {
	private List<String> items;
	private List<Boolean> selected = new ArrayList<Boolean>();
	private LayoutInflater inflater;
	private Context context;

	public SingleChoiceAdapter(Context context, List<String> list) {
         Log.i("test", "========list.size()======="+list.size()); 
		this.context = context;
		items = list;
		inflater = LayoutInflater.from(context);

		// Example: three strings give the flags [true, false, false]. An empty list gives no
		// flags, so no row is selected.
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				selected.add(true);
			} else {
				selected.add(false);
			}
		}
	}

	public void resetSelection() {
		selected.clear();
		for (int i = 0; i < items.size(); i++) {
			if (i == 0) {
				selected.add(true);
			} else {
				selected.add(false);
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Expects at least as many flags as strings, which getCount ensures by padding. A position
	 * outside the range clears every flag. Example: three rows and position 1 give [false, true,
	 * false].
	 */
	public void selectPosition(int position) {
		for (int i = 0; i < items.size(); i++) {
			if (i == position) {
				selected.set(position, true);
			} else {
				selected.set(i, false);
			}
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		if (items.size() > selected.size()) {
			for (int i = selected.size(); i < items.size(); i++) {
				selected.add(false);
			}
		}

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.child, null);
			viewHolder.text = (TextView) convertView.findViewById(R.id.item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Log.i("test", items.size()+"====" + position+"----"+selected.size());
		

		viewHolder.text.setText(items.get(position));
		if (selected.get(position)) {
			viewHolder.text.setTextColor(context.getResources().getColor(
					R.color.bluetext));
		} else {
			viewHolder.text.setTextColor(context.getResources().getColor(
					R.color.blacktext));
		}

		return convertView;
	}

}
