/*
 * A form field that is picked rather than typed. Tapping the inflated EditText opens
 * AreaSelectActivity for a result with request code 168, passing the field's index, key and srId.
 * The chosen value is stored apart from the displayed text, and clean() puts both back to the
 * values the field was built with. getWatchResult reports a failure only for a required field
 * whose checked value is "0". The second constructor stores "0" when no initial value is given.
 */
package com.prinenex.erp.global.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.AreaSelectActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.StringsUtil;

/**
 * 树控件
 */
public class TreeBean extends EditBaseField implements EditBaseField.DataWatcher {

    String srId;
    public static final int TREE_REQUEST_CODE = 168;
    private EditText editText;

    private String value;
    private int utype;
    private String initValue;
    private String initText = "";

    public TreeBean(String srId, int indexi, boolean nnull, String title, String fieldName, String cName, int type, Context context) {
        super(nnull, indexi, title, fieldName, cName, context);

        // The context must be an Activity, because the click has to start another activity for a
        // result.
        final Activity activity = (Activity) context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        editText = (EditText) mInflater.inflate(R.layout.field_edit_tree, null);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity,AreaSelectActivity.class);
                intent.putExtra("indexi", getIndexi());
                intent.putExtra("key",getKey());
                // srId is read when the user taps, not when the listener is created, so the
                // assignment at the end of the constructor still takes effect.
                intent.putExtra("srId",TreeBean.this.srId);

                activity.startActivityForResult(intent, TREE_REQUEST_CODE);
            }
        });

        value = "";
        // initValue is the value clean() goes back to, so with this constructor alone a reset
        // leaves the value empty.
        initValue = value;
        this.srId = srId;

    }

    public TreeBean(boolean isEnable, String srId, int indexi, boolean nnull, String title, String fieldName, String value, String initText, String cName, int type, Activity activity) {
        this(srId, indexi, nnull, title, fieldName, cName, type, activity);
        // With an initial value, both value and initValue take it and the field shows initText.
        // Without one, value becomes "0" while initValue keeps the "" set by the first
        // constructor, so clean() afterwards sets the value to "".
        if(StringsUtil.hasText(value) ){
            this.value = value;
            this.initValue = value;
            this.initText = initText;
            setText(initText);
        }else {
            this.value = "0";
        }
        // The field can be edited only when isEnable is false.
        editText.setEnabled(!isEnable);

    }


    @Override
    public void clean() {
        editText.setText(initText);
        setValue(initValue);
    }


    @Override
    public String getValue() {
        return value;
    }


    @Override
    public View getView() {
        return editText;
    }

    public void setReadOnly() {
        editText.setEnabled(false);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public Watch getWatchResult(String key, String tabel, String name) {
        // Stays null when the check passes, so callers receive null for a valid field and a Watch
        // only for a failure.
        Watch watch = null;
        Log.i("test", "-------------watch----------------->>>>>"+name+"====="+tabel);
        Watch result = new Watch();
        result.setKey(key);
        result.setName(tabel);

        // 只有必填字段未选择时才返回校验失败结果
        if (nnull && "0".equals(tabel)) {
            result.setFailText(name + "不能为空");
            result.setPass(false);
            watch = result;
        }

        return watch;
    }

}
