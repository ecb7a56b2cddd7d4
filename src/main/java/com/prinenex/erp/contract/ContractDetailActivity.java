/*
 * Shows the detail of one record as dynamic rows. initData shows progress and starts
 * DetailLoadTask on a new thread. refreshDetail clears detailContainer and has
 * DetailDynamicAdapter rebuild it from detailResult, with this activity as the layout helper whose
 * layoutARow turns each group of fields into one row. Labels are compared through formatLabel,
 * which inserts spacer strings loaded from resources in initListeners.
 */
package com.prinenex.erp.contract;

import com.prinenex.erp.global.listener.PhoneClickListener;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Currency;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.helper.DetailDynamicAdapter;
import com.prinenex.erp.global.helper.FieldKeyValue;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.utils.Utility;

import java.util.List;

public class ContractDetailActivity extends BaseActivity implements View.OnClickListener,
		DetailDynamicAdapter.SetLayoutHelper {

	/**
	 * Passed to DetailDynamicAdapter as a string by refreshDetail.
	 */
	int detailId;

	String serverUrl;

	Handler uiHandler;

	Manager manager;

	/**
	 * Read by refreshDetail to build the rows, so it must be set before refreshDetail runs.
	 */
	DetailResult detailResult;

	LinearLayout detailContainer;

	private LinearLayout headerLayout;

	private ScrollView scrollView;

	private Button refreshButton;

	private Button closeButton;

	private final int modeView = 0;

	private final int modeEdit = 1;

	private String innerSpacer = "";

	private String label = "";

	private String outerSpacer = "";

	private String suffix = "";

	/**
	 * constructor
	 */
	public ContractDetailActivity() {
		// Created in the constructor so it exists before initData starts the load thread.
		this.uiHandler = new DetailHandler(this);
	}

	/**
	 * 格式化标签
	 */
	private String formatLabel(String content) {
		StringBuffer sb = new StringBuffer();
		// Two-character labels get outerSpacer between their characters, with innerSpacer added
		// after the first only if it is ASCII. Three-character labels get innerSpacer between each
		// character, and other lengths stay as they are; suffix is always appended. Example: "电话"
		// becomes "电", outerSpacer, "话", suffix; "办公电话" becomes itself plus suffix.
		switch (content.length()) {
			case 2:
				sb.append((content.charAt(0) < 128 ? content.charAt(0) + this.innerSpacer : content.charAt(0))).append(
						this.outerSpacer).append(content.charAt(1));
				break;
			case 3:
				sb.append(content.charAt(0)).append(this.innerSpacer).append(content.charAt(1)).append(
						this.innerSpacer).append(content.charAt(2));
				break;
			default:
				sb.append(content);
				break;
		}
		sb.append(this.suffix);
		return sb.toString();
	}

	/**
	 * 按详情结果重新生成布局
	 */
	static void refreshDetail(ContractDetailActivity activity) {
		// Cleared first so rebuilding does not stack a second copy of the rows.
		activity.detailContainer.removeAllViews();
		// This activity is passed twice: as the context and as the SetLayoutHelper whose
		// layoutARow lays out each row.
		new DetailDynamicAdapter(activity.detailResult, activity.detailContainer, activity, activity, ""
				+ activity.detailId).init();
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_detail);
	}

	@Override
	protected final void initViews() {
		detailContainer = (LinearLayout) findViewById(R.id.detail_layout_table);
		headerLayout = (LinearLayout) findViewById(R.id.detail_header_edittext_layout);
		scrollView = (ScrollView) findViewById(R.id.detail_radio_layout);
		refreshButton = (Button) findViewById(R.id.dbbrowser_query_button);
		closeButton = (Button) findViewById(R.id.dbbrowser_close_button);
	}

	@Override
	protected final void initListeners() {
		refreshButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// These resource strings are what formatLabel inserts; until this runs it inserts empty
		// strings.
		this.innerSpacer = getString(R.string.space_half);
		this.label = getString(R.string.glabal_label);
		this.outerSpacer = getString(R.string.global_spacer);
		this.suffix = getString(R.string.global_suffix);
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		serverUrl = appContext.getServerUrl() + "/mobile/sale.asmx";
		// Shown before the load thread starts so the indicator is up while the load works.
		showProgress();
		Thread loadThread = new Thread(new DetailLoadTask(this));
		loadThread.start();
	}

	@Override
	public String getNextChangeRowsKey() {
		// The same fixed key is returned for every instance.
		return "crm.detail.layout";
	}

	/**
	 * 同一行展示类
	 */
	@Override
	public boolean layoutARow(LinearLayout linearLayout, List<FieldKeyValue> fieldValues) {
		// More than two fields leave layout null, so nothing is added for that group.
		int size = fieldValues.size();
		View layout = null;

		// Zero fields add the plain layout. One field fills a full row, but only when hasData is
		// true; otherwise it adds the plain layout centred. Two fields go side by side.
		if (size <= 0) {
			layout = getLayoutInflater().inflate(R.layout.detail_dynamic_textview_8_layout, null);
		} else if (size == 1) {
			// 一行放
			if (!fieldValues.get(0).hasData()) {
				layout = getLayoutInflater().inflate(R.layout.detail_dynamic_textview_8_layout, null);
				linearLayout.setGravity(Gravity.CENTER);
			} else {
				layout = getLayoutInflater().inflate(R.layout.detail_dynamic_textview_81_layout, null);
				TextView tv1 = (TextView) layout.findViewById(R.id.detall_dynamic_vertical_textview1);
				TextView tv2 = (TextView) layout.findViewById(R.id.detall_dynamic_vertical_textview2);
				ImageView iv = (ImageView) layout.findViewById(R.id.detall_dynamic_lianxiren_image1);
				ImageView iv2 = (ImageView) layout.findViewById(R.id.detall_dynamic_lianxiren_image2);
				tv1.setText(fieldValues.get(0).getKey());
				// A phone or office-phone label with a non-empty value shows only the first icon;
				// a mobile label shows both; anything else hides both. Keys are compared with
				// formatLabel output, so they must be spaced the same way to match.
				if (!"".equals(fieldValues.get(0).getValue().trim())
						&& (formatLabel("电话").equals(fieldValues.get(0).getKey().trim()) || formatLabel("办公电话").equals(
								fieldValues.get(0).getKey().trim()))) {
					iv.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.GONE);
				} else if (!"".equals(fieldValues.get(0).getValue().trim())
						&& formatLabel("手机").equals(fieldValues.get(0).getKey().trim())) {
					iv.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.VISIBLE);
				} else {
					iv.setVisibility(View.GONE);
					iv2.setVisibility(View.GONE);
				}
				tv1.setTextColor(getResources().getColor(R.color.detail_label_color));
				// A value that parses as a double prints with the currency caps prefix, rounded to
				// getMoneyBit places; any other value is shown as it is.
				if (fieldValues.get(0).getuType() == 13) {
					if (fieldValues.get(0) != null) {
						String cap = "";
						// The currency is looked up by its code as a string; if none is found, cap
						// stays empty and the text starts with a space.
						Currency mCurrency = (Currency) appContext.getLoginResult().getGlobalData().getCurerncyMap().get(
								fieldValues.get(0).getCurrency() + "");
						if (mCurrency != null) {
							cap = ((Currency) appContext.getLoginResult().getGlobalData().getCurerncyMap().get(
									fieldValues.get(0).getCurrency() + "")).getCaps();
						}

						try {
							tv2.setText(cap
									+ " "
									+ Utility.formatDecimal(appContext.getLoginResult().getGlobalData().getMoneyBit(),
											Double.valueOf(fieldValues.get(0).getValue()).doubleValue()));
						} catch (NumberFormatException e) {
							tv2.setText(fieldValues.get(0).getValue());
						}
					} else {
						tv2.setText(Html.fromHtml(Utility.replaceIMG(fieldValues.get(0).getValue())));
					}
				} else if (fieldValues.get(0).getuType() == 12) {
					// A link field is shown blue and underlined, and tapping it opens the linked
					// record through OpenCustomDetailListener with its link type and id.
					String name = fieldValues.get(0).getValue();
					String id = fieldValues.get(0).getValueID();
					int type = fieldValues.get(0).getLinkType();
					SpannableString spstr = new SpannableString(fieldValues.get(0).getValue());
					spstr.setSpan(new ForegroundColorSpan(Color.BLUE), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv2.setText(spstr);
					tv2.setPaintFlags(tv2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					tv2.setOnClickListener(new OpenCustomDetailListener(this, type, id));
					tv2.setText(spstr);
				} else if (fieldValues.get(0).getKey().contains("时间") || fieldValues.get(0).getKey().contains("日期")
						|| fieldValues.get(0).getKey().contains(formatLabel("时间"))
						|| fieldValues.get(0).getKey().contains(formatLabel("日期"))) {
					// Date and time labels are checked both plain and spaced by formatLabel,
					// because a spaced label may no longer contain the plain word; their values
					// are shown without HTML parsing.
					tv2.setText(fieldValues.get(0).getValue());
				} else {
					// Other values are parsed as HTML after replaceIMG, turned back into plain
					// text, then passed through cleanNullInString and ToDBC.
					tv2.setText(StringsUtil.ToDBC((StringsUtil.cleanNullInString(Html.fromHtml(
							Utility.replaceIMG(fieldValues.get(0).getValue())).toString()))));
				}

				// Set even when the icons are hidden; the phone listener gets the trimmed value.
				iv.setOnClickListener(new PhoneClickListener(fieldValues.get(0).getValue().trim(), this));
				iv2.setOnClickListener(new SmsClickListener(this, fieldValues));
			}

		} else if (size == 2) {
			// 左右放
			layout = getLayoutInflater().inflate(R.layout.detail_dynamic_textview_63_layout, null);
			// Both fields are set as raw text, with no HTML, money or link handling: the first
			// pair on the left and the second on the right.
			TextView t1 = (TextView) layout.findViewById(R.id.detall_dynamic_textview1);
			TextView t2 = (TextView) layout.findViewById(R.id.detall_dynamic_textview2);
			TextView t3 = (TextView) layout.findViewById(R.id.detall_dynamic_textview3);
			TextView t4 = (TextView) layout.findViewById(R.id.detall_dynamic_textview4);
			t1.setTextColor(getResources().getColor(R.color.detail_label_color));
			t1.setText(fieldValues.get(0).getKey());
			t2.setText(fieldValues.get(0).getValue());
			System.out.println("VALUE:" + Html.fromHtml(Utility.replaceIMG(fieldValues.get(0).getValue())));
			t3.setText(fieldValues.get(1).getKey());
			t3.setTextColor(getResources().getColor(R.color.detail_label_color));
			t4.setText(fieldValues.get(1).getValue());
		}
		Log.i("test", "--" + linearLayout.toString());
		if (layout != null)
			linearLayout.addView(layout);
		// Always returns false, whatever was added.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The edit, time and finish ids only show a coming-soon toast; query goes through
		// finishToMain, while close just finishes this activity.
		switch (v.getId()) {
			case R.id.detail_edit_button:
				Toast.makeText(getApplicationContext(), "敬请期待..", Toast.LENGTH_SHORT).show();
				break;
			case R.id.detail_time_button:
				Toast.makeText(getApplicationContext(), "敬请期待..", Toast.LENGTH_SHORT).show();
				break;
			case R.id.detail_finish_button:
				Toast.makeText(getApplicationContext(), "敬请期待..", Toast.LENGTH_SHORT).show();
				break;
			case R.id.dbbrowser_query_button:
				finishToMain();
				break;
			case R.id.dbbrowser_close_button: // 关闭
				finish();
				break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
