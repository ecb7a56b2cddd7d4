/*
 * Screen for adding a weekly summary record. initData reads the intent, derives dateOnly and the
 * dialogTitle tag, and starts WeekSummaryAddInitTask on a worker thread. fillFieldGroups builds
 * fieldGroups from detail and lays out one titled block per group, so it must run after detail is
 * set. The save button validates every field, forces the date1, cateid, lcb and type values, and
 * posts a SaveData request through WeekSummaryAddSaveTask. onActivityResult writes values chosen
 * in picker screens back into fields.
 */
package com.prinenex.erp.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.IFieldGroup;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.EditTextDateBean;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PersonTreeBean;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

public class WeekSummaryAddActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private FuctionButton cancelButton;
    String updateId;
    private Button btnCancel;
    private Button btnReset;
    private String date;
    /**
     * date with its last space-separated part removed; it fills the date1 field on save and the
     * dialogTitle tag.
     */
    String dateOnly;
    DetailResult detail;
    /**
     * Built by fillFieldGroups and null until then, so onClick, onCreateDialog and
     * onActivityResult assume the form has loaded.
     */
    List<IFieldGroup> fieldGroups;
    LinearLayout headerLayout;
    private LinearLayout bottomLayout;
    LinearLayout contentLayout;
    Manager manager;
    PersonManager personManager;
    private TextView titleView;
    private FuctionButton saveButton;
    private ScrollView scrollView;
    AddSaveResult saveResult;
    String serviceUrl;
    private String catId;
    private boolean contactListDetail = true;
    private int actionType;
    private final int stepOne = 1;
    private final int stepTwo = 2;
    private final int stepThree = 3;
    private final int stepFour = 4;
    /**
     * Created during activity construction on the main thread, so messages sent from worker
     * threads are handled on the UI thread.
     */
    Handler handler = new WeekSummaryAddHandler(this);
    private boolean linkMan = true;
    /**
     * Fixed at "0"; written into both the dialogTitle tag and the lcb field on save.
     */
    String lcbValue = "0";

    // Builds one title row and one block of field rows per field group
    static void fillFieldGroups(WeekSummaryAddActivity activity) {
        // Groups come from personManager with mode argument 1; old content is cleared first, so a
        // repeated call does not duplicate rows.
        activity.fieldGroups = activity.personManager.getIFieldGroups(activity.detail, activity, 1);
        activity.contentLayout.removeAllViews();
        for (int i = 0; i < activity.fieldGroups.size(); i++) {
            IFieldGroup group = activity.fieldGroups.get(i);
            View groupTitle = LayoutInflater.from(activity).inflate(R.layout.group_name, null);
            // Each group title copies the header's current width and height, which read 0 before
            // layout, so this needs a laid-out header.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            params.bottomMargin = 10;
            params.width = activity.headerLayout.getWidth();
            params.height = activity.headerLayout.getHeight();
            groupTitle.setPadding(0, 0, 0, 0);
            groupTitle.setLayoutParams(params);
            ((TextView) groupTitle.findViewById(R.id.tvGroupname)).setText(group.getName());
            activity.contentLayout.addView(groupTitle);
            View groupView = LayoutInflater.from(activity).inflate(R.layout.bg_base_info, null);
            LinearLayout fieldsLayout = (LinearLayout) groupView.findViewById(R.id.llBg);
            fieldsLayout.removeAllViews();
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setPadding(10, 10, 10, 10);
            rowLayout.removeAllViews();
            // Visible fields are packed into the current row as label plus input, and a field
            // marked isChangeRow closes the row and starts a new one. For example, fields A, B
            // (change row) and C give the rows A B and C.
            for (int j = 0; j < group.getFields().size(); j++) {
                EditBaseField field = (EditBaseField) group.getFields().get(j);
                if (field.isShow()) {
                    rowLayout.addView(field.getTvField());
                    rowLayout.addView(field.getView());
                    if (field.isChangeRow()) {
                        fieldsLayout.addView(rowLayout);
                        rowLayout = new LinearLayout(activity);
                        rowLayout.setPadding(10, 10, 10, 10);
                    }
                }
                // After the last field, a partly filled row is added too; a row just closed by the
                // last field is empty and is skipped.
                if (j == group.getFields().size() - 1 && rowLayout.getChildCount() > 0) {
                    fieldsLayout.addView(rowLayout);
                }
            }
            activity.contentLayout.addView(groupView);
            // An empty padded layout adds vertical space after each group block.
            LinearLayout spacer = new LinearLayout(activity);
            spacer.setPadding(10, 30, 10, 10);
            activity.contentLayout.addView(spacer);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 166 returns customName, customType, customFollow and ord. These go into the
        // company id and value and the sort and sort1 fields of the first group.
        if (requestCode == 166) {
            // -1 is RESULT_OK; a cancelled picker changes nothing.
            if (resultCode == -1) {
                String customName = data.getStringExtra("customName");
                String customVal = data.getStringExtra("customType");
                String customVal2 = data.getStringExtra("customFollow");
                String ord = data.getStringExtra("ord");
                Log.e("back*****", new StringBuilder(String.valueOf(customName)).append(":").append(customVal).append(":").append(customVal2).toString());
                ((EditTextBean) this.fieldGroups.get(0).getFieldByKey("company")).setIdValue(ord);
                this.fieldGroups.get(0).getFieldByKey("company").setValue(customName);
                this.fieldGroups.get(0).getFieldByKey("sort").setValue(customVal);
                this.fieldGroups.get(0).getFieldByKey("sort1").setValue(customVal2);
                return;
            }
            return;
        }
        // Request 168 writes the selected value and its display text into the TreeBean named by
        // key in group indexi; indexi must be supplied, since the default -1 is not a valid index.
        if (requestCode == 168) {
            if (resultCode == -1) {
                String value = data.getStringExtra("selectedArea");
                Log.e("value______", value);
                String key = data.getStringExtra("key");
                int indexi = data.getIntExtra("indexi", -1);
                String areaName = data.getStringExtra("areaText");
                TreeBean treeBean = (TreeBean) this.fieldGroups.get(indexi).getFieldByKey(key);
                treeBean.setValue(value);
                treeBean.setText(areaName);
                return;
            }
            return;
        }
        // Request 170 does the same for a PersonTreeBean, with ids as the value and texts as the
        // display text.
        if (requestCode == 170 && resultCode == -1) {
            String value2 = data.getStringExtra("ids");
            String text = data.getStringExtra("texts");
            String key2 = data.getStringExtra("key");
            int indexi2 = data.getIntExtra("indexi", -1);
            PersonTreeBean treeBean2 = (PersonTreeBean) this.fieldGroups.get(indexi2).getFieldByKey(key2);
            treeBean2.setValue(value2);
            treeBean2.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save /* R.id.btnSave */:
                SaveJsonData saveJsonData = new SaveJsonData();
                List<SaveField> saveFields = null;
                List<Watch> watchs = null;
                // Every field of every group is validated and collected in one pass, and failed
                // checks are gathered instead of stopping at the first one.
                for (int i = 0; i < this.fieldGroups.size(); i++) {
                    if (saveFields == null) {
                        saveFields = new ArrayList<>();
                    }
                    if (watchs == null) {
                        watchs = new ArrayList<>();
                    }
                    List<EditBaseField> fields = this.fieldGroups.get(i).getFields();
                    for (int j = 0; j < fields.size(); j++) {
                        EditBaseField field = fields.get(j);
                        Watch watch = field.checkData();
                        if (watch != null && !watch.isPass()) {
                            watchs.add(watch);
                        }
                        SaveField sf = field.getResult();
                        // Four keys are overridden whatever the user entered: date1 with dateOnly,
                        // cateid with catId, lcb with lcbValue and type with the fixed "2".
                        if ("date1".equals(field.getKey())) {
                            sf.setValue(this.dateOnly);
                        }
                        if ("cateid".equals(field.getKey())) {
                            sf.setValue(this.catId);
                        }
                        if ("lcb".equals(field.getKey())) {
                            sf.setValue(this.lcbValue);
                        }
                        if ("type".equals(field.getKey())) {
                            sf.setValue("2");
                        }
                        saveFields.add(sf);
                    }
                }
                // Any failed check shows a numbered list such as "1.text1" and "2.text2" on
                // separate lines, and aborts before a request is built.
                if (watchs != null && watchs.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i2 = 0; i2 < watchs.size(); i2++) {
                        sb.append(i2 + 1).append(".").append(watchs.get(i2).getFailText()).append("\n");
                    }
                    Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The JSON payload and the dialogTitle tag are sent with the session to SaveData
                // at serviceUrl, and the request runs on a worker thread, off the UI thread.
                saveJsonData.setSaveFields(saveFields);
                saveJsonData.setTag(this.dialogTitle);
                List<Param> params = new ArrayList<>();
                params.add(new Param("Session", this.appContext.getLoginResult().getSession()));
                Log.i("test", "------json-------" + saveJsonData.toJson());
                params.add(new Param("JsonData", saveJsonData.toJson()));
                params.add(new Param("tag", this.dialogTitle));
                Request request = new Request("SaveData", this.serviceUrl, params, AddSaveResult.class);
                showProgress();
                new Thread(new WeekSummaryAddSaveTask(this, request)).start();
                return;
            case R.id.btn_cancel /* R.id.btnCancel */:
                finish();
                return;
            // The reset button goes back to the main screen instead of only closing this one.
            case R.id.btn_reset /* R.id.btnHome */:
                finishToMain();
                return;
            case R.id.btn_close /* R.id.btnBack */:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected Dialog onCreateDialog(int index) {
        // Every dialog id is handed to the year1 date field of the first group, which must exist.
        return ((EditTextDateBean) this.fieldGroups.get(0).getFieldByKey("year1")).onCreateDialog(index);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 2 is ACTION_MOVE; moves only log the scroll position, and returning false lets the
        // ScrollView scroll normally.
        if (event.getAction() == 2) {
            getSystemService("input_method");
            Log.i("tyh", "ACTION_MOVE X=" + this.scrollView.getScrollX() + "w=" + this.scrollView.getScrollY());
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // rect.top is the top inset of the visible frame, the status bar area. The scroll view
        // gets the screen height minus header, footer and that inset: 1920 minus 120, 100 and 60
        // gives 1640.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int i = rect.top;
        ViewGroup.LayoutParams params = this.scrollView.getLayoutParams();
        params.height = AppContext.screenHeight - this.headerLayout.getHeight() - this.bottomLayout.getHeight() - i;
        params.width = AppContext.screenWidth;
        this.scrollView.setLayoutParams(params);
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.schedule_week_summary_add);
    }

    @Override
    protected final void initViews() {
        this.contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        this.headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        this.titleView = (TextView) findViewById(R.id.title_center_tv);
        this.scrollView = (ScrollView) findViewById(R.id.scollview_content);
        this.saveButton = (FuctionButton) findViewById(R.id.btn_save);
        this.cancelButton = (FuctionButton) findViewById(R.id.btn_cancel);
        this.btnReset = (Button) findViewById(R.id.btn_reset);
        this.btnCancel = (Button) findViewById(R.id.btn_close);
    }

    @Override
    protected final void initListeners() {
        this.saveButton.setContent("保存", 0, R.drawable.smail_btn_save);
        this.cancelButton.setContent("取消", 0, R.drawable.smail_btn_cancel);
        this.saveButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.btnReset.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        // The touch listener only logs during moves; see onTouch.
        this.scrollView.setOnTouchListener(this);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // Reads the CONTACT_LIST_DETAIL, what, updateId, isLinkMan, catid and date extras; date
        // must contain a space, or the substring below throws.
        this.contactListDetail = intent.getBooleanExtra("CONTACT_LIST_DETAIL", true);
        this.actionType = intent.getIntExtra("what", 0);
        this.updateId = intent.getStringExtra("updateId");
        this.linkMan = intent.getBooleanExtra("isLinkMan", true);
        this.personManager = PersonManager.getInstancePerson(this.appContext.getServerUrl());
        this.titleView.setText("周总结添加");
        this.manager = Manager.getInstance();
        // Save requests go to the office.asmx service under the configured server URL.
        this.serviceUrl = new StringBuilder(String.valueOf(this.appContext.getServerUrl())).append("/mobile/office.asmx").toString();
        // String.valueOf turns a missing catid into the text "null" rather than a null reference.
        this.catId = new StringBuilder(String.valueOf(intent.getStringExtra("catid"))).toString();
        this.date = intent.getStringExtra("date");
        // The part from the last space on is removed: "d1 9:00" gives mString " 9:00" and dateOnly
        // "d1".
        String mString = this.date.substring(this.date.lastIndexOf(" "));
        this.dateOnly = this.date.replaceAll(mString, "");
        // With dateOnly "d1" and catId "5" the tag is "date1=d1;cateid=5;lcb=0;H=2"; onClick sends
        // it as the tag of the save request.
        this.dialogTitle = "date1=" + this.dateOnly + ";cateid=" + this.catId + ";lcb=" + this.lcbValue + ";H=2";
        int i = this.actionType;
        boolean isLinkMan = this.linkMan;
        showProgress();
        // Form loading runs on a worker thread, passed the what extra as its mode and the
        // isLinkMan flag.
        new Thread(new WeekSummaryAddInitTask(this, i, isLinkMan)).start();
    }
}
