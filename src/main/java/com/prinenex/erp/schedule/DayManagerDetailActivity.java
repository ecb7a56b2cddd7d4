/*
 * Shows one schedule's details, whose id arrives in the DayManagerId intent extra, with comment,
 * progress and summary actions. Each onResume shows progress and starts DayManagerDetailLoadTask
 * on a new thread; refreshDetail then clears layoutDetail and hands detailResult to
 * DetailDynamicAdapter, along with this activity, which implements its SetLayoutHelper and so lays
 * out rows in layoutARow. The action buttons read detailResult: its field groups supply the
 * comment choices and the category id, and its power flags gate the progress and summary screens.
 * The spacing strings loaded in initData feed spaceOutText, which layoutARow uses to match label
 * keys.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.listener.PhoneClickListener;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.helper.DetailDynamicAdapter;
import com.prinenex.erp.global.helper.FieldKeyValue;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.ListPopUpWindow;

import java.util.List;

public class DayManagerDetailActivity extends BaseActivity implements
        View.OnClickListener, DetailDynamicAdapter.SetLayoutHelper {

    // UI references
    LinearLayout layoutDetail;
    private LinearLayout layoutTop;
    private LinearLayout layoutActions;
    private ScrollView scrollView;
    private Button btnHome;
    private Button btnClose;
    private FuctionButton btnComment;
    private FuctionButton btnProgress;
    private FuctionButton btnSummary;

    // Data references
    Manager manager;
    /**
     * Null until a load result is stored; the comment, progress and summary buttons all read it,
     * and so does refreshDetail.
     */
    DetailResult detailResult;
    private final int STATE_DEFAULT = 0;
    private final int STATE_READY = 1;
    String serviceUrl;

    private ListPopUpWindow actionPopup;
    private String[] commentNames;
    /**
     * Parallel to commentNames: the id at index k belongs to the name at index k.
     */
    String[] commentIds;

    /**
     * Both come from the launching intent; date is passed on unchanged to the summary screen.
     */
    String dayManagerId;
    String date;

    /**
     * Empty until initData loads them from resources, so before that spaceOutText returns words
     * unspaced with no suffix.
     */
    private String glyphSpacing = "";
    private String headerText = "";
    private String pairSpacing = "";
    private String wordSuffix = "";

    Handler messageHandler;

    public DayManagerDetailActivity() {
        messageHandler = new DayManagerDetailHandler(this);
    }

    /**
     * Rebuilds a label the way keys are compared in layoutARow. Two characters get pairSpacing
     * between them, plus glyphSpacing first when the first character is ASCII: "电话" gives 电,
     * pairSpacing, 话; "AB" gives A, glyphSpacing, pairSpacing, B. Three characters get
     * glyphSpacing between each pair. Any other length, e.g. "办公电话", is kept as is.
     */
    private String spaceOutText(String keyword) {
        StringBuffer stringbuffer = new StringBuffer();
        switch (keyword.length()) {
            case 2: // 双字词
                if (keyword.charAt(0) < 128) {// 如果第一个字符是英文
                    stringbuffer.append(keyword.charAt(0)).append(glyphSpacing)
                            .append(pairSpacing).append(keyword.charAt(1));
                } else
                    stringbuffer.append(keyword.charAt(0)).append(pairSpacing)
                            .append(keyword.charAt(1));

                break;

            case 3: // 三字词
                stringbuffer.append(keyword.charAt(0)).append(glyphSpacing)
                        .append(keyword.charAt(1)).append(glyphSpacing)
                        .append(keyword.charAt(2));
                break;

            default:
                stringbuffer.append(keyword);
                break;
        }

        // The suffix is appended in every case, including the default one.
        return stringbuffer.append(wordSuffix).toString();
    }

    // Rebuilds the detail rows from the loaded result.
    static void refreshDetail(DayManagerDetailActivity activity) {
        // Old rows are removed first so a reload on resume does not stack a second copy of the
        // detail.
        activity.layoutDetail.removeAllViews();
        new DetailDynamicAdapter(activity.detailResult, activity.layoutDetail,
                activity, activity, activity.dayManagerId).init();
    }

    /**
     * Returns the text of the cateid field in the group named 基本信息, or "" when it is absent;
     * detailResult must already be loaded.
     */
    final String findCategoryId() {
        String result = "";

        for (int i = 0; i < detailResult.getFieldGroups().size(); i++) {
            if ("基本信息".equals(detailResult.getFieldGroups().get(i).getName().trim())) {
                for (int j = 0; j < detailResult.getFieldGroups().get(i)
                        .getFields().size(); j++) {
                    if ("cateid".equals(detailResult.getFieldGroups().get(i)
                            .getFields().get(j).getKey())) {
                        return detailResult.getFieldGroups().get(i).getFields()
                                .get(j).getText();
                    }
                }
                // The search ends after the first group with that name, even if it has no cateid
                // field.
                break;
            }
        }

        return result;
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.act_day_management_detail);
    }

    @Override
    protected final void initViews() {
        layoutDetail = (LinearLayout) findViewById(R.id.layoutDetail);
        layoutTop = (LinearLayout) findViewById(R.id.layoutTop);
        layoutActions = (LinearLayout) findViewById(R.id.layoutActions);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        btnComment = (FuctionButton) findViewById(R.id.btnEdit);
        btnProgress = (FuctionButton) findViewById(R.id.btnProgress);
        btnSummary = (FuctionButton) findViewById(R.id.btnSummary);
        btnHome = (Button) findViewById(R.id.btnHome);
        btnClose = (Button) findViewById(R.id.btnClose);
    }

    @Override
    protected final void initListeners() {
        btnComment.setClickListener(this);
        btnHome.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        btnComment.setContent("点评",
                R.drawable.function_edit, R.drawable.function_edit_on);// 点评
        btnProgress.setContent("进展",
                R.drawable.function_schedule, R.drawable.function_schedule);// 进展
        btnSummary.setContent("总结",
                R.drawable.function_edit_summary,
                R.drawable.function_edit_summary);// 总结

        btnProgress.setClickListener(this);
        btnSummary.setClickListener(this);
        manager = Manager.getInstance();
        serviceUrl = appContext.getServerUrl() + "/mobile/office.asmx";

        Intent intent = getIntent();
        // May be null when the launching intent lacks these extras.
        dayManagerId = intent.getStringExtra("DayManagerId");
        date = intent.getStringExtra("date");

        glyphSpacing = getString(R.string.mobile_edit_glyph_spacing);
        headerText = getString(R.string.mobile_edit);
        pairSpacing = getString(R.string.mobile_edit_pair_spacing);
        wordSuffix = getString(R.string.mobile_edit_menu_key_suffix);
    }

    @Override
    public String getNextChangeRowsKey() {
        return "crm.detail.layout";
    }

    @Override
    public boolean layoutARow(LinearLayout rowLayout, List<FieldKeyValue> rowList) {
        // The layout depends on the number of fields. With 0 fields the row is a header. With 1
        // field it is a header, or a key/value row with call and SMS icons when hasData() is
        // true. With 2 fields it shows two key/value pairs side by side.
        View rowView = null;
        switch (rowList.size()) {
            case 0:
                rowView = getLayoutInflater().inflate(R.layout.row_header, null);
                break;
            case 1:
                if (!rowList.get(0).hasData()) {
                    rowView = getLayoutInflater().inflate(R.layout.row_header, null);
                    rowLayout.setGravity(Gravity.CENTER);
                } else {
                    rowView = getLayoutInflater().inflate(
                            R.layout.two_column_keyvalue_call_message, null);
                    TextView textViewKey = (TextView) rowView.findViewById(R.id.tvKey);
                    TextView textViewValue = (TextView) rowView.findViewById(R.id.tvValue);
                    ImageView iv_tel = (ImageView) rowView.findViewById(R.id.imageViewCall1);
                    ImageView iv_sms = (ImageView) rowView.findViewById(R.id.imageViewMessage1);
                    textViewKey.setText(rowList.get(0).getKey());
                    // Keys are matched after trim against spaced labels; an empty value hides both
                    // icons. 电话 and 办公电话 show only the call icon, 手机 shows call and SMS.
                    if (!"".equals(rowList.get(0).getValue().trim())
                            && (spaceOutText("电话").equals(rowList.get(0).getKey()
                            .trim()) || spaceOutText("办公电话").equals(rowList
                            .get(0).getKey().trim()))) {
                        iv_tel.setVisibility(View.VISIBLE);
                        iv_sms.setVisibility(View.GONE);
                    } else if (!"".equals(rowList.get(0).getValue().trim())
                            && spaceOutText("手机").equals(rowList.get(0).getKey()
                            .trim())) {
                        iv_tel.setVisibility(View.VISIBLE);
                        iv_sms.setVisibility(View.VISIBLE);
                    } else {
                        iv_tel.setVisibility(View.GONE);
                        iv_sms.setVisibility(View.GONE);
                    }
                    // 设置标签文字颜色
                    textViewKey.setTextColor(getResources().getColor(
                            R.color.detail_label_name_color));
                    // Keys containing 时间 or 日期, raw or spaced, show the value as plain text; other
                    // values go through Utility.replaceIMG and then Html.fromHtml.
                    if (rowList.get(0).getKey().contains("时间")
                            || rowList.get(0).getKey().contains("日期")
                            || rowList.get(0).getKey()
                            .contains(spaceOutText("时间"))
                            || rowList.get(0).getKey().contains(spaceOutText("日期"))) {
                        textViewValue.setText(rowList.get(0).getValue());
                    } else {
                        textViewValue.setText(Html.fromHtml(Utility.replaceIMG(rowList.get(0)
                                .getValue())));
                    }
                    // Listeners are set even on hidden icons; the call gets the trimmed value and
                    // the SMS listener gets the whole row list.
                    iv_tel.setOnClickListener(new PhoneClickListener(rowList.get(0).getValue().trim(), this));
                    iv_sms.setOnClickListener(new SmsClickListener(this,
                            rowList));
                }
                break;
            case 2:
                // Two fields fill one row as two key/value pairs; only the keys get the label
                // colour.
                rowView = getLayoutInflater().inflate(R.layout.two_column_keyvalue, null);
                TextView textViewKey1 = (TextView) rowView.findViewById(R.id.textViewKey1);
                TextView textViewValue1 = (TextView) rowView.findViewById(R.id.textViewValue1);
                TextView textViewKey2 = (TextView) rowView.findViewById(R.id.textViewKey2);
                TextView textViewValue2 = (TextView) rowView.findViewById(R.id.textViewValue2);
                // 设置标签文字颜色
                textViewKey1.setTextColor(getResources().getColor(
                        R.color.detail_label_name_color));
                textViewKey1.setText(rowList.get(0).getKey());
                textViewValue1.setText(rowList.get(0).getValue());
                textViewKey2.setText(rowList.get(1).getKey());
                textViewKey2.setTextColor(getResources().getColor(
                        R.color.detail_label_name_color));
                textViewValue2.setText(rowList.get(1).getValue());
                break;
            default:
                break;
        }
        // Returns false in every case.
        rowLayout.addView(rowView);
        return false;
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.btnEdit:
                int i = 0;
                int j = 0;
                // Looks for the 添加点评 group and its pd_lcb field, whose table rows hold the comment
                // choices.
                for (i = 0; i < detailResult.getFieldGroups().size(); i++) {
                    if ("添加点评".equals(detailResult.getFieldGroups().get(i)
                            .getName().trim())) {
                        for (j = 0; j < detailResult.getFieldGroups().get(i)
                                .getFields().size(); j++) {
                            if ("pd_lcb".equals(detailResult.getFieldGroups()
                                    .get(i).getFields().get(j).getKey())) {
                                // Both arrays take the row count; column 0 of each row is the
                                // shown name and column 1 the id.
                                commentNames = new String[detailResult
                                        .getFieldGroups().get(i).getFields()
                                        .get(j).getTableData().getRows().length];
                                commentIds = new String[detailResult
                                        .getFieldGroups().get(i).getFields()
                                        .get(j).getTableData().getRows().length];

                                for (int k = 0; k < commentNames.length; k++) {
                                    commentNames[k] = detailResult
                                            .getFieldGroups().get(i)
                                            .getFields().get(j).getTableData()
                                            .getRows()[k][0];
                                    commentIds[k] = detailResult.getFieldGroups()
                                            .get(i).getFields().get(j)
                                            .getTableData().getRows()[k][1];
                                }

                                // Stops at the first pd_lcb field, and the outer break stops after
                                // the first matching group.
                                break;
                            }
                        }

                        break;
                    }
                }

                // When nothing was found commentNames keeps any earlier value; only a null or
                // empty array gives the no-permission warning.
                if (commentNames == null || commentNames.length == 0) {
                    showMessageDialog(R.layout.dialog_warning,
                            R.drawable.emotion_worry, "无权进行点评操作", Gravity.CENTER);
                    return;
                }

                // The popup lists the names; the callback gets the activity, so a chosen index can
                // be looked up in commentIds.
                actionPopup = new ListPopUpWindow(this, commentNames,
                        new DayManagerSubmitCallback(this));
                // Offsets are pixels: with screenWidth 1080 the x offset is 900, and y is 66dp
                // converted by dip2px.
                actionPopup.showAtLocation(btnSummary, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        screenWidth * 5 / 6, AndroidUtil.dip2px(this, 66.0F));
                break;
            case R.id.btnProgress:
                // The progress screen opens only when the power flags allow a reply; the schedule
                // id goes in the rcid extra.
                if ((detailResult.getPower()).isReply()) {
                    intent = new Intent(this, DayAddProgressActivity.class);
                    intent.putExtra("id", "8");
                    intent.putExtra("rcid", dayManagerId);
                    this.startActivity(intent);
                } else {
                    showMessageDialog(R.layout.dialog_warning,
                            R.drawable.emotion_worry, "您没有权限", Gravity.CENTER);
                }

                break;
            case R.id.btnSummary:
                if (detailResult.getPower().isAdd()) {
                    intent = new Intent(this, DayAddSummaryActivity.class);
                    // catid is "" when the basic-info group has no cateid field.
                    String catId = findCategoryId();
                    String sdate = date;
                    intent.putExtra("catid", catId);
                    intent.putExtra("date", sdate);
                    this.startActivity(intent);
                } else {
                    showMessageDialog(R.layout.dialog_warning,
                            R.drawable.emotion_worry, "您没有权限", Gravity.CENTER);
                }
                break;
            case R.id.btnHome:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.btnClose:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("DayManagerDetailActivity", "start showProgressDialog");
        showProgress();
        Log.i("DayManagerDetailActivity", "start runnable");

        // Reloading on every resume means coming back from the progress or summary screen fetches
        // the detail again.
        new Thread(new DayManagerDetailLoadTask(this)).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The scroll area takes the screen height left after the status bar, top bar and action
        // bar: 1920 - 60 - 150 - 180 gives 1530. The bar heights are read here, once the views
        // have been laid out.
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        lp.height = AppContext.screenHeight - statusBarHeight
                - layoutTop.getHeight() - layoutActions.getHeight();
        scrollView.setLayoutParams(lp);
    }
}
