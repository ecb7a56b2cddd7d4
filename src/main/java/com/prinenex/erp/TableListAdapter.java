/*
 * Feeds a two-column list from a table result. Each row of the result's string matrix becomes one
 * item, and its first and second cells are shown in a recycled table_item layout.
 */
package com.prinenex.erp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.global.bean.client.TableListResult;

/**
 * 表格适配器
 * 
 * 
 */
final class TableListAdapter extends BaseAdapter {
    final QTJZListActivity activity;
    // 对应的表格数据结果列表
    private TableListResult tableResult;
    private LayoutInflater inflater;

    public TableListAdapter(QTJZListActivity qtjzListActivity,
            TableListResult tableList, Context context) {
        activity = qtjzListActivity;
        tableResult = tableList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public final int getCount() {

        // Count and items are read from getRows on every call, so the adapter reflects whatever
        // rows the result holds at that moment.
        return tableResult.getRows().length;
    }

    @Override
    public final Object getItem(int position) {

        return tableResult.getRows()[position];
    }

    @Override
    public final long getItemId(int position) {

        // The position doubles as the id, so an item's id changes if the rows change.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row view is inflated only when no recycled view is passed in. Its TextViews are found
        // once and kept in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.table_item, null);
            holder.firstColumn = (TextView) convertView
                    .findViewById(R.id.table_item_text1);
            holder.secondColumn = (TextView) convertView
                    .findViewById(R.id.table_item_text2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row must hold at least two cells, because indexes 0 and 1 are read.
        holder.firstColumn.setText(tableResult.getRows()[position][0]);
        holder.secondColumn.setText(tableResult.getRows()[position][1]);
        return convertView;
    }
}
