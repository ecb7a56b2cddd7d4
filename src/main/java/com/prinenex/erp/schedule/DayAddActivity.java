/*
 * Form screen for a schedule entry whose fields come from personManager.getIFieldGroups and are
 * held in fieldGroups. initData reads the launch extras, shows progress and starts AddInitRunnable
 * on a separate thread, and showFieldGroups lays the groups out as titled blocks of label and
 * input rows. Picker screens write their results back into fieldGroups through onActivityResult.
 * The save button checks date1 against date2, runs each field's checkData and sends every field's
 * result as SaveSchedule JSON to officeUrl on a DayAddSaveTask thread. fieldGroups must exist
 * before a save, a picker result or a date dialog arrives.
 */
package com.prinenex.erp.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.EditTextDatePickBean;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PersonTreeBean;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程新建 编辑
 *
 */
public class DayAddActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    DetailResult detailResult;
    /**
     * Launch mode from the "what" extra, 0 when the extra is absent, and it is forwarded to both
     * AddInitRunnable and getIFieldGroups.
     */
    int action;
    private final int modeCreate = 1;
    private final int modeEdit = 2;
    private final int modeView = 3;
    private final int modeDelete = 4;
    private final int modeCopy = 2;
    private final int modeBrowse = 1;

    LinearLayout titleLayout;
    private TextView titleView; // 标题栏--标题
    private Button backButton; // 返回按钮
    private Button closeButton; // 关闭按钮
    private LinearLayout bottomLayout; // 底部按钮区
    private FuctionButton saveButton; // 保存按钮
    private FuctionButton cancelButton; // 取消按钮

    LinearLayout fieldContainer;
    private ScrollView scrollView;

    private boolean linkMan = true;

    /**
     * Field groups currently on screen. Index 0 must hold date1, date2, company, sort, sort1 and
     * the AppConstants.data picker, while onActivityResult reaches other groups by the returned
     * indexi.
     */
    List<IFieldGroup> fieldGroups;
    AddSaveResult addSaveResult;
    /**
     * Service address built in initData from the server URL plus /mobile/office.asmx, and used as
     * the target of the SaveSchedule request.
     */
    String officeUrl;
    String updateId;

    Manager manager;
    PersonManager personManager;
    private boolean contactListDetail = true;

    Handler handler = new DayAddHandler(this);

    /**
     * Breaks text of the form "dashes space colons" into six number strings: the dash parts fill
     * slots 0-2 and the colon parts fill slots 3-5, so "1-2-3 4:5" gives 1,2,3,4,5,0. It expects a
     * space, exactly three dash parts and at most three colon parts, because more parts would
     * overflow the six-slot array.
     */
    private static String[] splitDateTime(String dateTime) {
        String[] items = new String[6];
        String[] dates = dateTime.split(" ")[0].split("-");
        String[] times = dateTime.split(" ")[1].split(":");
        System.arraycopy(dates, 0, items, 0, dates.length);
        System.arraycopy(times, 0, items, dates.length, times.length);

        // With only hour and minute given, the last slot is still null, so it becomes "0" and the
        // caller's Integer.parseInt gets a number for that slot.
        if (items[5] == null || "".equals(items[5])) {
            items[5] = "0";
        }

        return items;
    }

    // 按字段分组生成编辑界面
    void showFieldGroups() {
        // Rebuilds the form from scratch: the container is cleared, then each group adds a title,
        // a content block of rows and a spacer, in that order.
        fieldGroups = personManager.getIFieldGroups(detailResult, this, action);
        fieldContainer.removeAllViews();
        for (int i = 0; i < fieldGroups.size(); i++) {
            IFieldGroup group = fieldGroups.get(i);
            View groupTitle = LayoutInflater.from(this).inflate(R.layout.field_group_title, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.bottomMargin = 10;
            // Every group header copies the title bar's current size, so titleLayout must already
            // be laid out, since before layout its width and height are 0.
            params.width = titleLayout.getWidth();
            params.height = titleLayout.getHeight();
            groupTitle.setPadding(0, 0, 0, 0);
            groupTitle.setLayoutParams(params);
            ((TextView) groupTitle.findViewById(R.id.field_group_title_name)).setText(group.getName());
            fieldContainer.addView(groupTitle);

            View groupContent = LayoutInflater.from(this).inflate(R.layout.field_group_content, null);
            LinearLayout fieldsLayout = (LinearLayout) groupContent.findViewById(R.id.field_group_content_fields);
            fieldsLayout.removeAllViews();
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setPadding(10, 10, 10, 10);
            rowLayout.removeAllViews();
            // Each shown field adds its label and then its input to the current row. A row closes
            // after a field that asks for a line break or at the last index, and hidden fields add
            // nothing.
            for (int j = 0; j < group.getFields().size(); j++) {
                EditBaseField field = (EditBaseField) group.getFields().get(j);
                if (field.isShow()) {
                    rowLayout.addView(field.getTvField());
                    rowLayout.addView(field.getView());
                    if (field.isChangeRow()) {
                        fieldsLayout.addView(rowLayout);
                        rowLayout = new LinearLayout(this);
                        rowLayout.setPadding(10, 10, 10, 10);
                    } else if (j == group.getFields().size() - 1) {
                        fieldsLayout.addView(rowLayout);
                    }
                }
            }
            // Catches the row left open when the last field is hidden, since the last-index branch
            // runs only for shown fields. A row already attached has a parent and is not added
            // twice.
            if (rowLayout.getChildCount() > 0 && rowLayout.getParent() == null) {
                fieldsLayout.addView(rowLayout);
            }
            fieldContainer.addView(groupContent);

            LinearLayout spacer = new LinearLayout(this);
            spacer.setPadding(10, 30, 10, 10);
            fieldContainer.addView(spacer);
        }
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.schedule_timed_add);
    }

    @Override
    protected final void initViews() {
        fieldContainer = (LinearLayout) findViewById(R.id.schedule_timed_add_fieldContainer);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        titleView = (TextView) findViewById(R.id.titleView);
        scrollView = (ScrollView) findViewById(R.id.schedule_timed_add_scoll);
        saveButton = (FuctionButton) findViewById(R.id.schedule_timed_add_save);
        cancelButton = (FuctionButton) findViewById(R.id.schedule_timed_add_cancel);
        backButton = (Button) findViewById(R.id.backButton);
        closeButton = (Button) findViewById(R.id.closeButton);
    }

    @Override
    protected final void initListeners() {
        // Change the text content of the FuctionButton
        saveButton.setContent("保存", 0, R.drawable.hlistview_save);
        cancelButton.setContent("取消", 0, R.drawable.hlistview_cancel);

        // These buttons come from initViews, which must already have run, or these calls throw a
        // NullPointerException.
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        scrollView.setOnTouchListener(this);

    }

    @Override
    protected final void initData() {// 初始化数据
        Intent intent = this.getIntent();
        // Missing extras fall back to true for CONTACT_LIST_DETAIL and isLinkMan, 0 for what, and
        // null for updateId.
        contactListDetail = intent.getBooleanExtra("CONTACT_LIST_DETAIL", true);
        action = intent.getIntExtra("what", 0);
        updateId = intent.getStringExtra("updateId");
        linkMan = intent.getBooleanExtra("isLinkMan", true);

        personManager = PersonManager.getInstancePerson(appContext.getServerUrl());

        titleView.setText("日程添加");
        manager = Manager.getInstance();

        officeUrl = appContext.getServerUrl() + "/mobile/office.asmx";

        // Progress is shown first, and then AddInitRunnable runs on its own thread with this
        // activity, action and linkMan.
        showProgress();
        new Thread(new AddInitRunnable(this, action, linkMan)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 166 returns a chosen record. Its ord goes into the company field's id
        // value, customName into company's text, and customType and customFollow into sort and
        // sort1, all in group 0.
        if (requestCode == 166) {
            if (resultCode == Activity.RESULT_OK) {
                String customName = intent.getStringExtra("customName");// 客户名称
                String customType = intent.getStringExtra("customType");// 类别
                String customFollow = intent.getStringExtra("customFollow");// 跟进
                String customValue = intent.getStringExtra("ord");// 获取ord
                Log.e("back*****", customName + ":" + customType + ":" + customFollow);
                ((EditTextBean) fieldGroups.get(0).getFieldByKey("company")).setIdValue(customValue);
                fieldGroups.get(0).getFieldByKey("company").setValue(customName);
                fieldGroups.get(0).getFieldByKey("sort").setValue(customType);
                fieldGroups.get(0).getFieldByKey("sort1").setValue(customFollow);
            }
        } else if (requestCode == 168) {
            if (resultCode == Activity.RESULT_OK) {
                // Request code 168 returns a tree selection. key and indexi locate the TreeBean,
                // which takes selectedArea as its value and areaText as its display text.
                String value = intent.getStringExtra("selectedArea");
                Log.e("value______", value);
                String key = intent.getStringExtra("key");
                // indexi defaults to -1, so the returning screen must supply it, or
                // fieldGroups.get throws IndexOutOfBoundsException.
                int indexi = intent.getIntExtra("indexi", -1);
                String text = intent.getStringExtra("areaText");
                TreeBean treeBean = (TreeBean) fieldGroups.get(indexi).getFieldByKey(key);
                treeBean.setValue(value);
                treeBean.setText(text);
            }

        } else if (requestCode == 170) {
            if (resultCode == Activity.RESULT_OK) {

                // Request code 170 does the same for a PersonTreeBean, taking the ids extra as its
                // value and texts as its display text.
                String value = intent.getStringExtra("ids");
                String text = intent.getStringExtra("texts");
                String key = intent.getStringExtra("key");
                int indexi = intent.getIntExtra("indexi", -1);
                PersonTreeBean etBean = ((PersonTreeBean) fieldGroups.get(indexi).getFieldByKey(key));
                etBean.setValue(value);
                etBean.setText(text);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.backButton:
                finishToMain();
                break;
            case R.id.closeButton:
                finish();
                break;

            case R.id.schedule_timed_add_save:
                Watch watch;
                List<Watch> watches = null;
                // Start and end are compared only when both are non-null and contain a space after
                // trimming, because splitDateTime needs both the date half and the time half.
                String date1 = fieldGroups.get(0).getFieldByKey("date1").getValue();
                String date2 = fieldGroups.get(0).getFieldByKey("date2").getValue();
                boolean canCompare = date1 != null && date2 != null
                        && date1.trim().indexOf(' ') > 0 && date2.trim().indexOf(' ') > 0;
                String[] dates1 = canCompare ? splitDateTime(date1) : new String[0];
                String[] dates2 = canCompare ? splitDateTime(date2) : new String[0];
                boolean b = canCompare;
                // Slots are compared from the first one onward: the first smaller start part
                // clears b and lets the save go on, while the first larger one stops the loop with
                // b still true. For example, start 1-2-3 4:6 against end 1-2-3 4:5 stops at the
                // minute slot with b true, and equal times also leave b true, so both are
                // rejected.
                for (int i = 0; i < dates2.length; i++) {
                    if (Integer.parseInt(dates1[i]) < Integer.parseInt(dates2[i])) {
                        b = false;
                        break;
                    }
                    if (Integer.parseInt(dates1[i]) > Integer.parseInt(dates2[i])) {
                        break;
                    }
                }
                if (b) {
                    Toast.makeText(this, "开始时间需小于结束时间", Toast.LENGTH_LONG).show();
                    break;
                }
                List<SaveField> saveFields = null;
                SaveJsonData saveJsonData = new SaveJsonData();

                // Every field is checked and every field's result is collected even when some
                // fail, so all failures are reported together. With no groups, both lists stay
                // null and the null check below lets the form go on to save.
                for (int i = 0; i < fieldGroups.size(); i++) {
                    if (saveFields == null) {
                        saveFields = new ArrayList<SaveField>();
                    }
                    if (watches == null) {
                        watches = new ArrayList<Watch>();
                    }
                    List<EditBaseField> fields = fieldGroups.get(i).getFields();
                    for (int j = 0; j < fields.size(); j++) {
                        EditBaseField field = fields.get(j);
                        watch = field.checkData();
                        if (watch != null && !watch.isPass()) {
                            watches.add(watch);
                        }
                        saveFields.add(field.getResult());
                    }
                }

                if (watches != null && watches.size() > 0) { // 有错误
                    StringBuffer strBuf = new StringBuffer();
                    for (int i = 0; i < watches.size(); i++) {
                        // Failure texts are numbered from 1, one per line, so two failures read
                        // 1.text and 2.text on separate lines.
                        strBuf.append((i + 1) + "." + watches.get(i).getFailText() + "\n");
                    }

                    Toast.makeText(this, strBuf.toString(), Toast.LENGTH_SHORT).show();
                    break;
                }

                saveJsonData.setSaveFields(saveFields);

                // The request carries the login session, tag 1 and the collected fields as JSON,
                // and goes to officeUrl under the name SaveSchedule with AddSaveResult as its
                // reply type.
                List<Param> params = new ArrayList<Param>();
                params.add(new Param("Session", appContext.getLoginResult().getSession()));
                params.add(new Param("tag", "1"));
                params.add(new Param("JsonData", saveJsonData.toJson()));
                com.prinenex.erp.global.bean.Request request = new Request(
                        "SaveSchedule",
                        officeUrl, params, AddSaveResult.class);
                // The network call runs on a new DayAddSaveTask thread so that it stays off the UI
                // thread, and progress is shown first.
                showProgress();
                Thread thr = new Thread(new DayAddSaveTask(this, request));
                thr.start();
                break;

            case R.id.schedule_timed_add_cancel:
                finish();
                break;
        }
    }

    // 用来弹出时间选择框
    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id is handed to the field stored under AppConstants.data in group 0, so
        // that field must exist and be an EditTextDatePickBean, or the cast fails.
        EditTextDatePickBean editTextDatePickBean = (EditTextDatePickBean) fieldGroups
                .get(0).getFieldByKey(AppConstants.data);
        return editTextDatePickBean.onCreateDialog(id);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getSystemService(INPUT_METHOD_SERVICE);
            Log.i("tyh", "ACTION_MOVE X=" + scrollView.getScrollX() + "w=" + scrollView.getScrollY());
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls, while the
        // move branch only logs the scroll position.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int contentTop = rectangle.top;

        android.view.ViewGroup.LayoutParams contentViewParam = scrollView
                .getLayoutParams();
        // The scroll area gets whatever screen height is left over. For example, screen 1920 minus
        // title 144, bottom bar 168 and a visible-frame top of 72 gives 1536. This recalculation
        // repeats on every focus change, whether focus is gained or lost.
        contentViewParam.height = AppContext.screenHeight - titleLayout.getHeight() - bottomLayout.getHeight() - contentTop;
        contentViewParam.width = AppContext.screenWidth;
        scrollView.setLayoutParams(contentViewParam);
    }
}
