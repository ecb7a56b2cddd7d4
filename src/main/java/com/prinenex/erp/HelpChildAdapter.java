/*
 * List adapter for the second level of the help menu. It shows the child titles of the help
 * section selected in HelpChildDetailActivity. Rows are recycled through HelpChildViewHolder, and
 * each bound row gets a HelpChildClickListener that carries the row's index.
 */
package com.prinenex.erp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenex.erp.global.system.AppConstants;

final class HelpChildAdapter extends BaseAdapter {
    private String[] titles;
    private LayoutInflater inflater;
    Context context;
    final HelpChildDetailActivity activity;

    public HelpChildAdapter(HelpChildDetailActivity activity, Context context) {
        super();
        this.activity = activity;
        // activity.position must already hold a valid section index here, because the title array
        // is looked up once and getCount, getItem and getView all index into it.
        this.titles = AppConstants.HELP_CHILD_TITLES_RES.get(activity.position);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpChildViewHolder holder = null;
        if (convertView == null) {
            holder = new HelpChildViewHolder(this);
            // A row is inflated only when the list has no view to recycle; the holder stored as
            // the tag spares later binds the findViewById lookups.
            convertView = inflater.inflate(R.layout.list_item_layout_child, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (HelpChildViewHolder) convertView.getTag();
        }

        holder.titleView.setText(titles[position]);
        // The listener is replaced on every bind because a recycled row may have been showing a
        // different position before.
        holder.layout.setOnClickListener(new HelpChildClickListener(this, position));
        return convertView;
    }

}
