/*
 * Opens the module screen that matches a reminder item's type code when its grid cell is tapped.
 * Each known code picks a target activity and adds its own extras, such as a where clause that
 * limits the list to reminded records. A code without a branch does nothing. Every intent that is
 * launched also carries the item's flag under IsRemind.
 */
package com.prinenex.erp.remind;

import android.content.Intent;
import android.view.View;

import com.prinenex.erp.contact.ContactMainActivity;
import com.prinenex.erp.contract.ContractMainActivity;
import com.prinenex.erp.custom.CustomMainActivity;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.notice.NoticeMainActivity;
import com.prinenex.erp.receivable.ReceivablesMainActivity;
import com.prinenex.erp.schedule.ScheduleMainActivity;

final class RemindItemClickListener implements View.OnClickListener {
    final RemindMainAdapter adapter;

    private final String type, remindFlag;

    RemindItemClickListener(RemindMainAdapter adapter, String type, String remindFlag) {
        this.adapter = adapter;
        this.type = type;
        this.remindFlag = remindFlag;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if ("1".equals(type)) {// 日程安排
            // Written to shared static state rather than to the intent, so it stays set after this
            // tap until other code overwrites it.
            AppConstants.scheduleWhere = "IsRemind=1";
            intent = new Intent(adapter.activity, ScheduleMainActivity.class);
            intent.putExtra("remind", "1");
        } else if ("2".equals(type)) {// 通知公告
            intent = new Intent(adapter.activity, NoticeMainActivity.class);
        } else if ("6".equals(type)) {// 新建客户
            intent = new Intent(adapter.activity, CustomMainActivity.class);
            intent.putExtra("remind", "1");
        } else if ("7".equals(type)) {// 新增联系人
            intent = new Intent(adapter.activity, ContactMainActivity.class);
            intent.putExtra("where", "IsRemind=1");
        } else if ("11".equals(type)) {// 收款计划
            intent = new Intent(adapter.activity, ReceivablesMainActivity.class);
            intent.putExtra("remind_receivable", false);
            intent.putExtra("where", "IsRemind=1");
        } else if ("14".equals(type)) {// 合同
            intent = new Intent(adapter.activity, ContractMainActivity.class);
            intent.putExtra("where", "IsRemind=1");
        } else {
            // An unknown type, for example a code of 3, returns without starting anything.
            return;
        }
        // remindFlag is the item's description text, passed through unchanged by the adapter.
        intent.putExtra("IsRemind", remindFlag);
        adapter.activity.startActivity(intent);
    }
}
