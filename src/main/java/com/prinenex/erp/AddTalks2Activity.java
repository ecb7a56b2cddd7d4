/*
 * Loads a talk-entry form from the server, turns its field groups into input widgets, and saves
 * the talk content together with those widgets' values. initData reads the company, linkMan and id
 * extras, wires the side buttons and calls requestAddTalk, which runs AddTalks2InitTask on a
 * worker thread. detailResult is the shared state that refreshFieldGroups, showGroupFields and
 * requestSaveTalk all read, so none of them does useful work before it is set. Main-form widgets
 * live in fieldWidgets and widgets for the group picked by showGroupFields live in groupWidgets;
 * requestSaveTalk validates both lists before starting SaveTalkRunnable. The static helpers take
 * the activity as an argument so listener and task classes can reach its package-private state.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.global.bean.TalkTemplateSave;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.AddTalkRequest;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.IFieldGroup;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.SaveTalkRequest;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.TallPartRequest;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.DateTimeUtils;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.EditTextBigBean;
import com.prinenex.erp.global.widget.EditTextDateBean;
import com.prinenex.erp.global.widget.EditTextDatePickBean;
import com.prinenex.erp.global.widget.EditTextJoin2DataPickClickBean;
import com.prinenex.erp.global.widget.EditTextTableBean;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.HiddenBean;
import com.prinenex.erp.global.widget.NumEditTextBean;
import com.prinenex.erp.global.widget.PersonTreeBean;
import com.prinenex.erp.global.widget.SpinnerBean;
import com.prinenex.erp.global.widget.SpinnerClickBean;
import com.prinenex.erp.global.widget.SpinnerDateBean;
import com.prinenex.erp.global.widget.Tree2Bean;

import java.util.ArrayList;
import java.util.List;

public class AddTalks2Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * onActivityResult acts only on this request code with RESULT_OK, and then only when the
	 * returned key is "area".
	 */
	private static final int REQUEST_AREA = 168;
	/**
	 * Starts at -1, the same value as MODE_NONE, so the first setMode call is never skipped by its
	 * equality check. initData later assigns MODE_LIST directly without calling setMode.
	 */
	int mode = -1;
	private final int MODE_NONE = -1;
	private final int MODE_INPUT = 0;
	private final int MODE_LIST = 1;
	/**
	 * MODE_EXTRA and MODE_LIST also serve as timeCheckMode values, choosing which date pair
	 * requestSaveTalk checks.
	 */
	private final int MODE_EXTRA = 2;
	private final int MODE_DEFAULT = 3;

	private ImageView sideIconE;
	private ImageView sideIconF;
	private ImageView sideIconA;
	private ImageView sideIconB;
	private ImageView sideIconC;

	/**
	 * With MODE_DEFAULT, requestSaveTalk runs no time-range check. MODE_EXTRA checks date1 against
	 * date2 and MODE_LIST checks date3 against date4. This file never reassigns it.
	 */
	int timeCheckMode = MODE_DEFAULT; // 时间验证的模式
	/**
	 * Taken from the "company" extra; sent as valueid when loading and written into the main
	 * group's "company" field when saving.
	 */
	String companyId;
	/**
	 * sortValue, sortValue2 and ordValue are filled by captureSpecialField while widgets are
	 * built, and refreshAfterSubmit sends them.
	 */
	String sortValue;
	String sortValue2;
	String ordValue;
	private String linkManName; // 联系人name
	/**
	 * Sent as the request id both when loading and when saving. initData calls equals on it, so a
	 * missing "id" extra throws NullPointerException there.
	 */
	private String talkId; // 1是客户,8是联系人
	PersonManager personManager;
	/**
	 * Group 0 is the main group that holds keys such as intro, company, ord, sort98 and mblist;
	 * groups from index 1 onward are the optional sections turned into widgets.
	 */
	DetailResult detailResult;
	AddSaveResult lastSaveResult;
	AddSaveResult saveResult;
	/**
	 * Replaced by every buildFieldViews call. requestSaveTalk checks each entry and sends the
	 * value of each entry that passes.
	 */
	private List<EditBaseField> fieldWidgets;
	/**
	 * Cleared and refilled by each rebuildFieldViews call. requestSaveTalk reads its date1 to
	 * date4 values and also validates and saves its entries.
	 */
	private List<EditBaseField> groupWidgets = new ArrayList<EditBaseField>();
	List<FieldGroup> selectedGroups = new ArrayList<FieldGroup>();
	/**
	 * Back and save/update close the top menu first when this is non-null and menuLayout is
	 * visible. hideTopMenuIfShown sets it back to null after hiding the menu.
	 */
	FuctionButton topMenuButton;
	/**
	 * Holds the last Tree2Bean built by either builder, which is the widget onActivityResult
	 * writes the chosen area into.
	 */
	private Tree2Bean treeBean;
	/**
	 * Built only when the main group has a "sort98" field. requestSaveTalk reads it only under
	 * that same condition.
	 */
	private SpinnerBean sortSpinner;

	private EditText contentEditText;
	private RadioGroup listRadioGroup;
	private Button listModeButton;
	private Button inputModeButton;

	private Button backButton;
	private Button submitButton;
	private TextView titleText;

	private ImageView sideIconD;

	private LinearLayout menuLayout;
	private FuctionButton addButton;
	private FuctionButton resetButton;
	private FuctionButton saveButton;
	private FuctionButton updateButton;

	private LinearLayout extraPanel;
	LinearLayout groupLayout;
	LinearLayout groupContainer;

	private LinearLayout sortContainer;

	// 初始化洽谈模板编辑界面的输入框和按钮
	static View setupTemplateView(AddTalks2Activity activity, View view) {
		// Both buttons share one listener that is given the content EditText. The method returns
		// the same view it was passed once the wiring is done.
		Button firstButton = (Button) view.findViewById(R.id.btnSearch);
		Button secondButton = (Button) view.findViewById(R.id.btnClean);
		EditText templateText = (EditText) view.findViewById(R.id.etTalkContent);
		templateText.requestFocus();
		templateText.setOnClickListener(new AddTalks2ShowInputClickListener(activity, templateText));
		AddTalks2ButtonClickListener buttonListener = new AddTalks2ButtonClickListener(activity, templateText);
		firstButton.setOnClickListener(buttonListener);
		secondButton.setOnClickListener(buttonListener);
		return view;
	}

	// 保存洽谈模板
	static void saveTemplate(AddTalks2Activity activity, EditText templateText) {
		// Sends the session and the current editor text. Progress is shown on the calling thread
		// before AddTalkTemplateTask runs on its own thread.
		TalkTemplateSave templateSave = new TalkTemplateSave();
		templateSave.setSession(activity.appContext.getLoginResult().getSession());
		templateSave.setNewText(templateText.getText().toString());
		activity.showProgress();
		new Thread(new AddTalkTemplateTask(activity, templateSave)).start();
	}

	static void showSaveResult(AddTalks2Activity activity, AddSaveResult result) {
		// A result of 1 shows the fixed success text; any other result shows the server's message.
		Toast.makeText(activity, result.getResult() == 1 ? "保存成功" : result.getMessage(), Toast.LENGTH_SHORT).show();
	}

	// 显示名称匹配的分组，并将其字段设为必填
	static void showGroupFields(AddTalks2Activity activity, String groupName) {
		// This clear is what empties the container when nothing matches, because rebuildFieldViews
		// returns early on an empty list without touching the layout.
		activity.groupContainer.removeAllViews();
		List<FieldGroup> groups = new ArrayList<FieldGroup>();
		// Starts at index 1 to skip the main group.
		for (int i = 1; i < activity.detailResult.getFieldGroups().size(); i++) {
			FieldGroup group = activity.detailResult.getFieldGroups().get(i);
			String name = group.getName();
			// A null or empty groupName matches nothing. The name is trimmed before an exact
			// comparison, so " 写入日程 " matches a group named "写入日程".
			if (!TextUtils.isEmpty(groupName) && name.equals(groupName.trim())) {
				for (Field field : group.getFields()) {
					// Marks every field of the matching group as required. Because this changes
					// the Field objects inside detailResult, later rebuilds of that group keep the
					// flag.
					field.setNnull(true);
				}
				groups.add(group);
			}
		}
		activity.rebuildFieldViews(groups, activity.groupContainer);
	}

	/**
	 * Gives outside classes access to the private buildFieldViews; each call replaces
	 * fieldWidgets.
	 */
	static void buildMainFieldViews(AddTalks2Activity activity, List<FieldGroup> groups, LinearLayout layout) {
		activity.buildFieldViews(groups, layout);
	}

	/**
	 * Returns "" when both values pass, otherwise the message of the first failing check. The
	 * do/while(false) lets each check break out at its first failure. The checks run in this
	 * order: empty start, empty end, equal times, start after end, start before the current date.
	 */
	private static String validateTimeRange(String date1Value,
			String date2Value) {
		String timeError = "";
		do {
			if (TextUtils.isEmpty(date1Value)) {
				timeError = "开始时间不能为空";
				break;
			}

			if (TextUtils.isEmpty(date2Value)) {
				timeError = "结束时间不能为空";
				break;
			}

			long date1 = DateTimeUtils.ParseDate(date1Value).getTime();
			long date2 = DateTimeUtils.ParseDate(date2Value).getTime();
			// Start minus end in milliseconds. Zero means the times are equal and a positive value
			// means the start is later; for example, a start one hour after the end gives +3600000
			// and the "start later than end" message.
			long dayEgale = date1 - date2;

			// Compares the start value parsed by ParseDate2 with getCurrentDate; only a negative
			// result produces the "before current time" message.
			int compare = DateTimeUtils.ParseDate2(date1Value).compareTo(DateTimeUtils.getCurrentDate());

			if (dayEgale == 0) {
				timeError = "开始时间结束时间不能相同";
				break;

			}

			if (dayEgale > 0) {
				timeError = "开始时间不能大于结束时间";
				break;
			}

			if (compare < 0 && compare != 0) {
				timeError = "开始时间不能小于当前时间";
				break;
			}

		} while (false);
		return timeError;
	}

	/**
	 * 依据模式切换为文字录入还是列表形式来记录洽谈内容
	 * 
	 * @param newMode
	 */
	private void setMode(int newMode) {
		// Returns early when the mode is unchanged, so neither the tabs nor the side icons are
		// touched.
		if (newMode == mode) {
			return;
		}
		// The selected tab gets text colour 0xff3f869d and its "_down" background, and the other
		// tab goes back to black text and its plain background.
		switch (newMode) {
		case MODE_INPUT:
			listRadioGroup.setVisibility(View.GONE);
			contentEditText.setVisibility(View.VISIBLE);
			listModeButton.setBackgroundResource(R.drawable.talklist_tab_right);
			inputModeButton
					.setBackgroundResource(R.drawable.talklist_tab_left_down);
			inputModeButton.setTextColor(0xff3f869d);
			listModeButton.setTextColor(Color.BLACK);

			break;
		case MODE_LIST:
			listRadioGroup.setVisibility(View.VISIBLE);
			contentEditText.setVisibility(View.GONE);
			listModeButton
					.setBackgroundResource(R.drawable.talklist_tab_right_down);
			inputModeButton
					.setBackgroundResource(R.drawable.talklist_tab_left);
			listModeButton.setTextColor(0xff3f869d);
			inputModeButton.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}
		// Assigned after the switch, so a value with no matching case is still recorded, and the
		// branch below then hides the side controls.
		mode = newMode;

		// The side icons and the add and update buttons are shown only in list mode.
		if (mode == MODE_LIST) {
			sideIconE.setVisibility(View.VISIBLE);
			sideIconF.setVisibility(View.VISIBLE);
			sideIconA.setVisibility(View.VISIBLE);
			sideIconB.setVisibility(View.VISIBLE);
			sideIconC.setVisibility(View.VISIBLE);
			sideIconD.setVisibility(View.VISIBLE);
			
			addButton.setVisibility(View.VISIBLE);
			updateButton.setVisibility(View.VISIBLE);
		} else {
			sideIconE.setVisibility(View.GONE);
			sideIconF.setVisibility(View.GONE);
			sideIconA.setVisibility(View.GONE);
			sideIconB.setVisibility(View.GONE);
			sideIconC.setVisibility(View.GONE);
			sideIconD.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
			updateButton.setVisibility(View.GONE);

		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.add_talk_main2);
	}

	@Override
	protected final void initViews() {
		// 右侧边栏的按钮
		addButton = (FuctionButton) findViewById(R.id.side_add);
		resetButton = (FuctionButton) findViewById(R.id.side_refresh);
		saveButton = (FuctionButton) findViewById(R.id.side_save);
		updateButton = (FuctionButton) findViewById(R.id.side_update);

		sideIconE = (ImageView) findViewById(R.id.side_iconE);
		sideIconF = (ImageView) findViewById(R.id.side_iconF);
		sideIconA = (ImageView) findViewById(R.id.side_iconA);
		sideIconB = (ImageView) findViewById(R.id.side_iconB);
		sideIconC = (ImageView) findViewById(R.id.side_iconC);
		sideIconD = (ImageView) findViewById(R.id.side_iconD);

		// 洽谈内容
		contentEditText = (EditText) findViewById(R.id.talk_edit);

		// Holds one RadioButton per "mblist" row, with each button's id equal to its row index;
		// the save branch of onClick depends on that match.
		listRadioGroup = (RadioGroup) findViewById(R.id.talk_list);

		listModeButton = (Button) findViewById(R.id.talk_list_code);
		inputModeButton = (Button) findViewById(R.id.talk_input_code);

		backButton = (Button) findViewById(R.id.titlebar_leftbutton);
		submitButton = (Button) findViewById(R.id.titlebar_rightbutton);

		titleText = (TextView) findViewById(R.id.titlebar_platform_name);

		sideIconE = (ImageView) findViewById(R.id.side_iconE);
		sideIconF = (ImageView) findViewById(R.id.side_iconF);
		sideIconA = (ImageView) findViewById(R.id.side_iconA);
		sideIconB = (ImageView) findViewById(R.id.side_iconB);
		sideIconC = (ImageView) findViewById(R.id.side_iconC);
		sideIconD = (ImageView) findViewById(R.id.side_iconD);

		menuLayout = (LinearLayout) findViewById(R.id.menu_layout);

		extraPanel=(LinearLayout)findViewById(R.id.add_group_ext);
		groupLayout=(LinearLayout)findViewById(R.id.add_group);
		
		sortContainer=(LinearLayout)findViewById(R.id.container_sort);
		// Target container for the single group chosen through showGroupFields.
		groupContainer=(LinearLayout)findViewById(R.id.add_group_container);
	}

	@Override
	protected final void initListeners() {
		// The tab buttons and title-bar buttons all go through this activity's onClick switch.
		listModeButton.setOnClickListener(this);
		inputModeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contentEditText.addTextChangedListener(new AddTalks2TextLimitWatcher(
				this));

	}

	@Override
	protected final void initData() {
		// 获取客户id,联系人,洽谈id
		Intent intent = getIntent();

		// linkManName is later written into the main group's "ord" field on save.
		companyId = intent.getStringExtra("company");
		linkManName = intent.getStringExtra("linkMan");

		talkId = intent.getStringExtra("id");

		// Only ids "1" and "8" set a title; any other id leaves the title text from the layout.
		if (talkId.equals("1")) {
			titleText.setText("客户跟进");
		} else if (talkId.equals("8")) {
			titleText.setText("联系人进展");
		}

		addButton.setContent("添加", R.drawable.addadd, R.drawable.addaddd);
		resetButton
				.setContent("重填", R.drawable.chongtian, R.drawable.chongtiand);
		saveButton.setContent("保存", R.drawable.baoc, R.drawable.baocd);

		updateButton.setContent("更新", R.drawable.baoc, R.drawable.baocd);

		saveButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		// The add button gets its own menu listener rather than onClick, which is why onClick has
		// no side_add case.
		addButton.setOnClickListener(new AddTalks2MenuClickListener(
				this, menuLayout, this, addButton));
		updateButton.setOnClickListener(this);
		// 默认是列表模式
		mode = MODE_LIST;

		personManager = PersonManager.getInstance(appContext.getServerUrl());

		// Loads the form as the last step of initData, after the mode and listeners are set.
		requestAddTalk();
	}

	/**
	 * Builds the load request from the session (only when it has text), talkId and companyId, then
	 * runs AddTalks2InitTask on a new thread. The update button in onClick reuses this method to
	 * reload the whole form.
	 */
	final void requestAddTalk() {

		AddTalkRequest request = new AddTalkRequest();
		if (StringsUtil.hasText(appContext.getLoginResult().getSession())) {
			request.setSession(appContext.getLoginResult().getSession());
		}

		request.setId(talkId);
		request.setValueid(companyId);

		showProgress();
		Thread addTalkThread = new Thread(new AddTalks2InitTask(this, request));
		addTalkThread.start();
	}

	// 请求人员/分类相关数据
	static void refreshAfterSubmit(AddTalks2Activity activity) {
		TallPartRequest request = new TallPartRequest();
		if (StringsUtil.hasText(activity.appContext.getLoginResult().getSession())) {
			request.setSession(activity.appContext.getLoginResult().getSession());
		}
		request.setCompanyId(activity.companyId);
		request.setPersonId(activity.ordValue);
		request.setSort(activity.sortValue == null ? "0" : activity.sortValue);
		request.setSort1(activity.sortValue2 == null ? "0" : activity.sortValue2);
		activity.showProgress();
		new Thread(new AddTalks2DetailTask(activity, request)).start();
	}

	/**
	 * Attached only to the "rclx" spinner of the "写入日程" group, and only in fillField.
	 */
	SpinnerBean.CallBack spinnerCallBack = new AddTalks2SpinnerCallback(this);

	final Handler talkHandler = new AddTalks2Handler(this);

	/**
	 * Rebuilds the main form from detailResult and returns at once when detailResult is null. The
	 * reset button calls this too, so any values typed into widgets are replaced by the server's
	 * values.
	 */
	final void refreshFieldGroups() {
		if (detailResult == null) {
			return;
		}

		// The sort spinner gets its own row: the inflated row layout is emptied, then the label
		// and the spinner view are added to it.
		if(((FieldGroup) detailResult.getFieldGroups().get(0)).getFieldByKey("sort98") != null){
			Field field = ((FieldGroup) detailResult.getFieldGroups().get(0)).getFieldByKey("sort98");
			sortContainer.removeAllViews();
			sortSpinner = new SpinnerBean(1, field.getListData() , field.isNnull(), field.getName(), field.getKey(), field.getName(), this);
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_recyclerview_item, null);
			ll.removeAllViews();
			ll.addView(sortSpinner.getTvField());
			ll.addView(sortSpinner.getView());
			sortContainer.addView(ll);
		}
		// In list mode the main group must contain "mblist", because its table data is used
		// without a null check.
		if (mode == MODE_LIST) {
			TableListResult tableListResult = ((FieldGroup) detailResult
					.getFieldGroups().get(0)).getFieldByKey("mblist")
					.getTableData();
			
			
			// Rows are rebuilt on every call with ids 0..n-1 and the first row checked; for
			// example, three rows give ids 0, 1 and 2. The button shows column 0 rendered from
			// HTML, while saving sends the raw column-0 string.
			listRadioGroup.removeAllViews();
			for (int i = 0; i < tableListResult.getRows().length; i++) {
				RadioButton radioButton = new RadioButton(this);

				radioButton.setId(i);

				radioButton.setText(Html
						.fromHtml(tableListResult.getRows()[i][0]));

				if (i == 0) {
					radioButton.setChecked(true);
				}

				listRadioGroup.addView(radioButton);
			}
		}
		
		
		
		List<FieldGroup> fieldGroups = new ArrayList<FieldGroup>();
		// Index 0 is skipped as the main group. "写入待完成" and "写入已完成" are never shown. "写入日程" is
		// both shown and kept in selectedGroups, which is refilled on each refresh.
		selectedGroups.clear();
		// Starts at 1 so the main group is never turned into widgets here.
		for(int i =1; i<  detailResult.getFieldGroups().size(); i ++){
			FieldGroup group = detailResult.getFieldGroups().get(i);
			String groupName = group.getName();
			if(groupName.equals("写入日程")){
				selectedGroups.add(group);
			}
			if(groupName.equals("写入待完成")||groupName.equals("写入已完成")){
				continue;
			}
			fieldGroups.add(group);
		}
		
		
		// Replaces fieldWidgets and everything inside groupLayout.
		buildFieldViews(fieldGroups, groupLayout);
		
		}

	/**
	 * Replaces fieldWidgets on every call, so saving sees only the latest set. Widgets are packed
	 * into a row that is attached to groupLayout at a widget whose isChangeRow() is true, and a
	 * last partial row is attached after the loop.
	 * Hidden widgets are not displayed but stay in the list and are still saved.
	 */
	private void buildFieldViews(List<FieldGroup> groups, LinearLayout groupLayout) {
		
		// The group's index i is passed to each widget as its index argument.
		fieldWidgets = new ArrayList<EditBaseField>();
		for (int i = 0; i < groups.size(); i++) {
			FieldGroup fieldGroup = groups.get(i);

			List<Field> fieldsList = fieldGroup.getFields();
			// 根据fieldGroup生成bean

			IFieldGroup detailGroup = new IFieldGroup();
			detailGroup.setName(fieldGroup.getName());

			for (int j = 0; j < fieldGroup.getFields().size(); j++) {
				Field field = fieldGroup.getFields().get(j);
				// 根据field生成bean
				fillField(field , fieldGroup, detailGroup, i);
			}
		}


		groupLayout.removeAllViews();
		// 初始化fields界面
		LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_recyclerview_item, null);
		ll.removeAllViews();
		for(int i = 0; i < fieldWidgets.size(); i++){
			if (fieldWidgets.get(i).isShow()) {
				ll.addView(fieldWidgets.get(i).getTvField());
				ll.addView(fieldWidgets.get(i).getView());
				if(fieldWidgets.get(i).isChangeRow()){
					groupLayout.addView(ll);
					ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_recyclerview_item, null);
				}
			}
		
		}
		if (ll.getChildCount() > 0) {
			groupLayout.addView(ll);
		}
			
		}

		
	/**
	 * Builds groupWidgets from the given groups using the same utype mapping as fillField, with
	 * two differences: the "rclx" spinner gets no callback, and utype 22 takes its day from a
	 * sibling field keyed "timeday". None of these widgets is added to fieldWidgets.
	 */
	final void rebuildFieldViews(List<FieldGroup> groups , LinearLayout groupLayout){
		if (groupWidgets == null) {
			groupWidgets = new ArrayList<EditBaseField>();
		}
		groupWidgets.clear();
		
		// On a null or empty group list, groupWidgets stays empty and the layout is left as it is.
		if (groups == null || groups.isEmpty() || groupLayout == null) {
			return;
		}

		for (int i = 0; i < groups.size(); i++) {
			FieldGroup fieldGroup = groups.get(i);

			List<Field> fieldsList = fieldGroup.getFields();
			// 根据fieldGroup生成bean

			IFieldGroup detailGroup = new IFieldGroup();
			detailGroup.setName(fieldGroup.getName());

			for (int j = 0; j < fieldGroup.getFields().size(); j++) {
				Field field = fieldGroup.getFields().get(j);
				// 根据field生成bean

				int utype = field.getUtype();
				int srType = field.getSrType();
				// Field types with no matching branch produce no widget, so their values are
				// neither shown nor saved through groupWidgets.
				if (utype == 3
								|| utype == 10
								|| utype == 14
								|| utype == 15
								|| utype == 16
								|| utype == 17) {

					if (srType == 3) {

						EditTextTableBean textTableBean = new EditTextTableBean(
								field.getSize(), i, field.getMaxv(),
								field.getMinv(), field.isNnull(),
								field.getDtype(), field.getName(),
								field.getKey(), fieldGroup.getName(), this,
								this, CustomSelectActivity.class, 166);
					}

					EditTextBean editTextBean = new EditTextBean(
							field.isOread(), field.getSize(), i,
							field.getMaxv(), field.getMinv(),
							field.isNnull(), field.getUtype(),
							field.getName(), field.getKey(),
							field.getText(), field.getValue(),
							fieldGroup.getName(), this);

					editTextBean.setWatcher(editTextBean);

					groupWidgets.add(editTextBean);

				} else if (field.getUtype() == 0) {

					SpinnerBean spinnerBean = new SpinnerBean(
							field.isOread(), i, field.getListData(),
							field.isNnull(), field.getName(), field.getKey(),
							field.getValue(), fieldGroup.getName(), this);
					spinnerBean.setWatcher(spinnerBean);

					groupWidgets.add(spinnerBean);
				} else if (field.getUtype() == 8 || field.getUtype() == 11) {
					// Sets the static AppConstants.COMPANYID to this activity's companyId before
					// the tree widget is built.
					AppConstants.COMPANYID = companyId;
					Tree2Bean treeBean = new Tree2Bean(field.isOread(), field.getSrId()+"", i, field.isNnull(), field.getName(), 
							field.getKey(), field.getValue(),field.getText(), fieldGroup.getName(),field.getUtype(),this);
					
					treeBean.setWatcher(treeBean);
					
					groupWidgets.add(treeBean);
					
					// Overwrites the field that onActivityResult writes into; whichever builder
					// ran last decides which tree widget receives the area.
					this.treeBean=treeBean;

				}  else if (field.getUtype() == 11) {

					PersonTreeBean personTreeBean = new PersonTreeBean(field
							.getSrId() + "", i, field.isNnull(),
							field.getName(), field.getKey(),
							fieldGroup.getName(), field.getTreeData(), this);
					personTreeBean.setWatcher(personTreeBean);

					groupWidgets.add(personTreeBean);

				} else if (field.getUtype() == 9) {

					HiddenBean hiddenBean = new HiddenBean(
							field.getValueText(), i, field.isNnull(),
							field.getName(), field.getKey(),
							fieldGroup.getName(), this);
					// Hidden widgets are skipped by the layout loop below but are still validated
					// and saved.
					hiddenBean.setShow(false);
					groupWidgets.add(hiddenBean);
				} else if (field.getUtype() == 1) {

					SpinnerBean spinnerBean = new SpinnerBean(i,
							field.getListData(), field.isNnull(),
							field.getName(), field.getKey(),
							fieldGroup.getName(), this);
					groupWidgets.add(spinnerBean);
				} else if (field.getUtype() == 5) {

					if (srType == 3) {

						EditTextTableBean textTableBean = new EditTextTableBean(
								field.getSize(), i, field.getMaxv(),
								field.getMinv(), field.isNnull(),
								field.getUtype(), field.getName(),
								field.getKey(), fieldGroup.getName(), this,
								this, CustomSelectActivity.class, 166);
					}

					EditTextBean editTextBean = new EditTextBean(
							field.getSize(), i, field.getMaxv(),
							field.getMinv(), field.isNnull(),
							field.getDtype(), field.getName(), field.getKey(),
							fieldGroup.getName(), this);

					editTextBean.setWatcher(editTextBean);

					groupWidgets.add(editTextBean);
				} else if (field.getUtype() == 4) {

					EditTextDateBean editTextDateBean = new EditTextDateBean(
							field.isNnull(),
							i,
							field.getName(),
							StringsUtil.hasText(field.getValue()) ? field
									.getValue() : field.getText(), field
									.getKey(), true, detailGroup.getName(),
							this, 1);

					groupWidgets.add(editTextDateBean);
				} else if (field.getUtype() == 19) {

					EditTextBigBean editTextBigBean = new EditTextBigBean(
							field.isOread(), field.getSize(), i,
							field.getMaxv(), field.getMinv(),
							field.isNnull(), field.getUtype(),
							field.getName(), field.getKey(),
							field.getText(), field.getValue(),
							fieldGroup.getName(), this);

					editTextBigBean.setWatcher(editTextBigBean);

					groupWidgets.add(editTextBigBean);

				} else if (field.getUtype() == 13) {

					NumEditTextBean numEditTextBean = new NumEditTextBean(
							field.isOread(), field.getSize(), i,
							field.getMaxv(), field.getMinv(),
							field.isNnull(), field.getUtype(),
							field.getName(), field.getKey(),
							field.getText(), field.getValue(),
							fieldGroup.getName(), this);

					numEditTextBean.setWatcher(numEditTextBean);

					groupWidgets.add(numEditTextBean);

				} else if (field.getUtype() == 20) {

					SpinnerDateBean spinnerDateBean = new SpinnerDateBean(i,
							field.getListData(), field.isNnull(),
							field.getName(), field.getKey(),
							fieldGroup.getName(), this, field.getText());
					groupWidgets.add(spinnerDateBean);

				} else if (field.getUtype() == 21) {

					SpinnerDateBean spinnerDateBean = new SpinnerDateBean(i,
							field.getListData(), field.isNnull(),
							field.getName(), field.getKey(),
							fieldGroup.getName(), this, field.getText());
					groupWidgets.add(spinnerDateBean);

				} else if (field.getUtype() == 22) {

					// Scans the same group for the field keyed "timeday" and passes its text; the
					// day stays "" when no such field exists.
					String day = "";
					for (int j1 = 0; j1 < fieldsList.size(); j1++) {
						if ("timeday".equals(fieldsList.get(j1).getKey())) {
							day = fieldsList.get(j1).getText();
							break;
						}
					}

					EditTextDatePickBean datePickBean = new EditTextDatePickBean(
							field.isNnull(),
							i,
							field.getName(),
							StringsUtil.hasText(field.getValue()) ? field
									.getValue() : field.getText(), field
									.getKey(), true, detailGroup.getName(),
							this, 3, day);

					groupWidgets.add(datePickBean);
				} else if (field.getUtype() == 24) {

                    EditTextJoin2DataPickClickBean datePickBean =
							new EditTextJoin2DataPickClickBean(
                            field.isNnull(), i, field.getName(),
							StringsUtil.hasText(field.getValue()) ? field
									.getValue() : field.getText(), field
									.getKey(), true, detailGroup.getName(),
							this, 5, field.getJoinData() ,
							new AddTalks2JoinSubmitCallback(this));

					// Captures ord or sort from this field so refreshAfterSubmit can send them.
					captureSpecialField(field);

					datePickBean.setWatcher(datePickBean);

					groupWidgets.add(datePickBean);
				} else if (field.getUtype() == 25) {

					SpinnerClickBean fieldWidget = new SpinnerClickBean(i,
							field.getListData(), field.isNnull(),
							field.getName(), field.getKey(), field.getText(),
							fieldGroup.getName(), this,
							new AddTalks2SubmitCallback(this));
					captureSpecialField(field);

					fieldWidget.setWatcher(fieldWidget);

					groupWidgets.add(fieldWidget);
				} 


			}
		}

			// Same row-packing as buildFieldViews: a widget whose isChangeRow() is true closes the
			// current row, and a last partial row is added after the loop.
			groupLayout.removeAllViews();
			// 初始化fields界面
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_recyclerview_item, null);
			ll.removeAllViews();
			for(int i = 0; i < groupWidgets.size(); i++){
				if (groupWidgets.get(i).isShow()) {
					ll.addView(groupWidgets.get(i).getTvField());
					ll.addView(groupWidgets.get(i).getView());
					if(groupWidgets.get(i).isChangeRow()){
						groupLayout.addView(ll);
						ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_recyclerview_item, null);
					}
				}
			
			}
			if (ll.getChildCount() > 0) {
				groupLayout.addView(ll);
			}
			
	}
	
	/**
	 * Appends at most one widget for the field to fieldWidgets. Each branch returns, and an
	 * unmatched utype adds nothing. The argument i is the group's index in the list given to
	 * buildFieldViews.
	 */
	private void fillField(Field field , FieldGroup fieldGroup , IFieldGroup detailGroup , int i){
		int utype = field.getUtype();
		int srType = field.getSrType();
		if (utype == 3
						|| utype == 10
						|| utype == 14
						|| utype == 15
						|| utype == 16
						|| utype == 17) {

			if (srType == 3) {

				EditTextTableBean textTableBean = new EditTextTableBean(
						field.getSize(), i, field.getMaxv(),
						field.getMinv(), field.isNnull(),
						field.getDtype(), field.getName(),
						field.getKey(), fieldGroup.getName(), this,
						this, CustomSelectActivity.class, 166);
			}

			EditTextBean editTextBean = new EditTextBean(
					field.isOread(), field.getSize(), i,
					field.getMaxv(), field.getMinv(),
					field.isNnull(), field.getUtype(),
					field.getName(), field.getKey(),
					field.getText(), field.getValue(),
					fieldGroup.getName(), this);

			editTextBean.setWatcher(editTextBean);

			fieldWidgets.add(editTextBean);
			return;

		} else if (field.getUtype() == 0) {

			SpinnerBean spinnerBean = new SpinnerBean(field.isOread(),
					i, field.getListData(), field.isNnull(),
					field.getName(), field.getKey(), field.getValue(),
					fieldGroup.getName(), this);
			// This is the only place spinnerCallBack is attached: to the "rclx" spinner inside the
			// "写入日程" group.
			if(fieldGroup.getName().equals("写入日程")){
				if(field.getKey().equals("rclx")){
					spinnerBean.setCallBack(spinnerCallBack);
				}
			}
			spinnerBean.setWatcher(spinnerBean);

			fieldWidgets.add(spinnerBean);
			return;

		} else if (field.getUtype() == 8 || field.getUtype() == 11) {
			// Sets the static AppConstants.COMPANYID before the tree widget is built, as
			// rebuildFieldViews does.
			AppConstants.COMPANYID = companyId;
			Tree2Bean treeBean = new Tree2Bean(field.isOread(), field.getSrId()+"", i, field.isNnull(), field.getName(), 
					field.getKey(), field.getValue(),field.getText(), fieldGroup.getName(),field.getUtype(),this);
			
			treeBean.setWatcher(treeBean);
			
			fieldWidgets.add(treeBean);
			
			// Records the newest tree widget for onActivityResult.
			this.treeBean=treeBean;
			return;

		} else if (field.getUtype() == 11) {

			PersonTreeBean personTreeBean = new PersonTreeBean(field
					.getSrId() + "", i, field.isNnull(),
					field.getName(), field.getKey(),
					fieldGroup.getName(), field.getTreeData(), this);
			personTreeBean.setWatcher(personTreeBean);

			fieldWidgets.add(personTreeBean);
			return;

		} else if (field.getUtype() == 9) {

			HiddenBean hiddenBean = new HiddenBean(
					field.getValueText(), i, field.isNnull(),
					field.getName(), field.getKey(),
					fieldGroup.getName(), this);
			// The widget stays in fieldWidgets, so its value is saved even though it is never laid
			// out.
			hiddenBean.setShow(false);
			fieldWidgets.add(hiddenBean);
			return;
		} else if (field.getUtype() == 1) {

			SpinnerBean spinnerBean = new SpinnerBean(i,
					field.getListData(), field.isNnull(),
					field.getName(), field.getKey(),
					fieldGroup.getName(), this);
			fieldWidgets.add(spinnerBean);
			return;
		} else if (field.getUtype() == 5) {

			if (srType == 3) {

				EditTextTableBean textTableBean = new EditTextTableBean(
						field.getSize(), i, field.getMaxv(),
						field.getMinv(), field.isNnull(),
						field.getUtype(), field.getName(),
						field.getKey(), fieldGroup.getName(), this,
						this, CustomSelectActivity.class, 166);
			}

			EditTextBean editTextBean = new EditTextBean(
					field.getSize(), i, field.getMaxv(),
					field.getMinv(), field.isNnull(),
					field.getDtype(), field.getName(), field.getKey(),
					fieldGroup.getName(), this);

			editTextBean.setWatcher(editTextBean);

			fieldWidgets.add(editTextBean);
			return;
		} else if (field.getUtype() == 4) {

			EditTextDateBean editTextDateBean = new EditTextDateBean(
					field.isNnull(),
					i,
					field.getName(),
					StringsUtil.hasText(field.getValue()) ? field
							.getValue() : field.getText(), field
							.getKey(), true, detailGroup.getName(),
					this, 1);

			fieldWidgets.add(editTextDateBean);
			return;
		} else if (field.getUtype() == 19) {

			EditTextBigBean editTextBigBean = new EditTextBigBean(
					field.isOread(), field.getSize(), i,
					field.getMaxv(), field.getMinv(),
					field.isNnull(), field.getUtype(),
					field.getName(), field.getKey(),
					field.getText(), field.getValue(),
					fieldGroup.getName(), this);

			editTextBigBean.setWatcher(editTextBigBean);

			fieldWidgets.add(editTextBigBean);
			return;

		} else if (field.getUtype() == 13) {

			NumEditTextBean numEditTextBean = new NumEditTextBean(
					field.isOread(), field.getSize(), i,
					field.getMaxv(), field.getMinv(),
					field.isNnull(), field.getUtype(),
					field.getName(), field.getKey(),
					field.getText(), field.getValue(),
					fieldGroup.getName(), this);

			numEditTextBean.setWatcher(numEditTextBean);

			fieldWidgets.add(numEditTextBean);
			return;

		} else if (field.getUtype() == 20) {
			SpinnerDateBean spinnerDateBean = new SpinnerDateBean(i,
					field.getListData(), field.isNnull(),
					field.getName(), field.getKey(),
					fieldGroup.getName(), this, field.getText());
			fieldWidgets.add(spinnerDateBean);
			return;

		} else if (field.getUtype() == 21) {

			SpinnerDateBean spinnerDateBean = new SpinnerDateBean(i,
					field.getListData(), field.isNnull(),
					field.getName(), field.getKey(),
					fieldGroup.getName(), this, field.getText());
			fieldWidgets.add(spinnerDateBean);
			return;

		} else if (field.getUtype() == 22) {

			// Unlike rebuildFieldViews, this branch uses the field's own text as the day.
			String day = field.getText();

			EditTextDatePickBean datePickBean = new EditTextDatePickBean(
					field.isNnull(),
					i,
					field.getName(),
					StringsUtil.hasText(field.getValue()) ? field
							.getValue() : field.getText(), field
							.getKey(), true, detailGroup.getName(),
					this, 3, day);

			fieldWidgets.add(datePickBean);
			return;
		} else if (field.getUtype() == 24) {

			EditTextJoin2DataPickClickBean fieldWidget = new EditTextJoin2DataPickClickBean(
					field.isNnull(), i, field.getName(),
					StringsUtil.hasText(field.getValue()) ? field
							.getValue() : field.getText(), field
							.getKey(), true, detailGroup.getName(),
					this, 5, field.getJoinData() ,
					new AddTalks2JoinSubmitCallback(this));

			// Records "ord" or "sort" while the widget is built, so refreshAfterSubmit sends the
			// values of the form now on screen.
			captureSpecialField(field);

			fieldWidget.setWatcher(fieldWidget);

			fieldWidgets.add(fieldWidget);
			return;
		} else if (field.getUtype() == 25) {

			SpinnerClickBean fieldWidget = new SpinnerClickBean(i,
					field.getListData(), field.isNnull(),
					field.getName(), field.getKey(), field.getText(),
					fieldGroup.getName(), this,
					new AddTalks2SubmitCallback(this));
			captureSpecialField(field);

			fieldWidget.setWatcher(fieldWidget);

			fieldWidgets.add(fieldWidget);
			return;
		} 
	}

	/**
	 * Records the values that refreshAfterSubmit sends. The "sort" value must contain a
	 * comma-separated pair: "12,34" gives sortValue "12" and sortValue2 "34". A value with no
	 * comma leaves sortValue2 null.
	 */
	private void captureSpecialField(Field field) {

		// ordValue is copied as it is and may be null; refreshAfterSubmit passes it on unchanged.
		if (field.getKey().equals("ord")) {
			ordValue = field.getValue();
		}

		if (field.getKey().equals("sort")) {

			// The -1 limit keeps trailing empty parts, so "12," gives sortValue "12" and
			// sortValue2 "". A null value here would throw.
			String[] sort = field.getValue().split(",", -1);
			sortValue = sort[0];
			sortValue2 = sort.length > 1 ? sort[1] : null;
		}

	}

	/**
	 * Writes content, companyId and linkManName into the main group's Field objects, then collects
	 * one SaveField per main field, per passing fieldWidgets entry and per passing groupWidgets
	 * entry, in that order. All failures are gathered first; if there are any, nothing is sent.
	 */
	final void requestSaveTalk(String content) {
		// 请求保存的json
		List<Watch> checkResultList = new ArrayList<Watch>();
		FieldGroup mainFieldGroup =null;
			mainFieldGroup = detailResult.getFieldGroups().get(0);
		// The main group must contain "intro" and "company", because both lookups are used without
		// a null check.
		mainFieldGroup.getFieldByKey("intro").setText(content);
        mainFieldGroup.getFieldByKey("company").setText(companyId);

        if (mainFieldGroup.getFieldByKey("ord") != null) {
            mainFieldGroup.getFieldByKey("ord").setText(linkManName);
        }
        if(mainFieldGroup.getFieldByKey("sort98") != null){
        	// A required sort spinner fails when its value is empty or "0", so "0" counts as
        	// nothing chosen. Otherwise the value is written into the "sort98" text, which the
        	// main-field loop below then sends.
        	if(sortSpinner.getNull() && (TextUtils.isEmpty(sortSpinner.getValue()) || "0".equals(sortSpinner.getValue()))){
        		Watch watch = new Watch();
                watch.setFailText(sortSpinner.getName() + "不能为空");
                watch.setPass(false);
                checkResultList.add(watch);
        	}else{
        		mainFieldGroup.getFieldByKey("sort98").setText(sortSpinner.getValue());
        	}
        }

        List<SaveField> saveFields = null ;
        List<Field> fields = mainFieldGroup.getFields();

        for(int i = 0;i < fields.size(); i ++){
        	if(saveFields == null ){
        		saveFields = new ArrayList<SaveField>();
        	}
			Field field = fields.get(i);
			// Main-group fields are sent with their text, not their value, which is why the lines
			// above write into setText.
			SaveField saveField = new SaveField(field.getKey() , field.getText());
			saveFields.add(saveField);
        }
        for (int i = 0; i < fieldWidgets.size(); i++) {
        	Log.i("test", "===========================" +fieldWidgets.get(i).checkData() );
            // A null checkData result counts as a pass, so the widget's value is saved.
            if (fieldWidgets.get(i).checkData() != null
                    && !fieldWidgets.get(i).checkData().isPass()) {
                checkResultList.add(fieldWidgets.get(i).checkData());

            } else {
                saveFields.add(new SaveField(fieldWidgets.get(i).getKey(),
                        fieldWidgets.get(i).getValue()));
            }
        }

       
			String date1Value = "";
			String date2Value = "";
			String date3Value = "";
			String date4Value = "";

			// Dates come only from groupWidgets. When no group is shown they stay "", and an
			// active time check then reports the start time as empty.
			for (int i = 0; i < groupWidgets.size(); i++) {
				if (groupWidgets.get(i).getKey().equals("date1")) {
					date1Value = groupWidgets.get(i).getValue();
				} else if (groupWidgets.get(i).getKey().equals("date2")) {
					date2Value = groupWidgets.get(i).getValue();
				} else if (groupWidgets.get(i).getKey().equals("date3")) {
					date3Value = groupWidgets.get(i).getValue();
				} else if (groupWidgets.get(i).getKey().equals("date4")) {
					date4Value = groupWidgets.get(i).getValue();
				}
			}
			
			for (int k = 0; k < groupWidgets.size(); k++) {
				if (groupWidgets.get(k).checkData() != null
						&& !groupWidgets.get(k).checkData().isPass()) {
					checkResultList.add(groupWidgets.get(k).checkData());

				} else {
					saveFields.add(new SaveField(groupWidgets.get(k)
							.getKey(), groupWidgets.get(k).getValue()));
				}
			}

			// Which pair is checked depends on timeCheckMode; the default value skips both checks.
			if (timeCheckMode == MODE_EXTRA) {

				String timeError = validateTimeRange(date1Value, date2Value);
				if (!TextUtils.isEmpty(timeError)) {
					Watch watch = new Watch(null, null, timeError, false);

					checkResultList.add(watch);
				}

			} else if (timeCheckMode == MODE_LIST) {
				String timeError = validateTimeRange(date3Value, date4Value);
				if (!TextUtils.isEmpty(timeError)) {
					Watch watch = new Watch(null, null, timeError, false);

					checkResultList.add(watch);
				}
			}
		

		// All failure texts are joined with a newline each and shown in one long toast. For
		// example, two failures show "A\nB\n", and the method returns without sending anything.
		if (checkResultList.size() > 0) {
			String text = "";
			for (int j = 0; j < checkResultList.size(); j++) {
				text += checkResultList.get(j).getFailText() + "\n";
			}
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            return;
		}

        if (saveFields != null) {
            SaveJsonData jsonData = new SaveJsonData();
            // The tag from the loaded form is sent back with the fields.
            jsonData.setTag(detailResult.getTag());
            jsonData.setSaveFields(saveFields);

            SaveTalkRequest editPersonRequest = new SaveTalkRequest();
            editPersonRequest.setJsonData(jsonData);
            editPersonRequest.setSession(appContext.getLoginResult().getSession());
            editPersonRequest.setId(talkId);
            showProgress();
            new Thread(new SaveTalkRunnable(this, editPersonRequest)).start();
        }
	}

	/**
	 * Returns true only when the menu was open and has just been hidden. Setting topMenuButton to
	 * null makes the next call return false.
	 */
	private boolean hideTopMenuIfShown() {
		boolean topMenuIsOpen = (topMenuButton != null && menuLayout
				.getVisibility() == View.VISIBLE);
		if (topMenuIsOpen) {
			topMenuButton.hideTopMenu();
			topMenuButton = null;
		}
		return topMenuIsOpen;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_leftbutton:
			onBackPressed();
			break;
		case R.id.titlebar_rightbutton:
			finishToMain();
			break;
		case R.id.talk_list_code:
			setMode(MODE_LIST);
			break;
		case R.id.side_save:
			// The top menu is closed before saving whether or not it was open.
			hideTopMenuIfShown();

			String content = null;

			if (mode == MODE_LIST) {

				int checkId = listRadioGroup.getCheckedRadioButtonId();// 获取选中的RadioButton的id

				// -1 means no row is checked, for example when the list has no rows.
				if (checkId == -1) {
					Toast.makeText(this, "洽谈内容不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				TableListResult tableListResult = detailResult
						.getFieldGroups().get(0).getFieldByKey("mblist")
						.getTableData();

				// Relies on the radio ids equaling row indexes, as set in refreshFieldGroups.
				content = tableListResult.getRows()[checkId][0];

			} else {
				if (!StringsUtil.hasText(contentEditText)) {
					Toast.makeText(this, "洽谈内容不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				content = contentEditText.getText().toString();
			}
				requestSaveTalk(content);
			break;
		case R.id.talk_input_code:
			setMode(MODE_INPUT);
			break;

		// In list mode the first row is checked again, otherwise the text is cleared.
		// refreshFieldGroups then rebuilds the radio rows and all widgets from detailResult.
		case R.id.side_refresh:
			// 重填模式

			if (mode == MODE_LIST) {
				RadioButton radioButton = (RadioButton) listRadioGroup
						.getChildAt(0);
				if (radioButton != null) {
					radioButton.setChecked(true);
				}
			} else {
				contentEditText.setText("");
			}
			refreshFieldGroups();
			break;
		
		case R.id.side_update:
			hideTopMenuIfShown();
			// Reloads the form from the server, replacing detailResult once the init task
			// completes.
			requestAddTalk();
			break;
		default:
			break;
		}
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result for REQUEST_AREA is handled; the intent data and its "key" extra are
		// then used without null checks.
		if (requestCode == REQUEST_AREA && resultCode == RESULT_OK) {

			String selectedArea = data.getStringExtra("selectedArea");
			Log.e("value______", selectedArea);
			String key = data.getStringExtra("key");
			int indexi = data.getIntExtra("indexi", -1);
			String areaText=data.getStringExtra("areaText");

			if (key.equals("area")) {
				// Writes into the last Tree2Bean built, so area selection applies to that widget
				// only.
				treeBean.setValue(selectedArea);
				treeBean.setText(areaText);
			} 
		}
	}
	
	
	

	@Override
	public void onBackPressed() {
		// The first back press closes an open top menu; only when no menu was open does the
		// activity go back.
		if (!hideTopMenuIfShown()) {
			super.onBackPressed();
		}

	}
}
