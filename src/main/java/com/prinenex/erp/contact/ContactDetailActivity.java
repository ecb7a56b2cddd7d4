/*
 * Read-only contact detail screen. Each onResume shows progress and reloads the data through
 * DetailLoadTask on a background thread, and showDetail then lets DetailDynamicAdapter build the
 * content. The adapter is given this activity as its SetLayoutHelper, whose layoutARow inflates
 * one view for a list of key/value pairs. The bottom buttons check detailResult's power flags
 * before opening ContactAddActivity to edit the contact or add a relative, or AddTalks2Activity
 * for a follow-up. Label masking strings are loaded in initListeners and used by maskName, so
 * generated labels match the spaced keys the rows carry.
 */
package com.prinenex.erp.contact;

import com.prinenex.erp.global.listener.PhoneClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import com.prinenex.erp.AddTalks2Activity;
import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.helper.DetailDynamicAdapter;
import com.prinenex.erp.global.helper.DetailDynamicAdapter.SetLayoutHelper;
import com.prinenex.erp.global.helper.FieldKeyValue;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;

import java.util.List;

public class ContactDetailActivity extends BaseActivity implements
		OnClickListener, SetLayoutHelper {
	/**
	 * Sent as the "what" extra; ContactAddActivity titles operation 0 as an add and any other
	 * value as an edit.
	 */
	private final int addCode = 0;
	private final int updateCode = 1;
	LinearLayout contentLayout;
	DetailResult detailResult;
	PersonManager personManager;
	String detailId;
	String companyName;
	private String contractId;
	private LinearLayout headerLayout;
	private LinearLayout bottomBar;
	private ScrollView scrollView;
	private Button btnHome;
	private Button btnBack;
	private FuctionButton btnEdit;
	private FuctionButton btnRelative;
	private FuctionButton btnFollowUp;
	/**
	 * These strings stay empty until initListeners loads them, and until then maskName returns the
	 * label unchanged.
	 */
	private String maskChar = "";
	private String maskPad = "";
	private String maskMiddle = "";
	private String maskSuffix = "";
	Handler handler;

	public ContactDetailActivity() {
		this.handler = new DetailHandler(this);
	}

	/**
	 * Spaces out a two- or three-character label and appends the suffix, so
	 * it matches the keys of the detail rows.
	 */
	private String maskName(String value) {
		StringBuffer sb = new StringBuffer();
		// For three characters "abc" the result is a+maskChar+b+maskChar+c+maskSuffix. For two, an
		// ASCII first character gets maskChar after it before maskMiddle, while "姓名" gives
		// 姓+maskMiddle+名+maskSuffix. Other lengths only get the suffix.
		switch (value.length()) {
		case 2:
			String s1 = value.charAt(0) < 128 ? (value.charAt(0) + maskChar)
					: (value.charAt(0) + "");
			sb.append(s1).append(maskMiddle).append(value.charAt(1));
			break;
		case 3:
			sb.append(value.charAt(0)).append(maskChar).append(value.charAt(1))
					.append(maskChar).append(value.charAt(2));
			break;
		default:
			sb.append(value);
		}
		sb.append(maskSuffix);
		return sb.toString();
	}

	// Lays out the loaded detail and remembers its company
	void showDetail() {
		// The company value is kept for the follow-up button, which passes it to AddTalks2Activity
		// as "company".
		this.companyName = this.detailResult.getFieldGroups().get(0)
				.getFieldByKey("company").getValue();
		contentLayout.removeAllViews();
		new DetailDynamicAdapter(detailResult, contentLayout, this, this,
				detailId).init();
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.contact_detail_layout);
	}

	@Override
	protected final void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.mainContentLayout);
		headerLayout = (LinearLayout) findViewById(R.id.comm_top_layout);
		bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
		scrollView = (ScrollView) findViewById(R.id.detailScrollView);
		btnEdit = (FuctionButton) findViewById(R.id.bottom_edit_bar_btn1);
		btnRelative = (FuctionButton) findViewById(R.id.bottom_edit_bar_btn2);
		btnFollowUp = (FuctionButton) findViewById(R.id.bottom_edit_bar_btn3);
		btnHome = (Button) findViewById(R.id.comm_btn_home);
		btnBack = (Button) findViewById(R.id.comm_btn_back);
	}

	@Override
	protected final void initListeners() {
		btnEdit.setClickListener(this);
		btnRelative.setClickListener(this);
		btnFollowUp.setClickListener(this);
		btnHome.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		maskChar = this.getString(R.string.detail_masking_char);
		maskPad = this.getString(R.string.detail_masking_pad);
		maskMiddle = this.getString(R.string.detail_masking_middle);
		maskSuffix = this.getString(R.string.detail_masking_suffix);
	}

	@Override
	protected final void initData() {

		this.btnEdit.setContent("修改", R.drawable.top_icon_edit_selected,
				R.drawable.top_icon_edit);
		this.btnRelative.setContent("亲友", R.drawable.phone_relative,
				R.drawable.phone_relative);
		this.btnFollowUp.setContent("跟进", R.drawable.phone_follow,
				R.drawable.phone_follow);

		personManager = PersonManager
				.getInstance(appContext.getServerUrl());
		Intent it = this.getIntent();
		contractId = it.getExtras().getString("ContractID");
		System.out.println("详情detailId------------：" + detailId);
		detailId = it.getStringExtra("detailId");

	}

	@Override
	public String getNextChangeRowsKey() {
		return "crm.detail.layout";
	}

	@Override
	public boolean layoutARow(LinearLayout ll,
			List<FieldKeyValue> rowFieldKeyValueList) {

		// Zero fields, or one field whose hasData is false, get the plain row_layout2. One field
		// with hasData true gets the key/value row with call and SMS icons. Two fields get two
		// key/value pairs.
		int fieldsCount = rowFieldKeyValueList.size();
		// With more than two fields the row stays null and nothing is added.
		View row;
		if (fieldsCount <= 0) {
			row = getLayoutInflater().inflate(R.layout.row_layout2, null);
		} else if (fieldsCount == 1) {
			if (!rowFieldKeyValueList.get(0).hasData()) {
				row = getLayoutInflater().inflate(R.layout.row_layout2, null);
				// This centers the whole container ll, not only the inflated row.
				ll.setGravity(Gravity.CENTER);
			} else {
				row = getLayoutInflater().inflate(
						R.layout.row_phone_phonestring1, null);

				TextView keyText = (TextView) row.findViewById(R.id.key);
				TextView valueText = (TextView) row.findViewById(R.id.value);
				ImageView call = (ImageView) row.findViewById(R.id.add);
				ImageView phoneSms = (ImageView) row.findViewById(R.id.add_sms);

				keyText.setText(rowFieldKeyValueList.get(0).getKey());

				// A blank value hides both icons. Spaces (also the full-width label spacing) are removed so spaced-out
				// keys still match. Keys containing "电话" show call only, and those containing "手机"
				// show call and SMS. The "电话" check comes first.
				if ("".equals(rowFieldKeyValueList.get(0).getValue().trim())) {
					call.setVisibility(View.GONE);
					phoneSms.setVisibility(View.GONE);
				} else if (rowFieldKeyValueList.get(0).getKey().trim()
						.replaceAll("[ \u3000]", "").contains("电话")||rowFieldKeyValueList.get(0).getKey().trim()
						.replaceAll("[ \u3000]", "").contains("办公电话")) {
					call.setVisibility(View.VISIBLE);
					phoneSms.setVisibility(View.GONE);
				} else if (rowFieldKeyValueList.get(0).getKey().trim()
						.replaceAll("[ \u3000]", "").contains("手机")) {
					call.setVisibility(View.VISIBLE);
					phoneSms.setVisibility(View.VISIBLE);
				} else {
					call.setVisibility(View.GONE);
					phoneSms.setVisibility(View.GONE);
				}

				keyText.setTextColor(getResources().getColor(
						R.color.detail_key_text_color));
				// A name row whose value contains "=" is split. For example, "Acme=42" shows
				// "Acme" in blue and underlined, and a tap opens DetailClickListener with "42".
				// Because of the -1 limit, "Acme=" yields an empty id, and only the first two
				// parts are used.
				if (!"".equals(rowFieldKeyValueList.get(0).getValue().trim())
						&& this.maskName("姓名").equals(
								rowFieldKeyValueList.get(0).getKey().trim())
						&& rowFieldKeyValueList.get(0).getValue().contains("=")) {
					String companyValue = rowFieldKeyValueList.get(0)
							.getValue().split("=", -1)[0];
					String companyId = rowFieldKeyValueList.get(0)
							.getValue().split("=", -1)[1];
					SpannableString ss = new SpannableString(rowFieldKeyValueList.get(0)
							.getValue().split("=", -1)[0]);
					ss.setSpan(new ForegroundColorSpan(Color.BLUE), 0,
							companyValue.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					valueText.setText(ss);
					valueText.setPaintFlags(valueText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					valueText.setOnClickListener(new DetailClickListener(
							this, companyId));
					valueText.setText(ss);
				} else if (rowFieldKeyValueList.get(0).getKey().contains("时间")
						|| rowFieldKeyValueList.get(0).getKey().contains("日期")
						|| rowFieldKeyValueList.get(0).getKey().contains(this.maskName("时间"))
						|| rowFieldKeyValueList.get(0).getKey().contains(this.maskName("日期"))) {
					valueText.setText(rowFieldKeyValueList.get(0).getValue());
				} else {
					valueText
							.setText(Html.fromHtml(Utility
									.replaceIMG(rowFieldKeyValueList.get(0)
											.getValue())));
				}
				// Both listeners are attached even when their icons are hidden. The call listener
				// gets the trimmed value, and the SMS listener gets the whole row list.
				call.setOnClickListener(new PhoneClickListener(rowFieldKeyValueList.get(0).getValue().trim(), this));
				phoneSms.setOnClickListener(new SmsClickListener(this,
						rowFieldKeyValueList));

			}
		} else if (fieldsCount == 2) {
			// Two-field rows show both values as plain text, with no HTML and no icons.
			row = getLayoutInflater().inflate(R.layout.row_layout, null);

			TextView keyText1 = (TextView) row
					.findViewById(R.id.key1);

			TextView valueText1 = (TextView) row
					.findViewById(R.id.value1);
			TextView keyText2 = (TextView) row.findViewById(R.id.key2);
			TextView valueText2 = (TextView) row
					.findViewById(R.id.value2);
			keyText1.setTextColor(getResources().getColor(
					R.color.detail_key_text_color));
			keyText1.setText(rowFieldKeyValueList.get(0).getKey());
			valueText1.setText(rowFieldKeyValueList.get(0).getValue());

			keyText2.setText(rowFieldKeyValueList.get(1).getKey());
			keyText2.setTextColor(getResources().getColor(
					R.color.detail_key_text_color));
			valueText2.setText(rowFieldKeyValueList.get(1).getValue());

		} else {
			row = null;
		}
		Log.i("test", "--" + ll.toString());
		if (row != null)
			ll.addView(row);
		// Always returns false, whether or not a row was added.
		return false;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_btn_home:
			// MainActivity is started without finishing this screen.
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.comm_btn_back:
			finish();
			break;
		case R.id.bottom_edit_bar_btn1:
			// 修改
			if (this.detailResult.getPower().isUpdate()) {
				Intent intent = new Intent(this, ContactAddActivity.class);
				intent.putExtra("what", updateCode);
				intent.putExtra("isLinkMan", true);
				intent.putExtra("updateId", detailId);
				startActivity(intent);
			} else {
				this.showMessageDialog(R.layout.message,
						R.drawable.details_message, "您没有权限",
						17);
			}
			break;
		case R.id.bottom_edit_bar_btn2:

			if (this.detailResult.getPower().isAdd()) {
				// With isLinkMan false, ContactAddActivity writes detailId into its hidden
				// "person" field and saves with id "0".
				Intent it = new Intent(this, ContactAddActivity.class);
				it.putExtra("isLinkMan", false);
				it.putExtra("updateId", detailId);
				it.putExtra("CONTACT_LIST_DETAIL", false);
				it.putExtra("what", addCode);
				this.startActivity(it);
			} else {
				this.showMessageDialog(R.layout.message,
						R.drawable.details_message, "您没有权限",
						17);
			}
			break;
		case R.id.bottom_edit_bar_btn3:
			if (!this.detailResult.getPower().isReply()) {
				this.showMessageDialog(R.layout.message,
						R.drawable.details_message, "您没有权限",
						17);
			} else {
				// The follow-up screen gets the company from showDetail, this contact's id as
				// "linkMan", and the fixed id "8".
				Intent it = new Intent(this, AddTalks2Activity.class);
				it.putExtra("company", companyName);
				it.putExtra("linkMan", detailId);
				it.putExtra("id", "8");
				this.startActivity(it);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means changes saved in ContactAddActivity appear on return.
		showProgress();
		new Thread(new DetailLoadTask(this)).start();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		ViewGroup.LayoutParams lp = this.scrollView.getLayoutParams();
		// The height is the screen minus status bar, header and bottom bar, for example 1280 - 50
		// - 96 - 110 = 1024. Unlike the add screen, the width is left unchanged.
		lp.height = AppContext.screenHeight - statusBarHeight
				- headerLayout.getHeight() - bottomBar.getHeight();
		this.scrollView.setLayoutParams(lp);
	}
}
