/*
 * Adapts a table of notice rows for a list view. Each row is a String array: column 0 is parsed as
 * the item id, and columns 1, 2, 3, 5 and 4 fill the title, info, date, category and HTML content
 * views. Row views are recycled through a ViewHolder stored as the view's tag.
 */
package com.prinenex.erp.notice;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.global.utils.Utility;

final class NoticeListAdapter extends BaseAdapter {
	final NoticeMainActivity activity;
	private String[][] data;
	private Context context;
	private ViewHolder holder;

	public NoticeListAdapter(NoticeMainActivity activity, 
			String[][] data, Context context) {
		this.activity = activity;
		this.data = data;
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public final int getCount() {
		return data.length;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public final Object getItem(int position) {
		return data[position];
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public final long getItemId(int position) {
		// Column 0 must hold a decimal long, or NumberFormatException is thrown.
		return Long.parseLong(data[position][0]);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 * 重写getView方法
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when there is none to recycle; its text views are looked up
		// once and kept in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.notice_item, null);
			holder = new ViewHolder(NoticeListAdapter.this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title1);
			holder.infoView = (TextView) convertView.findViewById(R.id.biaoti);
			holder.dateView = (TextView) convertView.findViewById(R.id.faburiqi1);
			holder.categoryView = (TextView) convertView.findViewById(R.id.leibie1);
			holder.contentView = (TextView)convertView.findViewById(R.id.neirong1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleView.setText(data[position][1]);
		holder.infoView.setText(data[position][2]);
		holder.dateView.setText(data[position][3]);
		holder.categoryView.setText(data[position][5]);
		
		// Empty paragraphs are removed before rendering, e.g. "<P>&nbsp;</P><P>Hi</P>" becomes
		// "<P>Hi</P>".
		String html = data[position][4].replace("<P>&nbsp;</P>", "");		
		// The removal above matches uppercase <P> only, so "<p>&nbsp;</p>" stays. The text then
		// goes through Utility.replaceIMG before Html.fromHtml builds styled text from it.
		holder.contentView.setText(Html.fromHtml(Utility.replaceIMG(html)));
		
		return convertView;
	}
}
