/*
 * Records talk progress text for one schedule record, either typed freely or picked from a list of
 * saved templates. initData reads the record id, starts in template mode and calls
 * requestTalkDetail, which builds an AddTalkRequest and runs DayAddProgressInitTask on a new
 * thread; showTalkDetail then fills the screen from detailResult. Tab clicks go through switchTab,
 * which restyles the tabs, shows or hides the add and update buttons and icons, and reloads the
 * detail. Saving sends the chosen text as field intro2 with the record id through
 * DayAddProgressSaveTask. The static package-level helpers take the activity as an argument and
 * work directly on its fields.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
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

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.TalkTemplateSave;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.AddTalkRequest;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.SaveRProcessRequest;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.TalkDetailResult;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.widget.FuctionButton;

import java.util.LinkedList;
import java.util.List;

/**
 * Handles its own tabs, title buttons and the save, reset and update buttons; the add button is
 * given a separate menu listener in initData.
 */
public class DayAddProgressActivity extends BaseActivity implements View.OnClickListener
{
	/** 当前编辑模式：无 **/
	private final int modeNone = -1;
	/** 当前编辑模式：自由编辑 **/
	private final int modeEdit = 0;
	/** 当前编辑模式：选用模板编辑 **/
	private final int modeTemplate = 1;
	private final int modeOther = 2;
	private final int modeOther2 = 3;
	
	/**
	 * Created as a field initializer, so it exists before initData starts any background task.
	 */
	Handler								handler											= new DayAddProgressHandler(this);	// 更新操作handler
	private RelativeLayout				contentLayout;									// 整体内容
	private LinearLayout				headerLayout;									// 标题栏
	private LinearLayout				footerLayout;									// 按键栏
	/** 弹出菜单 */
	FuctionButton						topMenuButton;									// 当前展示弹出菜单的按钮对象
	/** 操作按键 */
	private FuctionButton				addButton, resetButton, saveButton, updateButton;
	/** 按键图标 */
	private ImageView					iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth;
	/** 弹出菜单布局 */
	private LinearLayout				topMenuLayout;
	/** 内容编辑框 */
	EditText							contentEdit;

	/** 选择模板 */
	RadioGroup							templateGroup;
	/** 模板内容 */
	ScrollView							contentScroll;
	/** 当前编辑模式 **/
	int									currentMode										= modeNone;

	/**
	 * recordId comes from the "rcid" extra and is the id sent both when loading the detail and
	 * when saving.
	 */
	private String						company, linkMan, id, recordId;				// 传入参数：公司、联系人、id、记录id
	
	/**
	 * Both showTalkDetail and the template save path read only the first field group of this
	 * result.
	 */
	TalkDetailResult					detailResult;									// 详细信息结果
	AddSaveResult						addResult;										// 添加后保存结果
	AddSaveResult						updateResult;									// 更新后保存结果
	/**
	 * Replaced on every requestTalkDetail call, so a reload never reuses an earlier request's
	 * session or id.
	 */
	AddTalkRequest						talkRequest;
	PersonManager						personManager;									// 联系人网络请求

	/** 标签和标题 */
	Button								editTab, templateTab;							// 模板标签按钮
	private Button						backButton,closeButton;
	private TextView					titleView;										// 页面标题

	@Override
	protected final void initLayout()
	{
		setContentView(R.layout.activity_add_progress_layout);
	}

	@Override
	protected final void initViews()
	{
		contentLayout = (RelativeLayout) findViewById(R.id.activity_add_content);
		headerLayout = (LinearLayout) findViewById(R.id.activity_add_header);
		footerLayout = (LinearLayout) findViewById(R.id.activity_add_footer);

		editTab = (Button) findViewById(R.id.activity_add_edit_tab);
		templateTab = (Button) findViewById(R.id.activity_add_template_tab);
		backButton = (Button)findViewById(R.id.title_back_button);
		closeButton = (Button)findViewById(R.id.title_close_button);
		titleView = (TextView) findViewById(R.id.activity_add_title);
		
		addButton = (FuctionButton) findViewById(R.id.activity_left_add_button);
		resetButton = (FuctionButton) findViewById(R.id.activity_left_reset_button);
		saveButton = (FuctionButton) findViewById(R.id.activity_left_save_button);
		updateButton = (FuctionButton) findViewById(R.id.activity_left_update_button);
		
		iconFirst = (ImageView) findViewById(R.id.activity_left_add_icon1);
		iconSecond = (ImageView) findViewById(R.id.activity_left_add_icon2);
		iconThird = (ImageView) findViewById(R.id.activity_left_add_icon3);
		iconFourth = (ImageView) findViewById(R.id.activity_left_add_icon4);
		iconFifth = (ImageView) findViewById(R.id.activity_left_add_icon5);
		iconSixth = (ImageView) findViewById(R.id.activity_left_add_icon6);
		
		topMenuLayout = (LinearLayout) findViewById(R.id.activity_top_menu);
		contentEdit = (EditText) findViewById(R.id.activity_content_edit);
		templateGroup = (RadioGroup) findViewById(R.id.activity_content_template_group);
		contentScroll = (ScrollView) findViewById(R.id.activity_add_progress_scroll);
	}

	@Override
	protected final void initListeners()
	{
		// 标签
		editTab.setOnClickListener(this);
		templateTab.setOnClickListener(this);
		// 标题
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// 编辑框
		contentEdit.addTextChangedListener(new MaxLengthTextWatcher(this));
	}

	@Override
	protected final void initData()
	{
		personManager = PersonManager.getInstancePerson(appContext.getServerUrl());

		// 按钮名称
		addButton.setContent("添加", R.drawable.add_save_add_unlight, R.drawable.add_save_add);
		resetButton.setContent("重填", R.drawable.add_save_fill_unlight, R.drawable.add_save_fill);
		saveButton.setContent("保存", R.drawable.add_save_save_unlight, R.drawable.add_save_save);
		updateButton.setContent("更新", R.drawable.add_save_save_unlight, R.drawable.add_save_save);
		
		// 按钮事件监听事件
		saveButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		// Instead of onClick, the add button gets its own listener, which is given the menu layout
		// and the button itself.
		addButton.setOnClickListener(new DayAddProgressMenuClickListener(this, topMenuLayout, this, addButton));
		updateButton.setOnClickListener(this);
		
		// 参数
		Intent it = getIntent();
		company = it.getStringExtra("company");
		linkMan = it.getStringExtra("linkMan");
		id = it.getStringExtra("id");
		// The "rcid" extra, not "id", is the record id used for loading and saving.
		recordId = it.getStringExtra("rcid");
		titleView.setText("日程洽谈进展");

		// Start in template mode. showTalkDetail moves to free edit if the record already has
		// saved text and the edit box is still empty.
		currentMode = modeTemplate;
		requestTalkDetail();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first closes an open top menu and only leaves the screen when there was no menu to
		// close.
		if(!closeTopMenu())
		{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_close_button:		// 关闭
			finishToMain();
			break;
		case R.id.title_back_button:		// 回退
			onBackPressed();
			break;
		case R.id.activity_add_edit_tab:	// 编辑
			switchTab(modeEdit);
			break;
		case R.id.activity_add_template_tab:// 模板
			switchTab(modeTemplate);
			break;
		case R.id.activity_left_reset_button:// 重填
			closeTopMenu();
			// Reset in template mode reselects the first template button; in free edit it clears
			// the typed text.
			if (currentMode == modeTemplate)
			{
				RadioButton rb = (RadioButton) templateGroup.getChildAt(0);
				if (rb != null)
				{
					rb.setChecked(true);
				}
			}
			else
			{
				contentEdit.setText("");
			}
			break;
		case R.id.activity_left_save_button:// 保存
			closeTopMenu();
			SaveRProcessRequest request = new SaveRProcessRequest();
			String intro2 = null;
			if (currentMode == modeTemplate)
			{
				// The checked button's id doubles as a row index, because showTalkDetail gives
				// each radio button the id of its row; checking the third template yields id 2, so
				// row 2, column 0 is sent.
				int checkID = templateGroup.getCheckedRadioButtonId();
				// With no template rows there is nothing to send, so the user is told to add a
				// template or switch to free text and the save stops.
				if (((FieldGroup) detailResult.getFieldGroups().get(0)).getFieldByKey("mblist").getTableData().getRows().length <= 0)
				{
					Toast.makeText(this, "请添加一个洽谈进展模板或者选用自由填写！", Toast.LENGTH_SHORT).show();
					break;
				}
				intro2 = ((FieldGroup) detailResult.getFieldGroups().get(0)).getFieldByKey("mblist").getTableData().getRows()[checkID][0];
			}
			else
			{
				// Free-edit mode refuses to save while the edit box has no text.
				if(!StringsUtil.hasText(contentEdit))
				{
					Toast.makeText(this, "洽谈内容不能为空！", Toast.LENGTH_SHORT).show();
					break;
				}
				intro2 = contentEdit.getText().toString();
			}
			// The request carries two fields, intro2 with the chosen text and ID with the record
			// id; the tag "2" and the same id are also set on the request and its JSON.
			List<SaveField> list = new LinkedList<SaveField>();
			SaveField field = new SaveField("intro2", intro2);
			list.add(field);
			field = new SaveField("ID", recordId);
			list.add(field);
			SaveJsonData json = new SaveJsonData();
			json.setSaveFields(list);// 名称
			request.setJsonData(json);
			request.setSession(appContext.getLoginResult().getSession());
			request.setTag("2");
			json.setId(recordId);

			// Unlike loading, the save path does not call showProgress before starting its thread.
			new Thread(new DayAddProgressSaveTask(this, request)).start();
			break;
		case R.id.activity_left_update_button:
			closeTopMenu();
			// Update only reloads the detail; in template mode that rebuilds the radio list from
			// the fresh result.
			requestTalkDetail();
			break;
		default:
			break;
		}
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
    	ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
		LinearLayout editLayout = (LinearLayout) findViewById(R.id.activity_content_editlayout);
		int editHeight = editLayout.getHeight();
		// The content area gets whatever screen height the status bar, header, footer and edit
		// layout leave; with a screen of 1280, status bar 50, header 100, footer 120 and edit
		// layout 200 it becomes 810.
		lp.height = AppContext.screenHeight - statusBarHeight - headerLayout.getHeight() - footerLayout.getHeight() - editHeight;
    	contentLayout.setLayoutParams(lp);
    }
	
	/** 加载洽谈详细信息 */
	final void requestTalkDetail()
	{
		talkRequest = null;
		// The session is copied onto the request only when the login result has a non-empty one.
		talkRequest = new AddTalkRequest();
		if (StringsUtil.hasText(appContext.getLoginResult().getSession()))
		{
			talkRequest.setSession(appContext.getLoginResult().getSession());
		}
		Log.i("test", "--------" + recordId + "----" + talkRequest.getSession());
		talkRequest.setId(recordId);
		// The progress indicator is shown before the thread starts, so it covers the whole load.
		showProgress();
		new Thread(new DayAddProgressInitTask(this)).start();
	}
	
	/** 没有点击菜单时，关闭菜单 */
	private boolean closeTopMenu()
	{
		boolean isClose = false;
		// The menu counts as open only when a button has been recorded and the layout is visible;
		// clearing the reference after hiding makes a second call return false.
		if (topMenuButton != null && topMenuLayout.getVisibility() == View.VISIBLE)
		{
			topMenuButton.hideTopMenu();
			topMenuButton = null;
			isClose = true;
		}
		return isClose;
	}
	
	/** 状态切换 */
	private void switchTab(final int mode)
	{
		// Reselecting the current tab does nothing, so it neither restyles nor reloads.
		if (mode == currentMode)
		{
			return;
		}
		switch (mode)
		{
		case modeEdit:
			contentScroll.setVisibility(View.GONE);
			contentEdit.setVisibility(View.VISIBLE);
			editTab.setBackgroundResource(R.drawable.frame_tab_select);
			templateTab.setBackgroundResource(R.drawable.frame_tab_unselect);
			templateTab.setTextColor(0xff3f869d);
			editTab.setTextColor(0xff000000);
			break;
		case modeTemplate:
			contentScroll.setVisibility(View.VISIBLE);
			contentEdit.setVisibility(View.GONE);
			editTab.setBackgroundResource(R.drawable.frame_tab_select2);
			templateTab.setBackgroundResource(R.drawable.frame_tab_unselect2);
			editTab.setTextColor(0xff3f869d);
			templateTab.setTextColor(0xff000000);
			break;
		}
		// currentMode is set before the reload, because showTalkDetail uses it to decide whether
		// to rebuild the template list.
		currentMode = mode;
		setButtonsVisible(currentMode);
		requestTalkDetail();
	}
	/**
	 * Template mode shows the six icons and the add and update buttons; every other mode hides
	 * them, while reset and save are left as they are.
	 */
	final void setButtonsVisible(int mode)
	{
		if (modeTemplate == mode)
		{
			iconFirst.setVisibility(View.VISIBLE);
			iconSecond.setVisibility(View.VISIBLE);
			iconThird.setVisibility(View.VISIBLE);
			iconFourth.setVisibility(View.VISIBLE);
			iconFifth.setVisibility(View.VISIBLE);
			iconSixth.setVisibility(View.VISIBLE);
			
			addButton.setVisibility(View.VISIBLE);
			updateButton.setVisibility(View.VISIBLE);
		}
		else
		{
			iconFirst.setVisibility(View.GONE);
			iconSecond.setVisibility(View.GONE);
			iconThird.setVisibility(View.GONE);
			iconFourth.setVisibility(View.GONE);
			iconFifth.setVisibility(View.GONE);
			iconSixth.setVisibility(View.GONE);
			
			addButton.setVisibility(View.GONE);
			updateButton.setVisibility(View.GONE);
		}
	}

	/** 绑定模板编辑框中的按键 */
	static View bindTemplateDialog(DayAddProgressActivity activity, View view)
	{
		Button firstButton = (Button) view.findViewById(R.id.btnSearch);
		Button secondButton = (Button) view.findViewById(R.id.btnClean);
		EditText templateEdit = (EditText) view.findViewById(R.id.etTalkContent);
		// Both dialog buttons share one listener that holds the template text box; the same view
		// is returned so the caller can use it inline.
		DayAddProgressClickListener listener = new DayAddProgressClickListener(activity, templateEdit);
		firstButton.setOnClickListener(listener);
		secondButton.setOnClickListener(listener);
		return view;
	}

	/** 保存洽谈模板 */
	static void saveTemplate(DayAddProgressActivity activity, EditText templateEdit)
	{
		// Builds a template save carrying the session and the typed template text, then shows
		// progress and runs DayAddProgressTemplateTask on a new thread.
		TalkTemplateSave save = new TalkTemplateSave();
		save.setSession(activity.appContext.getLoginResult().getSession());
		save.setNewText(templateEdit.getText().toString());
		activity.showProgress();
		new Thread(new DayAddProgressTemplateTask(activity, save)).start();
	}

	/** 提示保存结果 */
	static void showSaveResult(DayAddProgressActivity activity, AddSaveResult result)
	{
		// A result code of 1 shows the fixed success text; any other code shows the server's
		// message.
		Toast.makeText(activity, result.getResult() == 1 ? "保存成功" : result.getMessage(), Toast.LENGTH_SHORT).show();
	}

	/** 根据洽谈详细信息更新界面 */
	static void showTalkDetail(DayAddProgressActivity activity)
	{
		// Does nothing until a detail result exists.
		if (activity.detailResult != null)
		{
			// Only the first field group is read. Non-blank saved text takes precedence over the
			// template list until it is in the edit box; later loads keep the tab the user picked.
			if (((FieldGroup) activity.detailResult.getFieldGroups().get(0)).getFieldByKey("intro2") != null
					&& !((FieldGroup) activity.detailResult.getFieldGroups().get(0)).getFieldByKey("intro2").getText().trim().equals("")
					&& activity.contentEdit.getText().length() == 0)
			{
				// 已有洽谈内容时切换为自由编辑
				activity.currentMode = 0;
				// currentMode was just set to 0, so this switch always takes case 0; setting the
				// mode directly, not through switchTab, avoids starting a second reload.
				switch (activity.currentMode)
				{
				case 0:
					activity.contentScroll.setVisibility(View.GONE);
					activity.contentEdit.setVisibility(View.VISIBLE);
					activity.editTab.setBackgroundResource(R.drawable.frame_tab_select);
					activity.templateTab.setBackgroundResource(R.drawable.frame_tab_unselect);
					activity.templateTab.setTextColor(0xff3f869d);
					activity.editTab.setTextColor(0xff000000);
					break;
				case 1:
					activity.contentScroll.setVisibility(View.VISIBLE);
					activity.contentEdit.setVisibility(View.GONE);
					activity.editTab.setBackgroundResource(R.drawable.frame_tab_select2);
					activity.templateTab.setBackgroundResource(R.drawable.frame_tab_unselect2);
					activity.editTab.setTextColor(0xff3f869d);
					activity.templateTab.setTextColor(0xff000000);
					break;
				default:
					break;
				}
				activity.setButtonsVisible(activity.currentMode);
				// If the user later empties the box and a reload follows, this branch runs again
				// and returns the screen to free edit.
				activity.contentEdit.setText(((FieldGroup) activity.detailResult.getFieldGroups().get(0)).getFieldByKey("intro2").getText());
			}
			else if (activity.currentMode == 1)
			{
				// 模板列表
				TableListResult tableData = ((FieldGroup) activity.detailResult.getFieldGroups().get(0)).getFieldByKey("mblist").getTableData();
				// Old buttons are removed first so repeated loads don't stack duplicates; each
				// button's id is its row index, which the save path relies on.
				activity.templateGroup.removeAllViews();
				for (int i = 0; i < tableData.getRows().length; i++)
				{
					RadioButton rb = new RadioButton(activity);
					rb.setId(i);
					rb.setText(tableData.getRows()[i][0]);
					if (i == 0)
					{
						// The first template starts checked, so a save right after loading always
						// has a selection.
						rb.setChecked(true);
					}
					activity.templateGroup.addView(rb);
				}
			}
		}
	}
}
