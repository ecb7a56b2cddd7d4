/*
 * Builds a customer form from server-supplied field groups, either for adding a record (mode 0) or
 * for editing the record named by updateId, and sends it to the sale service. initData reads the
 * intent extras, shows the add or update button bar, sets the global AppConstants.COMPANYID and
 * starts CustomAddInitTask on a background thread behind a progress dialog. The static helpers
 * take the activity explicitly and read or fill its package-private fields (fieldGroups,
 * detailResult, saveResult), which the load and save paths share. Saving collects the field values
 * through Manager, adds an order1 value chosen by the button, wraps everything in SaveJsonData and
 * runs a "SaveCustom" request on CustomAddSaveTask.
 */
package com.prinenex.erp.custom;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.MainActivity;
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
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.DateTimeUtils;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

public class CustomAddActivity extends BaseActivity implements View.OnClickListener{
	
	LinearLayout rootLayout;
	private LinearLayout updateLayout;
	private LinearLayout addLayout;
	/**
	 * Bound to the title bar layout despite its name; its height is subtracted when the scroll
	 * view is sized.
	 */
	LinearLayout bottomLayout;
	private TextView titleView;
	private ScrollView scrollView;
	private Button backButton;
	private Button homeButton;
	private FuctionButton claimButton;//领用
	private FuctionButton publicButton;//公用
	private FuctionButton cancelButton;//取消
	private FuctionButton resetButton;//重填
	private FuctionButton saveButton;//保存
	private FuctionButton resetFieldsButton;//重填表格
	
	/**
	 * Created along with the activity and holds a reference to it.
	 */
	Handler handler=new CustomAddHandler(this);
	
	//自定义字段集合
	List<IFieldGroup> fieldGroups;
	/**
	 * Its tag is sent back with every save, and the khid text of its first group seeds the form,
	 * so it must be loaded before either happens.
	 */
	DetailResult detailResult;//列表响应
	String saleUrl;//地址
	AddSaveResult saveResult;//提交后的响应信息
	Manager manager;//请求管理类
	/**
	 * 0 means add; any other value means edit of updateId. Read from the "what" extra.
	 */
	int mode;
	/**
	 * Sent as the record id in SaveJsonData; in add mode it is whatever the intent carried, null
	 * when the extra is absent.
	 */
	String updateId;
	/**
	 * From the custom_type extra, default true, and passed to the server unchanged as IsManCustom.
	 */
	boolean isManCustom;
	
	/**
	 * typeTwo and typeSevenOne supply the order1 value sent on save; typeSixTwo holds the same
	 * value as typeTwo.
	 */
	private final int typeOne=1;
	private final int typeTwo=2;
	private final int typeThree=3;
	private final int typeFour=4;
	private final int typeFive=5;
	private final int typeSixTwo=2;
	private final int typeSevenOne=1;
	
	boolean listDetail = true;
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_custom_add);
	}

	@Override
	protected void initViews() {
		rootLayout=(LinearLayout) findViewById(R.id.custom_rootLayout);
		addLayout=(LinearLayout) findViewById(R.id.activity_custom_add_add);
		updateLayout=(LinearLayout) findViewById(R.id.activity_custom_add_update);
		bottomLayout=(LinearLayout) findViewById(R.id.title_layout);
		titleView=(TextView) findViewById(R.id.title_text);
		scrollView=(ScrollView) findViewById(R.id.custom_add_scrollView);
		claimButton=(FuctionButton) findViewById(R.id.activity_custom_add_update_claim);
		publicButton=(FuctionButton) findViewById(R.id.activity_custom_add_update_public);
		resetButton=(FuctionButton) findViewById(R.id.activity_custom_add_reset);
		cancelButton=(FuctionButton) findViewById(R.id.activity_custom_add_cancel);
		saveButton=(FuctionButton) findViewById(R.id.activity_custom_add_save);
		resetFieldsButton=(FuctionButton) findViewById(R.id.activity_custom_add_reset_save);
		homeButton=(Button) findViewById(R.id.home_button);
		backButton=(Button) findViewById(R.id.back_button);
	}

	@Override
	protected void initListeners() {
		claimButton.setOnClickListener(this);
		claimButton.setContent("领用", 0, R.drawable.ic_get_checked);
		publicButton.setOnClickListener(this);
		publicButton.setContent("公用", 0, R.drawable.ic_pubilc_checked);
		resetButton.setOnClickListener(this);
		resetButton.setContent("重填", 0, R.drawable.ic_refill);
		resetFieldsButton.setOnClickListener(this);
		resetFieldsButton.setContent("重填", 0, R.drawable.ic_refill);
		saveButton.setOnClickListener(this);
		saveButton.setContent("保存", 0, R.drawable.ic_get_checked);
		cancelButton.setOnClickListener(this);
		cancelButton.setContent("取消", 0, R.drawable.ic_cancel);
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// Missing extras fall back to defaults: LIST_DETAIL and custom_type to true, and "what" to
		// 0, which selects add mode.
		listDetail = intent.getBooleanExtra("LIST_DETAIL", true);
		isManCustom = intent.getBooleanExtra("custom_type", true);
		mode=intent.getIntExtra("what", 0);
		updateId=intent.getStringExtra("updateId");
		// Only one of the two button bars is visible at a time: the add bar in add mode, the
		// update bar when editing.
		if(mode==0){
			addLayout.setVisibility(View.VISIBLE);
			updateLayout.setVisibility(View.GONE);
		}else{
			addLayout.setVisibility(View.GONE);
			updateLayout.setVisibility(View.VISIBLE);
		}
		
		manager = Manager.getInstance();
		saleUrl=appContext.getServerUrl()+ "/mobile/sale.asmx";
		if(mode==0){
			titleView.setText("客户添加");
			// COMPANYID is a static global, so the value set here ("0" when adding, the record id
			// when editing) stays set after this screen closes.
			AppConstants.COMPANYID = "0";
		}else{
			titleView.setText("客户修改");
			AppConstants.COMPANYID = updateId;
		}
		
		final int currentMode = mode;
		// The progress dialog is shown before the thread starts so it is already up while the init
		// task runs.
		showProgress();
		new Thread(new CustomAddInitTask(this, currentMode)).start();
		DateTimeUtils.initialDate(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 168 with RESULT_OK is handled; the extras carry the picked value, its
		// display text, the field key and the group index "indexi".
		if (resultCode == RESULT_OK&&requestCode==168) {
			String value = data.getStringExtra("selectedArea");
			Log.e("value______",value);
			String key = data.getStringExtra("key");
			int i = data.getIntExtra("indexi", -1);
			String areaText = data.getStringExtra("areaText");
			// The field found by key in that group must be a TreeBean; both its stored value and
			// its shown text are replaced.
			TreeBean t = (TreeBean) fieldGroups.get(i).getFieldByKey(key);
			t.setValue(value);
			t.setText(areaText);
		}
	}
	
	private void submitCustom(int order1) {
		// When Manager returns null, nothing is sent and no progress dialog appears.
		List<SaveField> saveFields = manager.getSaveFieldByFieldGroups(fieldGroups,CustomAddActivity.this);
		if(saveFields!=null){
			// order1 travels as one more save field; for example, claim and save both send "2",
			// and public sends "1".
			SaveField sf = new SaveField();
			sf.setKey("order1");
			sf.setValue(order1+"");
			saveFields.add(sf);
			//把数据封装为json串
			SaveJsonData sjd = new SaveJsonData();
			sjd.setSaveFields(saveFields);
			sjd.setId(updateId);
			// detailResult must already be loaded here, since its tag is read for the request.
			sjd.setTag(detailResult.getTag());
			List<Param> params = new ArrayList<Param>();
			// The request carries the login session, the IsManCustom flag and the JSON body,
			// targets the "SaveCustom" method at sale.asmx and is parsed into AddSaveResult.
			params.add(new Param("Session", appContext.getLoginResult().getSession()));
			params.add(new Param("IsManCustom", isManCustom));
			params.add(new Param("JsonData", sjd.toJson()));
			Log.i("test", "-----custom--json---"+sjd.toJson());
			Request request = new Request("SaveCustom", saleUrl, params, AddSaveResult.class);
			showProgress();
			new Thread(new CustomAddSaveTask(this, request)).start();
		}
	}
	
	//根据响应生成字段并填充到布局中
	static void showFieldGroups(CustomAddActivity activity, DetailResult result, int mode, LinearLayout layout, int width, int height) {
		// Groups are built from result for the given mode and stored on the activity before
		// anything else reads them.
		activity.fieldGroups = activity.manager.getIFieldGroups(result, activity, mode);
		List<IFieldGroup> groups = activity.fieldGroups;
		((EditTextBean) groups.get(0).getFieldByKey("khid"))
				.setValue(activity.detailResult.getFieldGroups().get(0).getFieldByKey("khid").getText());
		// Links the "name" field to the "pym" field through Manager's auto-input, then lays all
		// groups into layout with the given size. The first group must hold "khid" and "name" as
		// EditTextBean, and khid is copied from activity.detailResult, not from result.
		activity.manager.setPymAutoInput("name", "pym", groups);
		activity.manager.setAddData(activity, activity.fieldGroups, layout, width, height);
		((EditTextBean) activity.fieldGroups.get(0).getFieldByKey("name")).getEt().requestFocus();
	}
	
	/**
	 * Message dialog used by the background paths to report results in this screen's style.
	 */
	static void showMessage(CustomAddActivity activity, String message) {
		activity.showMessageDialog(R.layout.activity_custom_contact_save, R.drawable.ic_soup, message, Gravity.CENTER);
	}
	
	//把提交失败的提醒信息拼接为带序号的文本
	static String getWatchText(CustomAddActivity activity, AddSaveResult result) {
		// Returns "" when result is null or has no watches; otherwise one numbered line per watch,
		// e.g. two watches give "1.<name><failText>\n2.<name><failText>\n". The list iterated
		// comes from activity.saveResult, so that field must hold the response checked here.
		String text;
		if (result != null && result.getWatchs() != null && result.getWatchs().size() != 0) {
			List<Watch> watchs = activity.saveResult.getWatchs();
			StringBuffer sb = new StringBuffer();
			if (watchs != null) {
				for (int i = 0; i < watchs.size(); i++) {
					Watch watch = watchs.get(i);
					sb.append(i + 1).append(".").append(watch.getName()).append(watch.getFailText()).append("\n");
				}
			}
			text = sb.toString();
		} else {
			text = "";
		}
		return text;
	}
	
	//重填表格方法
	private void clearFields(){
		// Both reset buttons come here; Manager.clean works on the current fieldGroups, so the
		// fields must already be built.
		manager.clean(fieldGroups);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// No break: after starting MainActivity, control falls into the back case and this screen
		// finishes as well.
		case R.id.home_button:
			startActivity(new Intent(CustomAddActivity.this,MainActivity.class));
		case R.id.back_button:
			finish();
			break;
		case R.id.activity_custom_add_cancel:
			finish();
			break;
		// Claim and save submit with the same order1 value; public submits with the other one.
		case R.id.activity_custom_add_update_claim:
			submitCustom(typeTwo);
			break;
		case R.id.activity_custom_add_update_public:
			submitCustom(typeSevenOne);
			break;
		case R.id.activity_custom_add_reset:
			clearFields();
			break;
		case R.id.activity_custom_add_save:
			submitCustom(typeTwo);
			break;
		case R.id.activity_custom_add_reset_save:
			clearFields();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect rect=new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible display frame is the height taken by the status bar.
		int height=rect.top;

		ViewGroup.LayoutParams p1=scrollView.getLayoutParams();
		// Scroll height is the screen height minus the title bar, the add bar and the status bar,
		// e.g. 1920 - 144 - 120 - 72 = 1584; the width is the full screen width.
		p1.height=AppContext.screenHeight-bottomLayout.getHeight()-addLayout.getHeight()-height;
		p1.width=AppContext.screenWidth;
		scrollView.setLayoutParams(p1);
	}
}
