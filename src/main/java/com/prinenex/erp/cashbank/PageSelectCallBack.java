package com.prinenex.erp.cashbank;

import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.widget.SubmitCallBack;

/**
 * Takes the page number typed in the page popup and clamps it to the page count of the table held
 * in field group 1, field 0. It then writes the result into the activity's page input, reloads
 * that page and closes the popup.
 */
final class PageSelectCallBack implements SubmitCallBack {
    final ShowPagePopupClickListener owner;

    PageSelectCallBack(ShowPagePopupClickListener owner0) {
        owner = owner0;
    }
    @Override
    public final void setSubmitListen(String text) {
        // parseInt throws NumberFormatException for empty or non-numeric text, and values below 1
        // pass through unchanged. Example: with pageCount 5, input 8 shows and loads page 5, while
        // input 3 loads page 3.
        int len =Integer.parseInt(text);
        //如果输入大于总页面数，就重新赋值总页面数
        if(len>((Field) ((FieldGroup)owner.activity.detailResult.getFieldGroups().get(1)).getFields().get(0)).getTableData().getPageCount()){
            owner.activity.pageInput.setText(""+((Field) ((FieldGroup)owner.activity.detailResult.getFieldGroups().get(1)).getFields().get(0)).getTableData().getPageCount());
            owner.activity.reloadPage(((Field) ((FieldGroup)owner.activity.detailResult.getFieldGroups().get(1)).getFields().get(0)).getTableData().getPageCount());
        }else{
            //refresh page
            owner.activity.pageInput.setText(text);
            owner.activity.reloadPage(len);
        }
        owner.activity.popupWindow.dismiss();
    }
}
