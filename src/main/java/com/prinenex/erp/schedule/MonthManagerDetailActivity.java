/*
 * Shows one user's month detail record, reloaded on a background thread each time the screen
 * resumes and drawn by DetailDynamicAdapter, which calls back into layoutARow once per row. The
 * loaded detailResult is shared state that later steps depend on: onClick checks its power flags
 * before opening the summary form, showEvaluatePopup reads the review options from one of its
 * table fields, and getCateId reads one of its basic-info fields. The intent must carry "date" and
 * a numeric "user" string. Label comparisons in layoutARow use spaceText, which pads short labels
 * with spacer strings loaded from resources.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.listener.PhoneClickListener;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.prinenex.erp.global.helper.DetailDynamicAdapter.SetLayoutHelper;
import com.prinenex.erp.global.helper.FieldKeyValue;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.ListPopUpWindow;

import java.util.List;

public class MonthManagerDetailActivity extends BaseActivity implements OnClickListener, SetLayoutHelper {
	private LinearLayout headerLayout, footerLayout;
	private ScrollView scrollView;
	/**
	 * date and userId come from the intent and are passed on unchanged to the summary and plan
	 * forms.
	 */
	String date;
	int userId;
	/**
	 * Set by the background load. The footer actions and getCateId read it, so they rely on a load
	 * having finished.
	 */
	DetailResult detailResult;
	Handler handler;
	/**
	 * Parallel arrays with the same length: index k holds column 0 (the name) and column 1 (the
	 * value) of row k of the pd_lcb table.
	 */
	String[] evaluateValues;
	private String[] evaluateNames;
	LinearLayout container;
	Manager manager;
	private Button btnHome;
	private Button btnBack;
	private FuctionButton btnSummary;
	private FuctionButton btnMonthReview;
	String officeUrl;
	private final int msgSuccess = 0;
	private final int msgFailure = 1;
	/***
	 * 调用点评弹出框
	 */
	private ListPopUpWindow popupWindow;

	public MonthManagerDetailActivity() {
		// The handler is built in the constructor, so it already exists before any lifecycle
		// callback runs.
		handler = new DetailHandler(this);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.monthmanage_detail);
	}

	@Override
	protected final void initViews() {
		container = (LinearLayout) findViewById(R.id.comm_table_item);
		headerLayout = (LinearLayout) findViewById(R.id.LinearTitle);
		footerLayout = (LinearLayout) findViewById(R.id.sm_footer);
		scrollView = (ScrollView) findViewById(R.id.comm_scrollview);
		btnSummary = (FuctionButton) findViewById(R.id.comm_footer_create);
		btnMonthReview = (FuctionButton) findViewById(R.id.comm_footer_solution);
		btnHome = (Button) findViewById(R.id.comm_button_home);
		btnBack = (Button) findViewById(R.id.comm_button_back);
	}

	@Override
	protected final void initListeners() {
		btnSummary.setClickListener(this);
		btnHome.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		btnSummary.setContent("月总结", R.drawable.ic_ffm1, R.drawable.ic_ffm0);
		btnMonthReview.setContent("月点评", R.drawable.ic_share, R.drawable.ic_share);
		btnSummary.setOnClickListener(this);
		btnMonthReview.setClickListener(this);
		manager = Manager.getInstance();
		officeUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		Intent intent = getIntent();
		date = intent.getStringExtra("date");
		// Integer.parseInt throws if the "user" extra is missing or not a number, so callers must
		// pass a numeric string.
		userId = Integer.parseInt(intent.getStringExtra("user"));
		// Until this point the four spacer strings keep their empty defaults from the field
		// declaration below, so spaceText adds no padding if it runs earlier.
		spacer = getString(R.string.space);
		prefix = getString(R.string.prefix);
		middleSpacer = getString(R.string.middleSpace);
		suffix = getString(R.string.suffix);
	}

	/** 重新布局详情行 */
	void layoutDetailRows() {
		// Clearing first stops repeated loads (one per onResume) from stacking duplicate rows.
		container.removeAllViews();
		// The activity is passed twice, once as the context and once as the SetLayoutHelper whose
		// layoutARow builds each row.
		new DetailDynamicAdapter(detailResult, container, this, this, "" + userId).init();
	}

	/**
	 * Example: "电话" has two characters and a non-ASCII first character, so the result is "电" +
	 * middleSpacer + "话" + suffix. A three-character string gets spacer between each character.
	 * "办公电话" has four characters and falls to the default case, giving the string plus suffix.
	 */
	private String spaceText(String str) {
		StringBuffer sb = new StringBuffer();
		switch (str.length()) {
		case 2:
			// An extra spacer goes after the first character only when that character is ASCII
			// (below 128).
			sb.append( str.charAt(0) < (char)128 ? String.valueOf( str.charAt(0) )+spacer : String.valueOf( str.charAt(0)) ).append( middleSpacer ).append(  str.charAt(1) );
			break;
		case 3:
			sb.append(str.charAt(0)).append(spacer).append(str.charAt(1)).append(spacer).append(str.charAt(2));
			break;
		default:
			sb.append(str);
			break;
		}
		sb.append(suffix);
		return sb.toString();
	}

	@Override
	public String getNextChangeRowsKey() {
		return "crm.detail.layout";
	}

	@Override
	public boolean layoutARow(LinearLayout rowLayout, List<FieldKeyValue> aRowFields) {
		// Zero fields give a blank row and two fields give a side-by-side pair. A single field
		// gives a centered blank row when hasData() is false, and a key/value row with call and
		// SMS icons when it is true.
		int size = aRowFields.size();
		View row = null;
		if (size <= 0) {
			row = getLayoutInflater().inflate(R.layout.item_blank, null);
		} else if (size == 1) {
			if (!aRowFields.get(0).hasData()) {
				row = getLayoutInflater().inflate(R.layout.item_blank, null);
				rowLayout.setGravity(Gravity.CENTER);
			} else {
				row = getLayoutInflater().inflate(R.layout.list_call_item, null);
				TextView tvKey = (TextView) row.findViewById(R.id.list_call_title);
				TextView tvValue = (TextView) row.findViewById(R.id.list_call_content);
				ImageView ivCall = (ImageView) row.findViewById(R.id.list_call_icon);
				ImageView ivSms = (ImageView) row.findViewById(R.id.list_sms_icon);
				tvKey.setText(aRowFields.get(0).getKey());
				// The call icon alone appears for the phone and office-phone labels, and only when
				// the value is non-blank. Keys are compared against their spaced form.
				if (!"".equals(aRowFields.get(0).getValue().trim()) && (spaceText("电话").equals(aRowFields.get(0).getKey().trim()) || spaceText("办公电话").equals(aRowFields.get(0).getKey().trim()))) {
					ivCall.setVisibility(View.VISIBLE);
					ivSms.setVisibility(View.GONE);
				} else if (!"".equals(aRowFields.get(0).getValue().trim())
						&& spaceText("手机").equals(aRowFields.get(0).getKey().trim())) {
					// Mobile-number rows show both the call and SMS icons.
					ivCall.setVisibility(View.VISIBLE);
					ivSms.setVisibility(View.VISIBLE);
				} else {
					ivCall.setVisibility(View.GONE);
					ivSms.setVisibility(View.GONE);
				}
				tvKey.setTextColor(getResources().getColor(R.color.primary));
				// Time and date values, in plain or spaced label form, are shown as raw text.
				// Other values go through replaceIMG and Html.fromHtml so that markup is rendered.
				if ( aRowFields.get(0).getKey().contains("时间") ||  aRowFields.get(0).getKey().contains("日期") ||  aRowFields.get(0).getKey().contains(spaceText("时间"))||  aRowFields.get(0).getKey().contains(spaceText("日期"))) {
					tvValue.setText(aRowFields.get(0).getValue());
				} else {
					tvValue.setText(Html.fromHtml(Utility.replaceIMG(aRowFields.get(0).getValue())));
				}
				// Listeners are attached even when the icons are hidden. The phone listener gets
				// the trimmed value.
				ivCall.setOnClickListener(new PhoneClickListener(aRowFields.get(0).getValue().trim(), this));
				ivSms.setOnClickListener(new MonthSmsClickListener(this, aRowFields));
			}
		} else if (size == 2) {
			row = getLayoutInflater().inflate(R.layout.detail_f4_1, null);
			TextView key = (TextView) row.findViewById(R.id.f4_key1);
			TextView value = (TextView) row.findViewById(R.id.f4_value1);
			TextView key2 = (TextView) row.findViewById(R.id.f4_key2);
			TextView value2 = (TextView) row.findViewById(R.id.f4_value2);
			key.setTextColor(getResources().getColor(R.color.primary));
			key.setText(aRowFields.get(0).getKey());
			// Two-field rows render both values as HTML, without the replaceIMG step.
			value.setText(Html.fromHtml(aRowFields.get(0).getValue()));
			key2.setText(aRowFields.get(1).getKey());
			key2.setTextColor(getResources().getColor(R.color.primary));
			value2.setText(Html.fromHtml(aRowFields.get(1).getValue()));
		}
		rowLayout.addView(row);
		return false;
	}

	private String spacer = "", prefix = "", middleSpacer = "", suffix = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.comm_button_home:
			startActivity(new Intent(MonthManagerDetailActivity.this, MainActivity.class));
			break;
		case R.id.comm_button_back:
			finish();
			break;
		case R.id.comm_footer_create:
			// Permission comes from the loaded power flags. The summary form receives userId under
			// "catid", while the plan form below receives it under "user".
			if (detailResult.getPower().isAdd()) {
				Intent intent = new Intent(MonthManagerDetailActivity.this, MonthSummaryAddActivity.class);
				intent.putExtra("date", date);
				intent.putExtra("catid", userId + "");
				startActivity(intent);
			} else {
				showMessageDialog(R.layout.toast, R.drawable.exclamation, "您没有权限", Gravity.CENTER);
			}

			break;
		case R.id.m_footer_none_positive:
			Intent intent = new Intent(MonthManagerDetailActivity.this, MonthPlanAddActivity.class);
			intent.putExtra("date", date);
			intent.putExtra("user", userId + "");
			startActivity(intent);
			break;
		case R.id.comm_footer_solution:
			showEvaluatePopup();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("MonthManagerDetailActivity", "start showProgressDialog");
		// Loading in onResume means that returning from the summary form shows fresh data.
		showProgress();
		Log.i("MonthManagerDetailActivity", "start runnable");
		new Thread(new DetailLoadRunnable(this)).start();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ViewGroup.LayoutParams params = scrollView.getLayoutParams();
		// Example: with a screen height of 1920, a status bar of 50, a header of 120 and a footer
		// of 150, the scroll view gets 1600. This runs on focus change because the view heights
		// are only known after layout.
		params.height = AppContext.screenHeight - statusBarHeight - headerLayout.getHeight() - footerLayout.getHeight();
		scrollView.setLayoutParams(params);
	}

	/***
	 * 显示弹出点评界面
	 */
	private void showEvaluatePopup() {
		// Finds the first group named 添加评定, then its pd_lcb field. Each table row becomes one
		// option, so three rows give three popup entries. The inner break stops the field scan and
		// the outer break stops the group scan.
		for (int i = 0; i < detailResult.getFieldGroups().size(); i++) {
			if ("添加评定".equals(detailResult.getFieldGroups().get(i).getName().trim())) {
				for (int j = 0; j < detailResult.getFieldGroups().get(i).getFields().size(); j++) {
					if ("pd_lcb".equals(detailResult.getFieldGroups().get(i).getFields().get(j).getKey())) {
						int number = detailResult.getFieldGroups().get(i).getFields().get(j).getTableData().getRows().length;
						evaluateNames = new String[number];
						evaluateValues = new String[number];
						for (int k = 0; k < number; k++) {
							evaluateNames[k] = detailResult.getFieldGroups().get(i).getFields().get(j).getTableData().getRows()[k][0];
							evaluateValues[k] = detailResult.getFieldGroups().get(i).getFields().get(j).getTableData().getRows()[k][1];
						}
						break;
					}
				}
				break;
			}
		}
		// The arrays are fields, so values from an earlier call stay in place when no matching
		// group is found this time.
		if (evaluateNames == null || evaluateNames.length == 0) {
			showMessageDialog(R.layout.toast, R.drawable.exclamation, "无权进行点评操作", Gravity.CENTER);
		} else {
			popupWindow = new ListPopUpWindow(MonthManagerDetailActivity.this, evaluateNames, new ReviewSubmitCallBack(MonthManagerDetailActivity.this));
			// Anchored to the bottom of the screen, shifted left by a quarter of the screen width
			// and raised by 56dp converted to pixels.
			popupWindow.showAtLocation(btnMonthReview, Gravity.BOTTOM, -screenWidth / 4, AndroidUtil.dip2px(this, 56.0F));
		}
	}

	/** 取基本信息中 cateid 字段的文本 */
	String getCateId() {
		// Returns "" when no 基本信息 group exists, or when the first such group has no cateid field.
		// Later groups with the same name are never searched.
		for (int i = 0; i < detailResult.getFieldGroups().size(); i++) {
			if ("基本信息".equals(detailResult.getFieldGroups().get(i).getName().trim())) {
				for (int j = 0; j < detailResult.getFieldGroups().get(i).getFields().size(); j++) {
					if ("cateid".equals(detailResult.getFieldGroups().get(i).getFields().get(j).getKey())) {
						return detailResult.getFieldGroups().get(i).getFields().get(j).getText();
					}
				}
				return "";
			}
		}
		return "";
	}

}
