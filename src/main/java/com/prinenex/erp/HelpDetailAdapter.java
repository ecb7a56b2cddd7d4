/*
 * List adapter for the top level of the help menu. It shows the section titles from
 * AppConstants.HELP_TITLES_RES and recycles rows through HelpDetailViewHolder. Each bound row gets
 * a HelpDetailClickListener that opens HelpChildDetailActivity for that section's index.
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

final class HelpDetailAdapter extends BaseAdapter {
    private String[] titles;
    private LayoutInflater inflater;
    Context context;
    final HelpDetailActivity activity;

    public HelpDetailAdapter(HelpDetailActivity activity, Context context) {
        super();
        this.activity = activity;
        // toArray copies the list into a new array once, so the row count is fixed when the
        // adapter is built.
        titles = AppConstants.HELP_TITLES_RES.toArray(new String[AppConstants.HELP_TITLES_RES.size()]);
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
        HelpDetailViewHolder holder = null;
        if (convertView == null) {
            holder = new HelpDetailViewHolder(this);
            // The same row layout as the child help list is reused; a view is inflated only when
            // none is offered for recycling.
            convertView = inflater.inflate(R.layout.list_item_layout_child, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (HelpDetailViewHolder) convertView.getTag();
        }

        holder.titleView.setText(titles[position]);
        // The click listener is rebuilt on every bind so that a recycled row always reports its
        // current position.
        holder.layout.setOnClickListener(new HelpDetailClickListener(this, position));
        return convertView;
    }

}
