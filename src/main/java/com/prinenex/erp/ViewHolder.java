/*
 * Caches a table row's two column TextViews so TableListAdapter can refill recycled rows without
 * new lookups.
 */
package com.prinenex.erp;

import android.widget.TextView;

/**
 * 表格item的视图载入器
 * 
 * 
 */
final class ViewHolder {
    // 表格第一列
    TextView firstColumn;
    // 表格第二列
    TextView secondColumn;

    final TableListAdapter adapter;

    ViewHolder(TableListAdapter tableListAdapter) {
        adapter = tableListAdapter;
    }
}
