/*
 * Lets the user add a talk record for a company and contact, either by choosing one entry from a
 * server-supplied template list or by typing free text. loadTalkDetail builds a request from the
 * session and the intent's ids and runs AddTalksInitTask on a new thread. The static helpers
 * showTemplateList, saveTemplate, showSaveResult and initTemplateDialog let the package's task,
 * handler and listener classes work on this activity's state. currentTab decides which controls
 * are visible and which input save reads. detailResult holds the loaded field group, which save
 * fills in and sends back as key/text pairs.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.global.bean.TalkTemplateSave;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.AddTalkRequest;
import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.SaveTalkRequest;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.TalkDetailResult;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.widget.FuctionButton;

import java.util.ArrayList;
import java.util.List;

public class AddTalksActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Tab codes stored in currentTab. noTab is only the starting value until initData picks the
	 * list tab.
	 */
	private final int noTab = -1;
	
	private final int tabInput = 0;
	
	private final int tabList = 1;
	
	private final int tabOther = 2;
	
	private final int tabThird= 3;
	
	private Button listTabButton;
	
	private Button editTabButton;
	
	FuctionButton topMenuButton;
	
	private FuctionButton addButton;
	
	private FuctionButton resetButton;
	
	private FuctionButton saveButton;
	
	private FuctionButton updateButton;
	
	private ImageView stepIcon1;
	
	private ImageView stepIcon2;
	
	private ImageView stepIcon3;
	
	private ImageView stepIcon4;
	
	private ImageView stepIcon5;
	
	private ImageView stepIcon6;
	
	private LinearLayout menuLayout;
	
	private TextView titleText;
	
	private RelativeLayout rootLayout;
	
	private LinearLayout headerLayout;
	
	private LinearLayout footerLayout;
	
	private EditText talkEdit;
	
	RadioGroup customerRadioGroup;
	
	private ScrollView listScroll;
	
	private Button backButton;
	
	private Button homeButton;
	
	private String companyId;
	
	private String linkMan;
	
	private String talkId;
	
	int currentTab = noTab;
	
	PersonManager personManager;
	
	TalkDetailResult detailResult;
	
	AddSaveResult addResult;
	
	AddSaveResult saveResult;
	
	Handler handler = new AddTalksHandler(this);
	
	// 初始化模板输入对话框的控件
	static View initTemplateDialog(AddTalksActivity activity, View view){
		// Confirm and cancel share one listener built with the template editor. The view is
		// returned as given so the caller can use it as dialog content.
		Button confirmButton = (Button)view.findViewById(R.id.button_search);
		Button cancelButton = (Button)view.findViewById(R.id.button_cancel);
		EditText templateEdit = (EditText)view.findViewById(R.id.edit_template);
		templateEdit.requestFocus();
		templateEdit.setOnClickListener(new AddTalksShowInputClickListener(activity, templateEdit));
		AddTalksButtonClickListener buttonListener = new AddTalksButtonClickListener(activity, templateEdit);
		confirmButton.setOnClickListener(buttonListener);
		cancelButton.setOnClickListener(buttonListener);
		return view;
	}
	
	/**
	 * Does nothing when the tab is already current, so repeated taps don't reload. Only tabInput
	 * and tabList restyle the two tab buttons. The list tab shows the six step icons and the
	 * add/update buttons, and any other tab hides them.
	 */
	private void switchTab(int tab){
		if(tab != currentTab) {
			switch(tab){
			case tabInput:
				listScroll.setVisibility(View.GONE);
				talkEdit.setVisibility(View.VISIBLE);
				listTabButton.setBackgroundResource(R.drawable.btn_tab_left_unpressed);
				editTabButton.setBackgroundResource(R.drawable.btn_tab_right_pressed);
				editTabButton.setTextColor(0xff3f869d);
				listTabButton.setTextColor(0xff000000);
				break;
			case tabList:
				listScroll.setVisibility(View.VISIBLE);
				talkEdit.setVisibility(View.GONE);
				listTabButton.setBackgroundResource(R.drawable.btn_tab_left_pressed);
				editTabButton.setBackgroundResource(R.drawable.btn_tab_right_unpressed);
				listTabButton.setTextColor(0xff3f869d);
				editTabButton.setTextColor(0xff000000);
				break;
			}
			
			// currentTab is updated before loadTalkDetail, so showTemplateList, which only fills
			// the group on the list tab, sees the new tab.
			currentTab = tab;
			
			if(currentTab == tabList){
				stepIcon1.setVisibility(View.VISIBLE);
				stepIcon2.setVisibility(View.VISIBLE);
				stepIcon3.setVisibility(View.VISIBLE);
				stepIcon4.setVisibility(View.VISIBLE);
				stepIcon5.setVisibility(View.VISIBLE);
				stepIcon6.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.VISIBLE);
				updateButton.setVisibility(View.VISIBLE);
			} else {
				stepIcon1.setVisibility(View.GONE);
				stepIcon2.setVisibility(View.GONE);
				stepIcon3.setVisibility(View.GONE);
				stepIcon4.setVisibility(View.GONE);
				stepIcon5.setVisibility(View.GONE);
				stepIcon6.setVisibility(View.GONE);
				addButton.setVisibility(View.GONE);
				updateButton.setVisibility(View.GONE);
			}
			
			// Each real tab change fetches the detail from the server again.
			loadTalkDetail();
		}
	}
	
	// 用模板列表填充单选组
	static void showTemplateList(AddTalksActivity activity){
		// Fills the group only after detail data has loaded and while the list tab is showing.
		// Each button's id is set to its row index, so getCheckedRadioButtonId later gives that
		// index directly. Row 0 starts checked, and column 0 is rendered as HTML.
		if(activity.detailResult != null && activity.currentTab == activity.tabList){
			TableListResult tableData = activity.detailResult.getFieldGroups().get(0).getFieldByKey("mblist").getTableData();
			// Old buttons are removed first so that a reload replaces the list instead of
			// appending a second copy.
			activity.customerRadioGroup.removeAllViews();
			for(int i = 0; i < tableData.getRows().length; i++){
				RadioButton radioButton = new RadioButton(activity);
				radioButton.setId(i);
				radioButton.setText(Html.fromHtml(tableData.getRows()[i][0]));
				if(i == 0){
					radioButton.setChecked(true);
				}
				activity.customerRadioGroup.addView(radioButton);
			}
		}
	}
	
	// 保存新的洽谈模板
	static void saveTemplate(AddTalksActivity activity, EditText templateEdit){
		TalkTemplateSave templateSave = new TalkTemplateSave();
		// Sends the template text exactly as typed, together with the current session. The
		// progress dialog is shown before the worker thread starts.
		templateSave.setSession(activity.appContext.getLoginResult().getSession());
		templateSave.setNewText(templateEdit.getText().toString());
		activity.showProgress();
		new Thread(new AddTalksTemplateSaveTask(activity, templateSave)).start();
	}
	
	static void showSaveResult(AddTalksActivity activity, AddSaveResult result){
		// A result of 1 shows a fixed success message. Any other value shows the message text
		// returned in the result.
		Toast.makeText(activity, result.getResult() == 1 ? "保存成功" : result.getMessage(), Toast.LENGTH_SHORT).show();
	}
	
	final void loadTalkDetail(){
		// The request carries the talk type id and company id from the launching intent. The
		// session is set only when the login result has non-empty text, otherwise it is left
		// unset.
		AddTalkRequest request = new AddTalkRequest();
		
		if (StringsUtil.hasText(appContext.getLoginResult().getSession()))
			request.setSession(appContext.getLoginResult().getSession());
		
		request.setId(talkId);
		request.setValueid(companyId);
		
		// Progress shows on the calling thread, while the fetch runs on a new thread so the UI
		// thread is not blocked.
		showProgress();
		new Thread(new AddTalksInitTask(this, request)).start();
	}
	
	private boolean hideTopMenuIfShown(){
		// Returns true only when it closed a menu: topMenuButton must be set and the menu layout
		// visible. Clearing topMenuButton makes later calls return false until it is set again.
		if(topMenuButton != null && menuLayout.getVisibility() == View.VISIBLE){
			topMenuButton.hideTopMenu();
			topMenuButton = null;
			return true;
		} else {
			return false;
		}
	}
	
	/**
     * 重写父类方法
     */
	@Override
	protected final void initLayout() {
		setContentView(R.layout.add_talk);
	}

	@Override
	protected final void initViews() {
		rootLayout = (RelativeLayout)findViewById(R.id.root_view);
		headerLayout = (LinearLayout)findViewById(R.id.header);
		footerLayout = (LinearLayout)findViewById(R.id.footer);
		listTabButton = (Button)findViewById(R.id.button_lockarea_list);
		editTabButton = (Button)findViewById(R.id.button_lockarea_edit);
		backButton = (Button)findViewById(R.id.button_back);
		homeButton = (Button)findViewById(R.id.button_home);
		titleText = (TextView)findViewById(R.id.title_text);
		addButton = (FuctionButton)findViewById(R.id.button_lockarea_add);
		resetButton = (FuctionButton)findViewById(R.id.button_leaveword_reset);
		saveButton = (FuctionButton)findViewById(R.id.button_leaveword_save);
		updateButton = (FuctionButton)findViewById(R.id.button_lockarea_update);
		stepIcon1 = (ImageView)findViewById(R.id.s1);
		stepIcon2 = (ImageView)findViewById(R.id.s2);
		stepIcon3 = (ImageView)findViewById(R.id.s3);
		stepIcon4 = (ImageView)findViewById(R.id.s4);
		stepIcon5 = (ImageView)findViewById(R.id.s5);
		stepIcon6 = (ImageView)findViewById(R.id.s6);
		menuLayout = (LinearLayout)findViewById(R.id.top_menu);
		talkEdit = (EditText)findViewById(R.id.text_leaveword_edit);
		customerRadioGroup = (RadioGroup)findViewById(R.id.radiogroup_customer);
		listScroll = (ScrollView)findViewById(R.id.scroll_customers);
	}

	@Override
	protected final void initListeners() {
		listTabButton.setOnClickListener(this);
		editTabButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);	
		talkEdit.addTextChangedListener(new AddTalksTextLimitWatcher(this));
	}

	@Override
	protected final void initData() {
		personManager = PersonManager.getInstance(appContext.getServerUrl());
		
		addButton.setContent("添加", R.drawable.function_button2_up, R.drawable.function_button2_down);
		resetButton.setContent("重填", R.drawable.function_button_reset_up, R.drawable.function_button_reset_down);
		saveButton.setContent("保存", R.drawable.function_button3_up, R.drawable.function_button3_down);
		updateButton.setContent("更新", R.drawable.function_button3_up, R.drawable.function_button3_down);
		
		saveButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		// Add opens the top menu through its own listener instead of through onClick.
		addButton.setOnClickListener(new AddTalksMenuClickListener(this, menuLayout, this, addButton));
		updateButton.setOnClickListener(this);
		
		//获取intent
		Intent intent = getIntent();
		// company is the company id, linkMan is sent later as the field ord, and id is the talk
		// type.
		companyId = intent.getStringExtra("company");
		linkMan = intent.getStringExtra("linkMan");
        talkId = intent.getStringExtra("id");
        
        // Type 1 titles the screen 客户跟进 and type 8 titles it 联系人进展. Any other id keeps the title
        // from the layout.
        if (talkId.equals("1")) {
			titleText.setText("客户跟进");
		}else if(talkId.equals("8")){
			titleText.setText("联系人进展");
		}
        
        // currentTab is set directly, not through switchTab. The tab buttons and step icons
        // therefore keep the look the layout gives them, and a first tap on the list tab does
        // nothing.
        currentTab = tabList;
		
		loadTalkDetail();
	}
	
	@Override
    public void onBackPressed(){
		// The first back press only closes an open top menu. Leaving the screen needs a press with
		// no menu showing.
		if(!hideTopMenuIfShown())
			super.onBackPressed();
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.button_home:
			finishToMain();
			break;
		case R.id.button_back:
			// Goes through onBackPressed so that the header back button also closes the menu
			// first.
			onBackPressed();
			break;
		case R.id.button_lockarea_list:
			switchTab(tabList);
			break;
		case R.id.button_lockarea_edit:
			switchTab(tabInput);
			break;
		case R.id.button_leaveword_save:
			// Save closes any open menu, then reads the content from the checked template on the
			// list tab or from the editor on the input tab.
			hideTopMenuIfShown();
			
			//获取洽谈内容
			SaveTalkRequest saveRequest = null;
			String talkContentString = "";
			
			String mblistID = "";
			int mblistPosition = 0;
			saveRequest = new SaveTalkRequest();

			
			if(currentTab == tabList){
				// Ids equal row indexes (see showTemplateList), so -1 means nothing is checked.
				// The break then leaves the switch without saving.
				mblistPosition = customerRadioGroup.getCheckedRadioButtonId();
				if(mblistPosition < 0){
					Toast.makeText(AddTalksActivity.this, "洽谈内容不能为空！", Toast.LENGTH_SHORT).show();
					break;
				}
				// The raw column-0 string of the chosen row is what gets saved, not the
				// HTML-rendered text shown on the button.
				mblistID = detailResult.getFieldGroups().get(0).getFieldByKey("mblist").getTableData().getRows()[mblistPosition][0];
			} else {
				if(StringsUtil.hasText(talkEdit)){
					talkContentString = talkEdit.getText().toString();
				} else {
					Toast.makeText(AddTalksActivity.this, "洽谈内容不能为空！", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			
			// The loaded field group is changed in place: intro, company and ord are overwritten.
			// Then every field, changed or not, is copied out as a key/text pair, in field order.
			FieldGroup fieldGroup = detailResult.getFieldGroups().get(0);
			fieldGroup.getFieldByKey("intro").setText(currentTab == tabList ? mblistID : talkContentString);
			fieldGroup.getFieldByKey("company").setText(companyId);
			fieldGroup.getFieldByKey("ord").setText(linkMan);
			
			List<Field> fields = fieldGroup.getFields();
			
			// Stays null when the group has no fields, and is then passed to SaveJsonData as null.
			List<SaveField> saveFields = null;
			for(int i = 0; i <fields.size(); i++){
				if (saveFields == null){
					saveFields = new ArrayList<SaveField>();
				}
				Field field = fields.get(i);
				saveFields.add(new SaveField(field.getKey(), field.getText()));
			}
			
			SaveJsonData saveJsonData = new SaveJsonData();
			// The tag from the loaded detail goes back with the fields.
			saveJsonData.setTag(detailResult.getTag());
			saveJsonData.setSaveFields(saveFields);
			
			saveRequest.setJsonData(saveJsonData);
			saveRequest.setSession(appContext.getLoginResult().getSession());
			// The request also carries the session and talk type id, and AddTalksSaveTask sends it
			// on a new thread.
			saveRequest.setId(talkId);
			
			(new Thread(new AddTalksSaveTask(this, saveRequest))).start();
			break;
		case R.id.button_leaveword_reset:
			hideTopMenuIfShown();
			// Reset checks the first template again on the list tab, matching the default from
			// showTemplateList, or clears the editor on the input tab.
			if(currentTab == tabList){
				if(customerRadioGroup.getChildCount() > 0){
					((RadioButton)customerRadioGroup.getChildAt(0)).setChecked(true);
				}
			} else {
				talkEdit.setText("");
			}
			break;
		case R.id.button_lockarea_update:
			hideTopMenuIfShown();
			
			// Update fetches the detail from the server again without changing tabs.
			loadTalkDetail();
			break;	
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// super runs first because it refreshes statusBarHeight, which this sum uses. The root
		// layout takes the height that is left: for example 1280 screen - 50 status bar - 100
		// header - 80 footer - 120 button row = 930 px.
		ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
		int addFieldsHeight = ((LinearLayout) findViewById(R.id.root_button_layout)).getHeight();
		layoutParams.height = AppContext.screenHeight - statusBarHeight - headerLayout.getHeight() - footerLayout.getHeight() - addFieldsHeight;
		rootLayout.setLayoutParams(layoutParams);
	}

}
