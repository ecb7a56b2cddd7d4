/*
 * Shows one customer record, reloaded on every resume by CustomDetailLoadTask and drawn by
 * showDetail, which hands this activity to DetailDynamicAdapter as its SetLayoutHelper. layoutARow
 * inflates one view per list of zero, one or two key/value pairs; a one-pair row can get call and
 * SMS icons and HTML rendering. The footer buttons open editing, adding a contact, adding a
 * follow-up or sharing, each gated by a permission flag in detailResult.getPower(), with a message
 * dialog when the flag is off. The label pieces loaded in initData feed spaceOutLabel, which
 * builds the spaced forms of date and time labels for matching.
 */
package com.prinenex.erp.custom;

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

import com.prinenex.erp.AddTalks2Activity;
import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.contact.ContactAddActivity;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.helper.DetailDynamicAdapter;
import com.prinenex.erp.global.helper.DetailDynamicAdapter.SetLayoutHelper;
import com.prinenex.erp.global.helper.FieldKeyValue;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;

import java.util.List;

public class CustomDetailActivity extends BaseActivity implements View.OnClickListener, SetLayoutHelper{
	
	/**
	 * Used as the row-size cases in layoutARow, as the first-group index, and as add mode for the
	 * contact screen.
	 */
	private final int typeZero=0;
	private final int typeOne=1;
	
	LinearLayout containerLayout;//布局
	private LinearLayout bottomLayout;//顶部头栏
	private LinearLayout footerLayout;
	private ScrollView scrollView;
	private Button backButton;
	private Button homeButton;
	private FuctionButton editButton;//编辑
	private FuctionButton contactButton;//联系人
	private FuctionButton shareButton;//共享
	private FuctionButton followButton;//跟进
	Handler handler=new CustomDetailHandler(CustomDetailActivity.this);
	
	String saleUrl;//地址
	
	Manager manager;//请求管理类
	/**
	 * Must be loaded before any footer button is tapped, because onClick reads its power flags and
	 * field groups without a null check.
	 */
	DetailResult detailResult;//列表响应
	String detailId;
	
	/**
	 * Label spacing pieces read from string resources in initData; they stay empty until then.
	 */
	private String spacer = "";
	private String prefix = "";
	private String spacerC = "";
	private String suffix = "";
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_custom_detail);
	}

	@Override
	protected void initViews() {
		containerLayout=(LinearLayout) findViewById(R.id.custom_detail_layout_container);
		bottomLayout=(LinearLayout) findViewById(R.id.title_layout);
		footerLayout=(LinearLayout) findViewById(R.id.activity_custom_detail_footer);
		scrollView=(ScrollView) findViewById(R.id.custom_detail_scrollView);
		editButton=(FuctionButton) findViewById(R.id.activity_custom_detail_edit);
		contactButton=(FuctionButton) findViewById(R.id.activity_custom_detail_contact);
		// Bound to the id activity_custom_add_update_public, which is also the id onClick's share
		// case matches.
		shareButton=(FuctionButton) findViewById(R.id.activity_custom_add_update_public);
		followButton=(FuctionButton) findViewById(R.id.activity_custom_detail_follow);
		homeButton=(Button) findViewById(R.id.home_button);
		backButton=(Button) findViewById(R.id.back_button);
	}

	@Override
	protected void initListeners() {
		// The edit button is wired here, while the contact, follow and share buttons get their
		// listeners in initData.
		editButton.setClickListener(this);
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		editButton.setContent("修改", R.drawable.ic_modify_normal, R.drawable.ic_modify);
		contactButton.setContent("联系人", R.drawable.ic_contacts, R.drawable.ic_contacts);
		followButton.setContent("跟进", R.drawable.ic_talks, R.drawable.ic_talks);
		shareButton.setContent("共享", R.drawable.ic_share, R.drawable.ic_share);
		contactButton.setClickListener(this);
		followButton.setClickListener(this);
		shareButton.setClickListener(this);
		
		manager = Manager.getInstance();
		saleUrl=appContext.getServerUrl()+"/mobile/sale.asmx";
		Intent intent = getIntent();
		// Record id used for editing, linking a contact, following up and sharing.
		detailId = intent.getStringExtra("detailId");
		// 初始化
		spacer = getString(R.string.space);
		prefix = getString(R.string.lbrackets);
		spacerC = getString(R.string.spacec);
		suffix = getString(R.string.rbrackets);
	}

	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
		case R.id.activity_custom_detail_contact://添加联系人
			//先判断是否有权限
			if(detailResult.getPower().isAdd()){
				// Opens the contact screen in add mode as a linked person, passing the trimmed
				// customer name from the first group's "name" field and the record id.
				intent = new Intent(CustomDetailActivity.this, ContactAddActivity.class);
				intent.putExtra("isLinkMan", true);
				intent.putExtra("what", typeZero);
				intent.putExtra("glkh", detailResult.getFieldGroups().get(typeZero).getFieldByKey("name").getText().trim());
				intent.putExtra("glkhid", detailId);
				intent.putExtra("CONTACT_LIST_DETAIL", false);
				startActivity(intent);
			}else{
				showMessageDialog(R.layout.activity_custom_contact_save, R.drawable.ic_soup, "您没有添加权限", Gravity.CENTER);
			}
			break;
		case R.id.activity_custom_detail_follow://添加跟进
			if(detailResult.getPower().isReply()){
				// The record id is passed as both company and linkMan, with id "1".
				Intent intent3=new Intent(CustomDetailActivity.this, AddTalks2Activity.class);
				intent3.putExtra("company", detailId);
				intent3.putExtra("id", "1");
				intent3.putExtra("linkMan", detailId);
				startActivity(intent3);
			}
			else{
				showMessageDialog(R.layout.activity_custom_contact_save, R.drawable.ic_soup, "您没有权限", Gravity.CENTER);
			}
			break;
		case R.id.activity_custom_add_update_public://共享
			if(detailResult.getPower().isShare()){
				intent = new Intent(CustomDetailActivity.this, PersonShareActivity.class);
				intent.putExtra("id", detailId);
				// shareName's value is split on commas, e.g. "3,7" gives ["3","7"].
				intent.putExtra("shareid", detailResult.getFieldGroups().get(typeZero).getFieldByKey("shareName").getValue().split(","));
				startActivity(intent);
			}else{
				showMessageDialog(R.layout.activity_custom_contact_save, R.drawable.ic_soup, "您没有共享权限", Gravity.CENTER);
			}
			break;
		case R.id.activity_custom_detail_edit://修改
			if(detailResult.getPower().isUpdate()){
				// Opens the form in edit mode (what 1) for this record, with LIST_DETAIL false.
				Intent intent1=new Intent(CustomDetailActivity.this, CustomAddActivity.class);
				intent1.putExtra("what", 1);
				intent1.putExtra("updateId", detailId);
				intent1.putExtra("LIST_DETAIL", false);
				startActivity(intent1);
			}else{
				showMessageDialog(R.layout.activity_custom_contact_save, R.drawable.ic_soup, "您没有修改权限", Gravity.CENTER);
			}
			break;
		case R.id.home_button:
			startActivity(new Intent(CustomDetailActivity.this,MainActivity.class));
			break;
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ViewGroup.LayoutParams p1=scrollView.getLayoutParams();
		// Scroll height is the screen height minus the status bar (statusBarHeight from
		// BaseActivity), the title bar and the footer.
		p1.height=AppContext.screenHeight-statusBarHeight-bottomLayout.getHeight()-footerLayout.getHeight();
		scrollView.setLayoutParams(p1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("CustomDetailActivity", "start showProgressDialog");
		// Running the load on every resume lets changes made in the edit screen appear when the
		// user comes back.
		showProgress();
		Log.i("CustomDetailActivity", "start runnable");
		new Thread(new CustomDetailLoadTask(this)).start();
	}

	@Override
	public String getNextChangeRowsKey() {
		return "crm.detail.layout";
	}

	@Override
	public boolean layoutARow(LinearLayout containerLayout, List<FieldKeyValue> lastLineList) {
		// Row size picks the layout: 0 adds an empty one-column row, 1 a single field, 2 two
		// columns; larger lists add nothing. Always returns false.
		int rowSize = lastLineList.size();
		View view = null;
		switch (rowSize) {
		case typeZero:
			view = getLayoutInflater().inflate(R.layout.layout_linear_dynamic_1col, null);
			break;
		case typeOne:
			// When hasData() is false, the plain one-column layout is used and the container is
			// centered.
			if(!lastLineList.get(0).hasData()){
				view = getLayoutInflater().inflate(R.layout.layout_linear_dynamic_1col, null);
				containerLayout.setGravity(Gravity.CENTER);
			}else{
				view = getLayoutInflater().inflate(R.layout.layout_custom_detail_tel, null);
				TextView textKey = (TextView) view.findViewById(R.id.detail_dynamic_key);
				TextView textValue = (TextView) view.findViewById(R.id.detail_dynamic_text);
				ImageView phone = (ImageView) view.findViewById(R.id.phone);
				ImageView sendMessage = (ImageView) view.findViewById(R.id.sendMessage);
				textKey.setText(lastLineList.get(0).getKey());
				// Contact icons need a non-empty value. A key containing "电话" shows only the call
				// icon, a key containing "手机" shows call and SMS, and anything else shows neither.
				// Spaces (also the full-width label spacing) are removed from the key before matching.
				if(!"".equals(lastLineList.get(0).getValue().trim())&&(lastLineList.get(0).getKey().trim().replaceAll("[ \u3000]", "").contains("电话")||lastLineList.get(0).getKey().trim().replaceAll("[ \u3000]", "").contains("办公电话"))){
					phone.setVisibility(View.VISIBLE);
					sendMessage.setVisibility(View.GONE);
				}else if(!"".equals(lastLineList.get(0).getValue().trim())&&lastLineList.get(0).getKey().trim().replaceAll("[ \u3000]", "").contains("手机")){
					phone.setVisibility(View.VISIBLE);
					sendMessage.setVisibility(View.VISIBLE);
				}
				else{
					phone.setVisibility(View.GONE);
					sendMessage.setVisibility(View.GONE);
				}
				textKey.setTextColor(getResources().getColor(R.color.blue));
				// Keys containing 时间 or 日期, plain or in the spaced form from spaceOutLabel, show
				// their value as plain text; other values go through Utility.replaceIMG and are
				// rendered as HTML.
				if(!lastLineList.get(0).getKey().contains("时间")&&!lastLineList.get(0).getKey().contains("日期")&&!lastLineList.get(0).getKey().contains(spaceOutLabel("时间"))&&!lastLineList.get(0).getKey().contains(spaceOutLabel("日期"))){
					textValue.setText(Html.fromHtml(Utility.replaceIMG(lastLineList.get(0).getValue())));
				}else{
					textValue.setText(lastLineList.get(0).getValue());
				}
				// The call listener gets the trimmed value; the SMS listener gets the whole row
				// list.
				phone.setOnClickListener(new PhoneClickListener(lastLineList.get(0).getValue().trim(), CustomDetailActivity.this));
				sendMessage.setOnClickListener(new SendSmsClickListener(CustomDetailActivity.this,lastLineList));
			}
			break;
		case 2:
			// Both keys are blue and both values are set as plain text, with no HTML rendering.
			view = getLayoutInflater().inflate(R.layout.layout_linear_dynamic_2col, null);
			TextView text1Key = (TextView) view.findViewById(R.id.detail_dynamic_key1);
			TextView text1Value = (TextView) view.findViewById(R.id.detail_dynamic_text1);
			TextView text2Key = (TextView) view.findViewById(R.id.detail_dynamic_key2);
			TextView text2Value = (TextView) view.findViewById(R.id.detail_dynamic_text2);
			text1Key.setTextColor(getResources().getColor(R.color.blue));
			text1Key.setText(lastLineList.get(0).getKey());
			text1Value.setText(lastLineList.get(0).getValue());
			text2Key.setText(lastLineList.get(1).getKey());
			text2Key.setTextColor(getResources().getColor(R.color.blue));
			text2Value.setText(lastLineList.get(1).getValue());
			break;
		default:
			break;
		}
		// view is null only for row sizes above two, and then nothing is added.
		if(null != view) {
			containerLayout.addView(view);
		}
		return false;
	}
	
	/**
	 * 在label的字符之间插入分隔符，并在末尾追加后缀
	 */
	private String spaceOutLabel(String label) {
		// Two-char labels put spacerC between the characters, plus spacer after the first when it
		// is below 0x80; three-char labels put spacer between each character; others are kept.
		// suffix is always added, e.g. "时间" gives "时" + spacerC + "间" + suffix.
		StringBuffer sb = new StringBuffer();
		switch(label.length()) {
			case 2:
				String preChar = label.charAt(0) < 0x80 ? label.charAt(0) + spacer : label.charAt(0) + "";
				sb.append(preChar).append(spacerC).append(label.charAt(1)); break;
			case 3:
				sb.append(label.charAt(0)).append(spacer).append(label.charAt(1))
					.append(spacer).append(label.charAt(2)); break;
			default:
				sb.append(label);
		}
		return sb.append(suffix).toString();
	}
	
	//清空容器后重新生成详情布局
	static void showDetail(CustomDetailActivity activity) {
		// The container is emptied first so that each reload on resume replaces the rows instead
		// of stacking them.
		activity.containerLayout.removeAllViews();
		new DetailDynamicAdapter(activity.detailResult, activity.containerLayout, activity, activity, activity.detailId).init();
	}
}
