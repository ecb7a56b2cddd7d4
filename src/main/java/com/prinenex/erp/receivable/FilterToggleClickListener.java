/*
 * Flips the sort direction of one column when its filter button is tapped, then reloads the table
 * sorted that way. The button's tag holds a column label with a leading + or -. A static
 * AppConstants flag for each label records which sign was set last. Each tap flips that flag,
 * rewrites the tag and swaps the button background to match. The rewritten tag becomes the
 * activity's sortField for loadTableData, and then the top menu is closed.
 */
package com.prinenex.erp.receivable;

import android.view.View;
import android.widget.Button;

import com.prinenex.erp.R;
import com.prinenex.erp.global.system.AppConstants;

/**
 * @ClassName: FilterToggleClickListener
 * @Description: 条件按钮的点击事件：切换按钮的+/-标记并重新加载数据
 */
final class FilterToggleClickListener implements android.view.View.OnClickListener {
    final ReceivablesMainActivity activity;

    FilterToggleClickListener(ReceivablesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // This first read only selects which label to flip; sortField is read again after the tag
        // has been rewritten.
        activity.sortField = v.getTag().toString();
        Button tempButton = (Button) v;
        if (activity.sortField.contains("应收日期")) {
            // Example: tag "+应收日期" with ysrq true becomes "-应收日期" with ysrq false and the reduce
            // background; the next tap restores "+" and true.
            if (AppConstants.ysrq) {
                tempButton.setTag("-应收日期");
                tempButton.setBackgroundResource(R.drawable.menu_layer_reduce);
                AppConstants.ysrq = false;
            } else {
                tempButton.setTag("+应收日期");
                tempButton.setBackgroundResource(R.drawable.menu_layer_add);
                AppConstants.ysrq = true;
            }
        }
        if (activity.sortField.contains("到账日期")) {
            if (AppConstants.dzrq) {
                tempButton.setTag("-到账日期");
                tempButton.setBackgroundResource(R.drawable.menu_layer_reduce);
                AppConstants.dzrq = false;
            } else {
                tempButton.setTag("+到账日期");
                tempButton.setBackgroundResource(R.drawable.menu_layer_add);
                AppConstants.dzrq = true;
            }
        }
        if (activity.sortField.contains("收款金额")) {
            if (AppConstants.skje) {
                tempButton.setTag("-收款金额");
                tempButton.setBackgroundResource(R.drawable.menu_layer_reduce);
                AppConstants.skje = false;
            } else {
                tempButton.setTag("+收款金额");
                tempButton.setBackgroundResource(R.drawable.menu_layer_add);
                AppConstants.skje = true;
            }
        }
        if (activity.sortField.contains("底单编号")) {
            if (AppConstants.ddbh) {
                tempButton.setTag("-底单编号");
                tempButton.setBackgroundResource(R.drawable.menu_layer_reduce);
                AppConstants.ddbh = false;
            } else {
                tempButton.setTag("+底单编号");
                tempButton.setBackgroundResource(R.drawable.menu_layer_add);
                AppConstants.ddbh = true;
            }
        }
        if (activity.sortField.contains("回款状态")) {
            if (AppConstants.hkzt) {
                tempButton.setTag("-回款状态");
                tempButton.setBackgroundResource(R.drawable.menu_layer_reduce);
                AppConstants.hkzt = false;
            } else {
                tempButton.setTag("+回款状态");
                tempButton.setBackgroundResource(R.drawable.menu_layer_add);
                AppConstants.hkzt = true;
            }
        }
        // Re-reading the tag picks up the new sign, so the reload sorts in the direction just
        // chosen; a tag matching no label is passed through unchanged.
        activity.sortField = v.getTag().toString();
        activity.loadTableData(activity.searchCondition, activity.sortField);
        activity.topMenuButton.hideTopMenu();
    }
}
