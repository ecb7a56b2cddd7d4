/*
 * Shows the detail of one week plan. The date and user come from the launching intent, and each
 * onResume reloads the record on a worker thread through DetailLoadTask. refreshDetailView
 * rebuilds the detail container with DetailDynamicAdapter and passes this activity as the row
 * layout helper, so rows are built in layoutARow from one or two key/value pairs. The two function
 * buttons open the weekly summary screen when the record grants add permission. They also open a
 * comment popup whose entries come from the record's own field data.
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
import com.prinenex.erp.global.helper.FieldKeyValue;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.ListPopUpWindow;

import java.util.List;

public class WeekManagerDetailActivity extends BaseActivity implements OnClickListener,DetailDynamicAdapter.SetLayoutHelper {
	
	DetailResult detailResult;
	Manager manager;
	
	private LinearLayout titleLayout;
	private LinearLayout bottomLayout;
	private ScrollView contentScrollView;
	
	private FuctionButton weeklySummaryButton;
	private FuctionButton weeklyCommentButton;
	
	String serviceUrl;
	int userId;
	String dateParam;
	
	private Button homeButton, closeButton;	
	LinearLayout detailContainer;
	private ListPopUpWindow scorePopupWindow;
	private String[] commentNames;
	String[] commentValues;

	private final int modeZero = 0;
	private final int modeOne = 1;
	
	/**
	 * The three separator fields and suffix stay empty until initData loads them from string
	 * resources, so spaceChars only pads labels after that.
	 */
	private String asciiSeparator = "";
	private String dateLabel = "";
	private String pairSeparator = "";
	private String suffix = "";
	
	/**
	 * Spreads a short label with the separator strings and always appends suffix. Two non-ASCII
	 * characters such as "手机" become '手' + pairSeparator + '机' + suffix. If the first character is
	 * ASCII, asciiSeparator is added before pairSeparator. Three characters get asciiSeparator
	 * between each pair. Other lengths, such as the four-character "办公电话", only gain the suffix.
	 */
	private String spaceChars(String str) {
		StringBuffer tmp = new StringBuffer();
		switch (str.length()) {
		case 0:
		case 1:
			tmp.append(str);
			break;

		case 2: // str = "姓名"
			if (str.charAt(0) < 128) {
				tmp.append(str.charAt(0) + asciiSeparator).append(
						pairSeparator + str.charAt(1));
			} else {
				tmp.append(str.charAt(0) + pairSeparator).append(str.charAt(1));
			}
			break;

		case 3:
			tmp.append(str.charAt(0)).append(asciiSeparator)
					.append(str.charAt(1)).append(asciiSeparator)
					.append(str.charAt(2));
			break;

		default:
			tmp.append(str);
			break;
		}
		tmp.append(suffix);
		return tmp.toString();
	}
	
	//处理不同类型的消息
	Handler handler = new WeekManagerDetailHandler(this);	

	//重新生成详情布局
	void refreshDetailView() {
		// Old rows are removed first; otherwise each reload would append a second copy of the
		// detail.
		detailContainer.removeAllViews();
		new DetailDynamicAdapter(detailResult, detailContainer, this, this, "" + userId).init();
	}
	
	//构造"点评"列表
	private void showCommentMenu() {
		// Only the first group named "添加评定" (after trimming) and its first field keyed "pd_lcb"
		// are used. Column 0 of each table row becomes a menu label and column 1 its value, kept
		// at the same index.
		for (int i = 0; i < detailResult.getFieldGroups().size(); i++) {
			if ("添加评定".equals(detailResult.getFieldGroups().get(i).getName().trim())) {
				for (int j = 0; j < detailResult.getFieldGroups().get(i).getFields().size(); j++) {
					if ("pd_lcb".equals(detailResult.getFieldGroups().get(i).getFields().get(j).getKey())) {//添加评定"点评列表"
						commentNames = new String[detailResult.getFieldGroups().get(i).getFields().get(j).getTableData().getRows().length];
						commentValues = new String[detailResult.getFieldGroups().get(i).getFields().get(j).getTableData().getRows().length];
						for (int k = 0; k < commentNames.length; k++) {
							commentNames[k] = detailResult.getFieldGroups().get(i).getFields().get(j).getTableData().getRows()[k][0];
							commentValues[k] = detailResult.getFieldGroups().get(i).getFields().get(j).getTableData().getRows()[k][1];
						}
						break;
					}
				}
				break;
			}
		}
		
		// If no matching field has been found yet, commentNames is still null and the
		// no-permission message is shown.
		if (commentNames == null || commentNames.length == 0) {
			showMessageDialog(R.layout.global_message_dialog_error, R.drawable.global_no_authority, "无权进行点评操作", Gravity.CENTER);
		} else {
			scorePopupWindow = new ListPopUpWindow(this, commentNames, new ReviewListSubmitCallBack(this));
			// Anchored at the bottom, shifted left by a quarter of the screen width and raised by
			// 56dp converted to pixels.
			scorePopupWindow.showAtLocation(weeklyCommentButton, Gravity.BOTTOM, -screenWidth/4, AndroidUtil.dip2px(this, 56));
		}
	}

	//取"基本信息"分组中cateid字段的文本
	String getCateId() {
		// Returns the text of the "cateid" field in the first group named "基本信息". It returns ""
		// when that group lacks the field or no such group exists.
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
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.zb_week_management_detail);
	}

	@Override
	protected final void initViews() {
		this.detailContainer = (LinearLayout) findViewById(R.id.detailitemsview);
		titleLayout = (LinearLayout) findViewById(R.id.mainTitleLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.buttonLayout);
		contentScrollView = (ScrollView) findViewById(R.id.scrolldetail);
		
		weeklySummaryButton = (FuctionButton) findViewById(R.id.button_summary);
		weeklyCommentButton = (FuctionButton) findViewById(R.id.button_point_praise);
		
		homeButton = (Button) findViewById(R.id.reportstarthome);
		closeButton = (Button) findViewById(R.id.reportstartback);
	}

	@Override
	protected final void initListeners() {
		weeklySummaryButton.setClickListener(this);
		homeButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		weeklySummaryButton.setContent("周总结", R.drawable.global_fuction_button_add_news, R.drawable.global_fuction_button_add_news_pressed);
		weeklyCommentButton.setContent("周点评", R.drawable.global_fuction_button_point_praise, R.drawable.global_fuction_button_point_praise);
		weeklyCommentButton.setClickListener(this);
		
		manager = Manager.getInstance();
		serviceUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		Intent startIntent = getIntent();
		dateParam = startIntent.getStringExtra("date");
		// Integer.parseInt throws NumberFormatException if the "user" extra is missing or not a
		// number.
		userId = Integer.parseInt(startIntent.getStringExtra("user"));
		
		asciiSeparator = getString(R.string.detail_creatalayout_asciispance);
		dateLabel = getString(R.string.detail_creatalayout_datetime);
		pairSeparator = getString(R.string.detail_creatalayout_paired_prefix);
		suffix = getString(R.string.detail_creatalayout_key_suffix);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.button_summary://周总结按钮
				// Opens the summary screen only when the record grants add power. It passes the
				// date, and the user id as the "catid" string extra.
				if (detailResult.getPower().isAdd()) {//有添加权限
					Intent reportIntent = new Intent(this, WeekSummaryAddActivity.class);
					reportIntent.putExtra("date", dateParam);
					reportIntent.putExtra("catid", userId + "");
					startActivity(reportIntent);
				} else {
					showMessageDialog(R.layout.global_message_dialog_error,R.drawable.global_no_authority, "您没有权限", Gravity.CENTER);
				}

				break;
				
			case R.id.button_point_praise:
				showCommentMenu();
				break;
				
			case R.id.reportstarthome:
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				break;
			
			case R.id.reportstartback:
				finish();
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Log.i("WeekManagerDetailActivity", "start showProgressDialog");
		// Runs on every resume, so the detail is fetched again after returning from the summary
		// screen.
		showProgress();
		Log.i("WeekManagerDetailActivity", "start runnable");
		//开启一个线程
		new Thread(new DetailLoadTask(this)).start();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
    	ViewGroup.LayoutParams contentLayoutParams = contentScrollView.getLayoutParams();	
		// Fills the space left between the title and button bars. For example, a 1920-pixel screen
		// with a 72 status bar, 150 title and 160 bottom bar gives 1538. This runs on each focus
		// change, after layout, when the bar heights are known.
		contentLayoutParams.height = AppContext.screenHeight - statusBarHeight - titleLayout.getHeight() - bottomLayout.getHeight();
		contentScrollView.setLayoutParams(contentLayoutParams);
	}

	@Override
	public String getNextChangeRowsKey() {
		// The helper returns this fixed key.
		return "crm.detail.layout";
	}

	@Override
	public boolean layoutARow(LinearLayout detailContent, List<FieldKeyValue> keyValuePairs) {
		// Builds one row from the number of pairs. None gives a blank full-width row. One pair
		// with hasData gives a key-value row, while one without it gives a blank full row and
		// centres the container. Two pairs give a half-width pair.
		int arraylength = keyValuePairs.size();
		View view = null;
		if (arraylength <= 0) {
			view = getLayoutInflater().inflate(
					R.layout.zb_new_item_less_input_full, null);
		} else if (arraylength == 1) {
			if (keyValuePairs.get(0).hasData()) {
				view = getLayoutInflater().inflate(
						R.layout.zb_new_item_less_input_1, null);

				TextView key = (TextView) view.findViewById(R.id.keywork);
				TextView value = (TextView) view.findViewById(R.id.value);

				ImageView dial = (ImageView) view.findViewById(R.id.dial);
				ImageView sms = (ImageView) view.findViewById(R.id.sms);
				
				key.setText(keyValuePairs.get(0).getKey());
				// The dial icon appears only for a non-empty value whose key equals the spaced
				// form of "电话" or "办公电话". Keys are compared after trimming, so they must match
				// spaceChars output, suffix included.
				if (!"".equals(keyValuePairs.get(0).getValue().trim()) &&
					(spaceChars("电话").equals(keyValuePairs.get(0).getKey().trim()) ||
					spaceChars("办公电话").equals(keyValuePairs.get(0).getKey().trim()))) {
					dial.setVisibility(View.VISIBLE);
					sms.setVisibility(View.GONE);
				} else {
					// A mobile number ("手机") gets both the dial and SMS icons.
					if (!"".equals(keyValuePairs.get(0).getValue().trim()) &&
						spaceChars("手机").equals(keyValuePairs.get(0).getKey().trim())) {
						dial.setVisibility(View.VISIBLE);
						sms.setVisibility(View.VISIBLE);
					} else {
						dial.setVisibility(View.GONE);
						sms.setVisibility(View.GONE);
					}
				}

				key.setTextColor(getResources().getColor(R.color.blue));
				// Time and date values are shown as plain text. Other values go through
				// Utility.replaceIMG and are rendered as HTML.
				if (keyValuePairs.get(0).getKey().contains("时间")
						|| keyValuePairs.get(0).getKey().contains("日期")
						|| keyValuePairs.get(0).getKey().contains(spaceChars("时间"))
						|| keyValuePairs.get(0).getKey().contains(spaceChars("日期"))) {
					value.setText(keyValuePairs.get(0).getValue());
				} else
					value.setText(Html.fromHtml(Utility.replaceIMG(keyValuePairs.get(0).getValue())));
				
				// Both listeners are attached even when their icons are hidden.
				dial.setOnClickListener(new PhoneClickListener(keyValuePairs.get(0).getValue().trim(), this));
				sms.setOnClickListener(new SendSmsClickListener(this, keyValuePairs));
			} else {
				view = getLayoutInflater().inflate(
						R.layout.zb_new_item_less_input_full, null);
				detailContent.setGravity(Gravity.CENTER);
			}
		} else if (arraylength == 2) {
			view = getLayoutInflater().inflate(R.layout.zb_new_item_half_input,
					null);
			TextView key1 = (TextView) view.findViewById(R.id.keywork1);
			TextView value1 = (TextView) view.findViewById(R.id.value1);
			TextView key2 = (TextView) view.findViewById(R.id.keywork2);
			TextView value2 = (TextView) view.findViewById(R.id.value2);

			key1.setTextColor(getResources().getColor(R.color.blue));
			key1.setText(keyValuePairs.get(0).getKey());
			// Half-width values are rendered as HTML without the replaceIMG step.
			value1.setText(Html.fromHtml(keyValuePairs.get(0).getValue()));
			key2.setText(keyValuePairs.get(1).getKey());
			key2.setTextColor(getResources().getColor(R.color.blue));
			value2.setText(Html.fromHtml(keyValuePairs.get(1).getValue()));
		}
		detailContent.addView(view);
		// Returns false whatever row was built.
		return false;
	}
}
