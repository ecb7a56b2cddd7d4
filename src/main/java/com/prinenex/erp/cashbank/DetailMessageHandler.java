package com.prinenex.erp.cashbank;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.prinenex.erp.cashbank.entity.DetailResult;
import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.utils.DateTimeUtils;

/**
 * Applies messages posted by DetailLoadTask and DatePickerClickListener to the activity. For what
 * 1 it shows a long toast. For what 2 it stores the DetailResult, copies the first three fields of
 * field group 0 into the summary views and refreshes the list. For what 4 it opens a date picker
 * for the button in obj. The progress indicator is hidden first for every message, the date picker
 * one included.
 */
final class DetailMessageHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        activity.hideProgress();
        switch(msg.what){
            // 错误提示
            case 1:
                String showMsg = (String)msg.obj;
                Toast.makeText(activity, showMsg, Toast.LENGTH_LONG).show();
                break;
            // 加载业务数据成功信号
            case 2:
                activity.detailResult = (DetailResult)msg.obj;
                // Field group 0 must hold at least three fields; with fewer, List.get throws
                // IndexOutOfBoundsException.
                activity.summaryView1.setText(((Field)((FieldGroup)activity.detailResult.getFieldGroups().get(0)).getFields().get(0)).getText());
                activity.summaryView2.setText(((Field)((FieldGroup)activity.detailResult.getFieldGroups().get(0)).getFields().get(1)).getText());
                activity.summaryView3.setText(((Field)((FieldGroup)activity.detailResult.getFieldGroups().get(0)).getFields().get(2)).getText());

                CashbankDetailActivity.refreshList(activity);
                break;
            // 显示datepicker （select）
            case 4:

                DateTimeUtils.getDatePicker(activity,(Button)msg.obj).show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    final CashbankDetailActivity activity;

    DetailMessageHandler(CashbankDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
