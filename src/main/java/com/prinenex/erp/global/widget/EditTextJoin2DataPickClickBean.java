/*
 * Two-level cascading choice field. The user picks a parent entry in a left list and one of its
 * children in a right list, and the pair is stored as "parentValue,childValue" in the inherited
 * value. dataNum1 and dataNum2 hold the selected indices: init derives them from the default, the
 * popup opens at them, list clicks update them, and OK turns them back into values for the submit
 * callback. The EditText shows only texts set through init or setValue, while getValue returns the
 * value pair, which getWatchResult checks when the field is required.
 */
package com.prinenex.erp.global.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.adapter.SingleChoiceAdapter;
import com.prinenex.erp.global.bean.client.Nodes;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EditTextJoin2DataPickClickBean extends EditBaseField implements
        EditBaseField.DataWatcher {
    // type=5
    public static final int DATE_POP_Join = 5;
    // type=2
    public static final int DATE_POP_HMS = 2;
    // type=3
    public static final int DATE_POP_YMDHMS = 3;
    private EditText et;
    private DatePickerDialog dialog;
    PopupWindow dialogPop;
    private String initValue = "";

    private Context context;
    private int typeId;
    /**
     * Source tree of the choices. getDatas gives the parent Nodes, each with children from
     * getNodes, and getTextFromValue is read as an array holding display text and then an Integer
     * index.
     */
    JoinDataBean JoinData;
    EditTextJoinSubmitCallBack mEditTextJoinSubmitCallBack;
    SingleChoiceAdapter mLeftJoinPickListAdapter;
    SingleChoiceAdapter mRightJoinPickListAdapter;
    Nodes[] nodes1;
    /**
     * Indices of the selected parent and child. Both start at 0, so an empty default points at the
     * first child of the first parent.
     */
    int dataNum1;
    int dataNum2;
    String[] data1Str;
    String[] data2Str;
    /**
     * Backing lists for the two adapters. They are cleared and refilled in place, so the right
     * adapter sees new children without being rebuilt.
     */
    List<String> list1 = new ArrayList<String>();
    List<String> list2 = new ArrayList<String>();

    /*
     * typeId type=5 级联数据选择框
     */
    public EditTextJoin2DataPickClickBean(boolean nonull, int sort,
                                          String label, String defalut, String key, boolean editable,
                                          String validator, Context context, int typeId,
                                          JoinDataBean JoinData,
                                          EditTextJoinSubmitCallBack mEditTextJoinSubmitCallBack) {
        super(nonull, sort, label, key, editable, validator, context);
        this.context = context;
        this.typeId = typeId;
        this.initValue = defalut;
        this.JoinData = JoinData;
        this.mEditTextJoinSubmitCallBack = mEditTextJoinSubmitCallBack;
        et = (EditText) LayoutInflater.from(context).inflate(
                R.layout.edit_base_view, null);
        init();
    }

    private void init() {
        et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showJoninDataPicker(getView(), JoinData);

            }
        });
        // A lone comma means both parts are empty: nothing is shown, and value keeps the comma,
        // which getWatchResult treats as missing.
        if (",".equals(initValue.trim())) {
            initValue = "";
            value = ",";
        } else if (!"".equals(initValue.trim())) {
            // The default holds values, not texts, e.g. "a,b". a is looked up among the parents to
            // get its text and index, then b among that parent's children. The shown text becomes
            // the two texts joined by a comma.
            String[] b = initValue.split(",");
            Object[] obj1 = JoinData.getTextFromValue(b[0]);
            Object[] obj2 = JoinData.getDatas()[(Integer) obj1[1]]
                    .getTextFromValue(b[1]);
            initValue = (String) obj1[0] + "," + (String) obj2[0];
            dataNum1 = (Integer) obj1[1];
            dataNum2 = (Integer) obj2[1];
            value = JoinData.getDatas()[dataNum1].getValue() + ","
                    + JoinData.getDatas()[dataNum1].getNodes()[dataNum2]
                    .getValue();
        } else {
            // With no default the text stays blank, yet value already names the first child of the
            // first parent because both indices are 0.
            value = JoinData.getDatas()[dataNum1].getValue() + ","
                    + JoinData.getDatas()[dataNum1].getNodes()[dataNum2]
                    .getValue();
        }
        et.setText(initValue);// 初始化展示

    }

    /*
     * 级联数据选择框
     */
    final void showJoninDataPicker(View ayView, JoinDataBean Join) {
        // A new 260 by 232 dp popup is built on every open, and its content view is set just
        // before it is shown.
        dialogPop = new PopupWindow(ayView,
                AndroidUtil.dip2px(context, 260.f),
                AndroidUtil.dip2px(context, 232.f));
        // 获取级联选择布局的视图
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popwindow_dropmenu = inflater.inflate(
                R.layout.layout_data2_join_pick, null);
        TextView jointype1 = (TextView) popwindow_dropmenu
                .findViewById(R.id.jointype1);
        TextView jointype2 = (TextView) popwindow_dropmenu
                .findViewById(R.id.jointype2);
        jointype1.setText(Join.getLabels()[0]);
        jointype2.setText(Join.getLabels()[1]);
        ListView lv_dropList1 = (ListView) popwindow_dropmenu
                .findViewById(R.id.lv_dropList1);
        final ListView lv_dropList2 = (ListView) popwindow_dropmenu
                .findViewById(R.id.lv_dropList2);
        Button ok = (Button) popwindow_dropmenu.findViewById(R.id.ok_btn);
        Button cancel = (Button) popwindow_dropmenu.findViewById(R.id.cancel_btn);
        nodes1 = Join.getDatas();
        data1Str = new String[nodes1.length];
        for (int i = 0; i < data1Str.length; i++) {
            data1Str[i] = nodes1[i].getText();
        }
        // The right list starts with the children of the currently selected parent, so reopening
        // shows the last choice.
        data2Str = new String[nodes1[dataNum1].getNodes().length];
        for (int i = 0; i < data2Str.length; i++) {
            data2Str[i] = nodes1[dataNum1].getNodes()[i].getText();
        }
        // 避免再次打开时列表数据重复
        list1.clear();
        list2.clear();
        list1.addAll(Arrays.asList(data1Str));
        list2.addAll(Arrays.asList(data2Str));
        mLeftJoinPickListAdapter = new SingleChoiceAdapter(context, list1);
        mRightJoinPickListAdapter = new SingleChoiceAdapter(context, list2);
        lv_dropList1.setAdapter(mLeftJoinPickListAdapter);
        lv_dropList2.setAdapter(mRightJoinPickListAdapter);

        // 初始化两边的选中项
        mLeftJoinPickListAdapter.selectPosition(dataNum1);
        mRightJoinPickListAdapter.selectPosition(dataNum2);

        lv_dropList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                mLeftJoinPickListAdapter.selectPosition(arg2);
                // 加载对应2级
                data2Str = null;
                // Picking a parent rebuilds the child texts, refills list2 and sets the child
                // index to 0. OK pressed right after a parent click therefore selects that
                // parent's first child.
                data2Str = new String[nodes1[arg2].getNodes().length];
                for (int i = 0; i < data2Str.length; i++) {
                    data2Str[i] = nodes1[arg2].getNodes()[i].getText();
                }
                List<String> ss = Arrays.asList(data2Str);
                list2.clear();
                list2.addAll(ss);
                // Setting the same adapter again and then notifying makes the right list redraw
                // from the refilled list2.
                lv_dropList2.setAdapter(mRightJoinPickListAdapter);
                mRightJoinPickListAdapter.notifyDataSetChanged();
                mRightJoinPickListAdapter.resetSelection();
                dataNum1 = arg2;
                dataNum2 = 0;

            }
        });

        lv_dropList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                mRightJoinPickListAdapter.selectPosition(arg2);
                dataNum2 = arg2;
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPop.dismiss();

                // Indices become values here, e.g. dataNum1 1 and dataNum2 2 give the value of
                // parent 1, a comma, then the value of its child 2. The EditText is not changed
                // here; the new value goes only to the submit callback.
                value = Join.getDatas()[dataNum1].getValue() + ","
                        + Join.getDatas()[dataNum1].getNodes()[dataNum2]
                        .getValue();
                mEditTextJoinSubmitCallBack.submit(value);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without OK keeps any indices already changed by list clicks, so the next
                // open starts from them, while value stays as it was.
                dialogPop.dismiss();
                list1.clear();
                list2.clear();
            }
        });
        dialogPop.setContentView(popwindow_dropmenu);
        dialogPop.setFocusable(true);
        // Shown centred in the window that holds the EditText.
        dialogPop.showAtLocation(ayView, Gravity.CENTER, 0, 0);

    }

    @Override
    public void clean() {
        et.setText(initValue);
    }

    @Override
    public String getValue() {
        // Returns the value pair, not the shown text.
        return value;
    }

    @Override
    public View getView() {

        return et;
    }

    @Override
    public Watch getWatchResult(String value, String result, String label) {
        Log.i("test", "-------------watch----------------->>>>>" + label
                + "=====" + result);
        Watch watch = new Watch();
        watch.setKey(value);
        watch.setName(result);
        // nnull comes from the base class. Only a required field whose result is a lone comma
        // fails, and every other case returns null.
        if (nnull && ",".equals(result)) {// 必填且值为空
            watch.setFailText(label + "不能为空");
            watch.setPass(false);// 匹配不通过
        } else {
            return null;
        }
        return watch;

    }

    /**
     * Always returns null. DATE_POP_Join opens the popup directly, and other ids do nothing.
     */
    public Dialog onCreateDialog(int id) {
        Calendar c = Calendar.getInstance();
        Dialog dialog = null;
        switch (id) {
            case DATE_POP_Join:
                showJoninDataPicker(getView(), JoinData);
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    public void setValue(String value) {
        // A lone comma stands for no selection and is shown as blank text. The inherited value
        // field is not touched here.
        if (",".equals(value)) {
            et.setText("");
        } else {
            et.setText(value);
        }
    }
}
