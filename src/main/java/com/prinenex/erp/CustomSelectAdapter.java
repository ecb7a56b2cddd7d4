/*
 * Feeds a list from customer rows, each a String array. Column 0 gives the item id, column 1 the
 * bold single-line title, and column 4 the red detail text.
 */
package com.prinenex.erp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class CustomSelectAdapter extends BaseAdapter
{

	public CustomSelectAdapter(CustomSelectActivity activity, String rows[][], Context context2)
	{
	    this.activity = activity;
		this.rows = rows;
		context = context2;
	}

	public final int getCount()
	{
		return rows.length;
	}

	public final Object getItem(int i)
	{
		return rows[i];
	}

	public final long getItemId(int i)
	{
		// Column 0 must parse as a long, or Long.parseLong throws NumberFormatException.
		return (long)Long.parseLong(rows[i][0]);
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		// A view is inflated only when no recycled view is given; the holder is kept in the view's
		// tag, so reuse skips findViewById.
		if(view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.custom_select_item, null);
			holder = new CustomSelectViewHolder(this);
			holder.titleView = (TextView)view.findViewById(R.id.titleView);
			// Style 1 is Typeface.BOLD.
			android.graphics.Typeface typeface = Typeface.defaultFromStyle(1);
			holder.titleView.setTypeface(typeface);
			holder.detailView = (TextView)view.findViewById(R.id.detailView);
			view.setTag(holder);
		} else
		{
			holder = (CustomSelectViewHolder)view.getTag();
		}
		holder.titleView.setText((CharSequence)rows[i][1]);
		holder.titleView.setSingleLine(true);
		holder.titleView.getPaint().setFakeBoldText(true);
		holder.detailView.setText(rows[i][4]);
		// -65536 is 0xFFFF0000, which is opaque red.
		holder.detailView.setTextColor(-65536);
		return view;
	}

    final CustomSelectActivity  activity;
	private String rows[][];
	private Context context;
	/**
	 * This is reassigned on every getView call, so it only holds the views of the last row drawn.
	 */
	private CustomSelectViewHolder holder;
}
