/*
 * Builds an add form for a month summary from a field configuration, checks it and sends it to the
 * server. initData reads the intent extras, strips the time from the passed date, builds the tag
 * string and starts MonthSummaryInitTask on a new thread. showFieldGroups turns detailResult into
 * grouped rows of label and view pairs. onActivityResult writes values picked in other screens
 * back into fields found by group index and key. On save, every field is checked and collected,
 * four keys are overwritten with fixed values, and either the failures are shown or
 * MonthSummarySaveTask sends a SaveData request.
 */
package com.prinenex.erp.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.BaseActivity;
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
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.EditTextDateBean;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PersonTreeBean;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 月总结添加界面
 */
public class MonthSummaryAddActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	Manager manager;
	List<IFieldGroup> fieldGroups;
	String serviceUrl;// 地址
	LinearLayout groupContainer;// 所有封装好布局的容器
	private LinearLayout bottomBar; // 底部定义一个容器，用以存放保存取消按钮
	LinearLayout buttonBar;// 顶部定义一个容器，用来存放标题
	private TextView titleView;// 标题
	private ScrollView scrollView;
	private FuctionButton saveButton; // 保存按钮
	private FuctionButton cancelButton;// 取消按钮
	private Button homeButton;// 标题栏首页按钮
	private Button backButton;// 标题栏返回按钮
	private final int optionOne = 1;
	private final int optionTwo = 2;
	private final int optionThree = 3;
	private final int optionFour = 4;
	private final int secondaryTwo = 2;
	private final int secondaryOne = 1;
	/** 区分日，周，月 */
	private String categoryId;
	/**
	 * Full date string from the intent; initData needs it to contain at least one space.
	 */
	private String dateText;
	/** 记录是直接添加还是系统任务添加 */
	private int operation;
	/** 联系人，通讯录 */
	private boolean isLinkMan = true;
	/** 通讯录表单 */
	private boolean contactListDetail = true;
	String updateId;
	PersonManager personManager;
	DetailResult detailResult;
	/**
	 * dateText with its time part removed; sent as date1 and placed in the tag.
	 */
	String datePart;
	AddSaveResult addSaveResult;
	/**
	 * Sent both as the lcb field value and inside the tag.
	 */
	String lcbValue = "0";
	
	/** 根据表单配置生成各分组的界面 */
	void showFieldGroups() {
		// The groups are rebuilt from detailResult on every call, so detailResult must be set
		// before this runs.
		fieldGroups = personManager.getIFieldGroups(detailResult, this, 1);
		// Clearing first stops a repeated call from stacking a second copy of every group.
		groupContainer.removeAllViews();
		for (int groupIndex = 0; groupIndex < fieldGroups.size(); groupIndex++) {
			IFieldGroup fieldGroup = fieldGroups.get(groupIndex);
			// 分组标题
			View groupTitleView = LayoutInflater.from(this).inflate(R.layout.group_name, null);
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			titleParams.bottomMargin = 10;
			// The title copies the top bar's size; before the bar has been laid out, both width
			// and height are 0.
			titleParams.width = buttonBar.getWidth();
			titleParams.height = buttonBar.getHeight();
			groupTitleView.setPadding(0, 0, 0, 0);
			groupTitleView.setLayoutParams(titleParams);
			((TextView) groupTitleView.findViewById(R.id.tvGroupname)).setText(fieldGroup.getName());
			groupContainer.addView(groupTitleView);
			// 分组中的字段
			View groupView = LayoutInflater.from(this).inflate(R.layout.bg_base_info, null);
			LinearLayout fieldsLayout = (LinearLayout) groupView.findViewById(R.id.llBg);
			fieldsLayout.removeAllViews();
			// Shown fields go into the current row in pairs: label, then view. A row is attached
			// when a shown field ends the row; a row still pending after the last field is attached too.
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setPadding(10, 10, 10, 10);
			rowLayout.removeAllViews();
			for (int fieldIndex = 0; fieldIndex < fieldGroup.getFields().size(); fieldIndex++) {
				EditBaseField field = fieldGroup.getFields().get(fieldIndex);
				if (field.isShow()) {
					rowLayout.addView(field.getTvField());
					rowLayout.addView(field.getView());
					// 需要换行时开始新的一行
					if (field.isChangeRow()) {
						fieldsLayout.addView(rowLayout);
						rowLayout = new LinearLayout(this);
						rowLayout.setPadding(10, 10, 10, 10);
					} else if (fieldIndex == fieldGroup.getFields().size() - 1) {
						fieldsLayout.addView(rowLayout);
					}
				}
			}
			// The parent check stops a row that was already attached at the last index from being
			// added again, which would throw IllegalStateException. For example, if A is shown
			// without a row break and B is hidden and last, the row holds A's two views and has no
			// parent, so it is attached here. The empty row created after a final row break has no
			// children and is skipped.
			if (rowLayout.getChildCount() > 0 && rowLayout.getParent() == null) {
				fieldsLayout.addView(rowLayout);
			}
			groupContainer.addView(groupView);
			// 分组之间的间隔
			LinearLayout spacer = new LinearLayout(this);
			spacer.setPadding(10, 30, 10, 10);
			groupContainer.addView(spacer);
		}
	}

	@Override
	protected final void initLayout() {
		// The layout is shared with the daily add screen, and initViews looks up its ids.
		this.setContentView(R.layout.dayadd);
	}

	@Override
	protected final void initViews() {
		groupContainer = (LinearLayout) findViewById(R.id.adfield_groups_container);
		bottomBar = (LinearLayout) findViewById(R.id.adbottomBar);
		buttonBar = (LinearLayout) findViewById(R.id.buttonBar);
		titleView = (TextView) findViewById(R.id.titleText);
		scrollView = (ScrollView) findViewById(R.id.adscrollView);
		saveButton = (FuctionButton) findViewById(R.id.adsave);
		cancelButton = (FuctionButton) findViewById(R.id.adcancel);
		homeButton = (Button) findViewById(R.id.homeButton);
		backButton = (Button) findViewById(R.id.gobackButton);
	}

	@Override
	protected final void initListeners() {
		saveButton.setContent("保存", 0, R.drawable.save_icon);
		cancelButton.setContent("取消", 0, R.drawable.cancel_icon);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		scrollView.setOnTouchListener(this);
	}

	@Override
	protected final void initData() {
		Intent lastIntent = this.getIntent();
		// Each extra falls back to its default when the caller did not set it.
		contactListDetail = lastIntent.getBooleanExtra("CONTACT_LIST_DETAIL", true);
		operation = lastIntent.getIntExtra("what", 0);
		updateId = lastIntent.getStringExtra("updateId");
		isLinkMan = lastIntent.getBooleanExtra("isLinkMan", true);
		personManager = PersonManager.getInstancePerson(appContext.getServerUrl());
		titleView.setText("月总结添加");

		manager = Manager.getInstance();
		serviceUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		// 记录类别传进来的key值
		categoryId = lastIntent.getStringExtra("catid") + "";
		dateText = lastIntent.getStringExtra("date");
		// With no space in dateText, lastIndexOf gives -1 and substring throws. For "D T" the time
		// part is " T", leading space included.
		String timePart = dateText.substring(dateText.lastIndexOf(" "));
		// replaceAll reads timePart as a regular expression and removes every match, not only the
		// last one.
		datePart = dateText.replaceAll(timePart, "");
		// With datePart D and catid C, this gives "date1=D;cateid=C;lcb=0;H=4", which is also sent
		// as the request tag on save.
		dialogTitle = "date1=" + datePart + ";cateid=" + categoryId + ";lcb=" + lcbValue + ";H=4";
	
		Runnable stuff = new MonthSummaryInitTask(this, operation, isLinkMan);// 自定义线程
		// The progress indicator is shown before the worker thread starts.
		showProgress();// 显示内容加载中的圆形进度圈
		new Thread(stuff).start();// 新开一个线程让其运行
	}

	/**
	 * Created when the activity is built, so it exists before initData starts any task.
	 */
	Handler handler = new MonthSummaryAddHandler(this);

	/**
	 * 回视处理参照日报添加
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 170 is the person picker. It echoes back the key and group index it was given,
		// and without indexi, get(-1) would throw.
		if (requestCode == 170) {
			if (resultCode == RESULT_OK) {
				String ids = data.getStringExtra("ids");
				String texts = data.getStringExtra("texts");
				String key = data.getStringExtra("key");
				int indexi = data.getIntExtra("indexi", -1);
				PersonTreeBean personTreeBean = (PersonTreeBean) (fieldGroups.get(indexi).getFieldByKey(key));
				personTreeBean.setValue(ids);
				personTreeBean.setText(texts);
			}
		} else if (requestCode == 166) {
			if (resultCode == RESULT_OK) {
				String texts = data.getStringExtra("customName"); // 客户名称
				String custype = data.getStringExtra("customType");// 客户类型
				String cusfollow = data.getStringExtra("customFollow");// 跟进状态
				String values = data.getStringExtra("ord"); // 获取id
				Log.e("back*****", texts + ":" + custype + ":" + cusfollow);
				((EditTextBean) (fieldGroups.get(0).getFieldByKey("company"))).setIdValue(values);
				fieldGroups.get(0).getFieldByKey("company").setValue(texts);
				fieldGroups.get(0).getFieldByKey("sort").setValue(custype);
				fieldGroups.get(0).getFieldByKey("sort1").setValue(cusfollow);
			}
		} else if (requestCode == 168) {

			if (resultCode == RESULT_OK) {
				String value = data.getStringExtra("selectedArea");
				Log.e("value______", value);
				String key = data.getStringExtra("key");
				int indexi = data.getIntExtra("indexi", -1);
				String texts = data.getStringExtra("areaText");
				TreeBean treeBean = (TreeBean) (fieldGroups.get(indexi).getFieldByKey(key));
				treeBean.setValue(value);
				treeBean.setText(texts);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adsave:// 保存按钮点击事件
			SaveJsonData saveJsonData = new SaveJsonData();
			List<Watch> failedWatches = null;
			// 保存和返回键点击结束后，保存上次点击时或编辑框中输入的数据
			List<SaveField> saveFields = null;
			// Both lists are created inside the loop, so with no groups they stay null: the
			// failure check is skipped and a null list is saved.
			for (int fieldGroupIndex = 0; fieldGroupIndex < fieldGroups.size(); fieldGroupIndex++) {
				if (saveFields == null) {
					saveFields = new ArrayList<SaveField>();
				}
				if (failedWatches == null) {
					failedWatches = new ArrayList<Watch>();
				}
				IFieldGroup fieldGroup = fieldGroups.get(fieldGroupIndex);
				// 把每个组中的所有字段取出
				List<EditBaseField> fields = fieldGroup.getFields();
				for (int fieldIndex = 0; fieldIndex < fields.size(); fieldIndex++) {
					EditBaseField field = fields.get(fieldIndex);
					Watch watch;
					// A null Watch counts as passed; failures from all groups are collected before
					// deciding.
					watch = field.checkData();
					if (watch != null && !watch.isPass()) {
						failedWatches.add(watch);
					}
					SaveField saveField = field.getResult();
					// These four keys are always saved with the values from initData and fixed
					// constants, whatever the field holds.
					if ("date1".equals(field.getKey())) {
						saveField.setValue(datePart);
					}
					if ("cateid".equals(field.getKey())) {
						saveField.setValue(categoryId);
					}
					if ("lcb".equals(field.getKey())) {
						saveField.setValue(lcbValue);
					}
					if ("type".equals(field.getKey())) {
						saveField.setValue("4");
					}
					saveFields.add(saveField);
				}
			}
			// Any single failure blocks the save and shows a numbered list, for example
			// "1.first\n2.second\n".
			if (failedWatches != null && failedWatches.size() > 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < failedWatches.size(); i++) {
					sb.append(i + 1).append(".").append(failedWatches.get(i).getFailText()).append("\n");
				}
				Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
			} else {
				saveJsonData.setSaveFields(saveFields);
				saveJsonData.setTag(dialogTitle);
				// 将fieldGroup取出，并转成参数
				List<Param> params = new ArrayList<Param>();
				// The session comes from the stored login result, so the user must be logged in.
				params.add(new Param("Session", appContext.getLoginResult().getSession()));
				Log.i("test", "------json-------" + saveJsonData.toJson());
				params.add(new Param("JsonData", saveJsonData.toJson()));
				params.add(new Param("tag", dialogTitle));
				// Calls the SaveData method on the office service built in initData and parses the
				// reply as AddSaveResult.
				Request request = new Request("SaveData", serviceUrl, params, AddSaveResult.class);
				showProgress();// 先展示进度条
				new Thread(new MonthSummarySaveTask(this, request)).start();// 开线程执行保存
			}
			break;
		// Cancel and back both just close the screen; home goes through finishToMain.
		case R.id.adcancel:// 取消按钮点击事件
			this.finish();
			break;
		case R.id.homeButton:
			this.finishToMain();
			break;
		case R.id.gobackButton:
			this.finish();
			break;
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		// Every dialog id goes to the year1 field of group 0, which must be an EditTextDateBean or
		// the cast throws.
		EditTextDateBean tv_date = (EditTextDateBean) (fieldGroups.get(0).getFieldByKey("year1"));// 哪个时间字段
		return tv_date.onCreateDialog(id);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getSystemService(INPUT_METHOD_SERVICE);
			Log.i("tyh", "ACTION_MOVE X=" + scrollView.getScrollX() + "w=" + scrollView.getScrollY());
		}
		// Returning false leaves the event to the ScrollView, so scrolling works as normal.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect rect = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame is the status bar height.
		int statusBarHeight = rect.top;
		final ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
		// The scroll area fills what is left of the screen. For example, 1920 − 100 (top bar) −
		// 120 (bottom bar) − 60 (status bar) = 1640. It is recomputed on every focus change.
		int scrollViewHeight = AppContext.screenHeight - buttonBar.getHeight() - bottomBar.getHeight() - statusBarHeight;
		layoutParams.height = scrollViewHeight;
		layoutParams.width = AppContext.screenWidth;
		scrollView.setLayoutParams(layoutParams);
	}

}
