/*
 * Shows a month review form. initData takes date, category and lcb from separate intent extras,
 * builds the dialogTitle tag string from them, and starts MonthReviewInitTask on a worker thread
 * behind a progress dialog. fillFieldViews turns the field groups built from detailResult into
 * titled blocks of rows in contentLayout. On save, onClick checks every field, replaces date1,
 * cateid, lcb and type with the stored values and 13, and passes a SaveData request that also
 * carries the tag to MonthReviewSaveTask on another thread. initViews must run before
 * initListeners and initData, and fieldGroups must be filled before picker results or dialogs
 * arrive.
 */
package com.prinenex.erp.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * 月评定界面.
 */
public class MonthReviewActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	/**
	 * 消息处理类.
	 */
	Handler handler = new MonthReviewHandler(this);
	/**
	 * ID read from the "updateId" extra in initData.
	 */
	String updateId;
	/**
	 * Raw "date" extra; the part after its last space is stripped off to give dateOnly.
	 */
	private String dateText;
	private String categoryId;
	/**
	 * From the "lcb" extra; sent as the lcb value and inside the tag.
	 */
	String lcbId;
	/**
	 * Operation type from the "what" extra, default 0, handed to the init task.
	 */
	private int operation;
	/**
	 * 返回按钮.
	 */
	private Button backButton;
	/**
	 * Calls finishToMain when clicked.
	 */
	private Button actionButton;
	/**
	 * 标题View.
	 */
	private TextView titleView;
	/**
	 * 内容滚动页面.
	 */
	private ScrollView scrollView;

	private final int stateDraft = 1;
	private final int stateSubmitted = 2;
	private final int stateApproved = 3;
	private final int stateRejected = 4;
	private final int stateCancelled = 2;
	private final int stateClosed = 1;
	/**
	 * From the "isLinkMan" extra, default true, and passed to MonthReviewInitTask.
	 */
	private boolean isLinkMan = true;
	/**
	 * 服务器返回的详细信息结果.
	 */
	DetailResult detailResult;
	/**
	 * bottomLayout holds the layout_title view, so group titles take the title bar's size; it and
	 * topLayout are both subtracted from the scroll height.
	 */
	LinearLayout contentLayout,bottomLayout;
	/**
	 * Holds the layout_tab_bottom view.
	 */
	private LinearLayout topLayout;
	Manager manager;
	/**
	 * 所有的字段组按顺序保存.
	 */
	List<IFieldGroup> fieldGroups;
	/**
	 * 服务器返回的修改结果提示类.
	 */
	AddSaveResult saveResult;
	/**
	 * 服务器地址.
	 */
	String serviceUrl, dateOnly;
	/**
	 * 查看详细还是编辑.
	 */
	private boolean isDetail = true;
	/**
	 * 保存按钮.
	 */
	private FuctionButton saveButton;

	/**
	 * 取消按钮.
	 */
	private FuctionButton cancelButton;
	/**
	 * 用于生成字段组的类.
	 */
	PersonManager personManager;

	/**
	 * 根据字段组生成页面控件，每组一个标题和若干行字段.
	 */
	void fillFieldViews() {
		// Groups are rebuilt from the current detailResult, which must already hold the loaded
		// detail; old views are cleared next so repeated calls do not stack copies.
		fieldGroups = personManager.getIFieldGroups(detailResult, this, 1);
		contentLayout.removeAllViews();
		for (int i = 0; i < fieldGroups.size(); i++) {
			IFieldGroup fieldGroup = fieldGroups.get(i);
			// 组标题
			View titleItem = LayoutInflater.from(this).inflate(R.layout.group_name, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.bottomMargin = 10;
			// Titles take bottomLayout's current size, which is the title bar here, and 0 if it
			// has not been laid out yet.
			params.width = bottomLayout.getWidth();
			params.height = bottomLayout.getHeight();
			titleItem.setPadding(0, 0, 0, 0);
			titleItem.setLayoutParams(params);
			((TextView) titleItem.findViewById(R.id.tvGroupname)).setText(fieldGroup.getName());
			contentLayout.addView(titleItem);
			// 组内容
			View groupView = LayoutInflater.from(this).inflate(R.layout.bg_base_info, null);
			LinearLayout groupLayout = (LinearLayout) groupView.findViewById(R.id.llBg);
			groupLayout.removeAllViews();
			// Rows are plain LinearLayouts with 10-pixel padding, created fresh each time a row
			// closes, so no row view gets two parents.
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setPadding(10, 10, 10, 10);
			rowLayout.removeAllViews();
			for (int j = 0; j < fieldGroup.getFields().size(); j++) {
				EditBaseField field = fieldGroup.getFields().get(j);
				// A row reaches groupLayout only when a shown field closes it, either through
				// isChangeRow or by being the last field of the group, or when the group ends.
				if (field.isShow()) {
					rowLayout.addView(field.getTvField());
					rowLayout.addView(field.getView());
					if (field.isChangeRow()) {
						// 换行
						groupLayout.addView(rowLayout);
						rowLayout = new LinearLayout(this);
						rowLayout.setPadding(10, 10, 10, 10);
					} else if (j == fieldGroup.getFields().size() - 1) {
						groupLayout.addView(rowLayout);
					}
				}
			}
			// Adds a row left open when the group's last field is hidden; getParent stops a second
			// add. Example: A shown, B shown with isChangeRow, C shown, D hidden: row one closes
			// at B, and C's row is added here.
			if (rowLayout.getChildCount() > 0 && rowLayout.getParent() == null) {
				groupLayout.addView(rowLayout);
			}
			contentLayout.addView(groupView);
			// 组之间的间隔
			LinearLayout spaceLayout = new LinearLayout(this);
			// An empty layout with a 30-pixel top padding serves as the gap between groups.
			spaceLayout.setPadding(10, 30, 10, 10);
			contentLayout.addView(spaceLayout);
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.page_two);

	}

	@Override
	protected final void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		// topLayout takes the bottom bar and bottomLayout the title bar; onWindowFocusChanged
		// subtracts both, and fillFieldViews sizes titles from bottomLayout.
		topLayout = (LinearLayout) findViewById(R.id.layout_tab_bottom);
		bottomLayout = (LinearLayout)findViewById(R.id. layout_title);
		titleView = (TextView) findViewById(R.id.title_tv);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		saveButton = (FuctionButton) findViewById(R.id.save_btn);
		cancelButton = (FuctionButton) findViewById(R.id.cancel_btn);
		actionButton = (Button) findViewById(R.id.action_btn);
		backButton = (Button) findViewById(R.id.back_btn);

	}

	@Override
	protected final void initListeners() {
		/**
		 * 为控件加载样式.
		 */
		saveButton.setContent("保存", 0, R.drawable.icon_bottom_save);
		cancelButton.setContent("取消", 0, R.drawable.icon_bottom_cancel);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		scrollView.setOnTouchListener(this);
	}

	@Override
	protected final void initData() {
		/**
		 * 获取传入的数据，包括操作类型，是修改的ID，是否是详细介绍.
		 */
		Intent intent = getIntent();
		isDetail = intent.getBooleanExtra("CONTACT_LIST_DETAIL", true);
		operation = intent.getIntExtra("what", 0);
		updateId = intent.getStringExtra("updateId");
		isLinkMan = intent.getBooleanExtra("isLinkMan", true);
		// PersonManager is obtained for the server URL and later creates the field groups.
		personManager = PersonManager.getInstancePerson(appContext
				.getServerUrl());
		titleView.setText("月评定");
		manager = Manager.getInstance();
		serviceUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		// Category, date and lcb arrive as three separate extras rather than as a tag string.
		categoryId=intent.getStringExtra("catid");
		dateText=intent.getStringExtra("date");
		lcbId=intent.getStringExtra("lcb");
		
		// time is the text from the last space on, space included. Example: "A B" gives " B", and
		// dateOnly becomes "A". With no space lastIndexOf returns -1 and substring throws, and a
		// missing extra throws NullPointerException. replaceAll reads time as a regular
		// expression.
		String time = dateText.substring(dateText.lastIndexOf(" ")); 
	    dateOnly = dateText.replaceAll(time, "");
		// The tag joins the values as date1=…;cateid=…;lcb=…;H=13 and is sent both inside
		// SaveJsonData and as its own request parameter.
		dialogTitle="date1="+dateOnly+";cateid="+categoryId+";lcb="+lcbId+";H=13";
		showProgress();// 弹出进度框
		// Loading starts here directly: the progress dialog is shown first, then the task runs
		// with the operation and isLinkMan flags off the UI thread.
		new Thread(new MonthReviewInitTask(this, operation, isLinkMan)).start();
		// 启动执行线程，载入数据。
	}

	/**
	 * 选择界面返回时，需要在此更新控件显示.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// NOTE: startActivityForResult()返回的值为参数指定的requestCode与第二个Activity设定的resultCode
		super.onActivityResult(requestCode, resultCode, data);
		// Code 166 fills the first group's customer fields: company gets the ord id and
		// customName, while sort and sort1 get the type and follow-up texts.
		if (requestCode == 166) {
			if (resultCode == RESULT_OK) {
				String customName = data
						.getStringExtra("customName");
				String customType = data
						.getStringExtra("customType");
				String customFollow = data
						.getStringExtra("customFollow");
				String ord = data.getStringExtra("ord");
				Log.e("back*****", customName + ":" + customType + ":"
						+ customFollow);

				((EditTextBean) fieldGroups.get(0).getFieldByKey("company"))
						.setIdValue(ord);
				fieldGroups.get(0).getFieldByKey("company").setValue(customName);
				fieldGroups.get(0).getFieldByKey("sort").setValue(customType);
				fieldGroups.get(0).getFieldByKey("sort1").setValue(customFollow);

			}
		} else if (requestCode == 168) {
			if (resultCode == RESULT_OK) {
				String selectedArea = data.getStringExtra("selectedArea");
				Log.e("value______", selectedArea);
				String key = data.getStringExtra("key");
				// indexi picks the group and key the field; the default -1 makes get throw if no
				// index came back, and the field must be a TreeBean.
				int indexi = data.getIntExtra("indexi", -1);
				String areaText = data.getStringExtra("areaText");
				EditBaseField field = fieldGroups.get(indexi).getFieldByKey(key);
				((TreeBean) field).setValue(selectedArea);
				((TreeBean) field).setText(areaText);
			}
		} else if (requestCode == 170) {
			if (resultCode == RESULT_OK) {
				// Code 170 returns a person selection: ids become the field value and texts its
				// shown text.
				String ids = data.getStringExtra("ids");
				String texts = data.getStringExtra("texts");
				String key = data.getStringExtra("key");
				int indexi = data.getIntExtra("indexi", -1);
				EditBaseField field = fieldGroups.get(indexi).getFieldByKey(key);
				((PersonTreeBean) field).setValue(ids);
				((PersonTreeBean) field).setText(texts);
			}
		}

	}

	/**
	 * 监听事件.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.action_btn:
			finishToMain();

			break;
		case R.id.save_btn:// 点保存按钮

			/**
			 * 将页面控件保存的数据提取出来，准备交给webservice来保存，保存的对象为服务器的数据库.
			 */
			SaveJsonData saveJsonData = new SaveJsonData();
			List<SaveField> saveFields = null;
			List<Watch> watchs = null;
			// Both lists are created inside the loop, so with no groups they stay null, the
			// failure check is skipped and null save fields are set.
			int size = fieldGroups.size();
			for (int i = 0; i < size; i++) {
				if (saveFields == null) {
					saveFields = new ArrayList<SaveField>();
				}
				if (watchs == null) {
					watchs = new ArrayList<Watch>();
				}
				IFieldGroup fieldGroup = fieldGroups.get(i);

				List<EditBaseField> fields = fieldGroup.getFields();
				int itemSize = fields.size();
				for (int j = 0; j < itemSize; j++) {
					EditBaseField field = fields.get(j);
					// Every field is checked, so all failures are reported together.
					Watch watch = field.checkData();
					if (watch != null && !watch.isPass()) {
						watchs.add(watch);
					}
					SaveField saveField = field.getResult();
					// These four keys always send fixed values whatever was entered: dateOnly, the
					// category, the lcb and type "13".
					if ("date1".equals(field.getKey())) {
						saveField.setValue(dateOnly);
					}
					if ("cateid".equals(field.getKey())) {
						saveField.setValue(categoryId);
					}
					if ("lcb".equals(field.getKey())) {
						saveField.setValue(lcbId);
					}
					if ("type".equals(field.getKey())) {
						saveField.setValue(String.valueOf(13));
					}
					saveFields.add(saveField);
				}
			}
			// Any failed check aborts the save; break leaves the switch before a request is built.
			if (watchs != null && watchs.size() > 0) {
				StringBuffer message = new StringBuffer();
				for (int t = 0; t < watchs.size(); t++) {
					// t + 1 is added before string concatenation, so two failures give
					// "1.first\n2.second\n".
					message.append(t + 1 + ".").append(
							watchs.get(t).getFailText() + "\n");
				}
				Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			}

			saveJsonData.setSaveFields(saveFields);

			saveJsonData.setTag(dialogTitle);
			/**
			 * 提交保存数据请求.
			 */
			List<Param> params = new ArrayList<Param>();
			// The session comes from the login result in appContext; the request calls SaveData
			// and expects an AddSaveResult.
			params.add(new Param("Session", appContext.getLoginResult()
					.getSession()));
			Log.i("test", "=-----json-----"+saveJsonData.toJson());
			params.add(new Param("JsonData", saveJsonData.toJson()));
			// The tag goes out again as its own parameter beside the JSON that already holds it.
			params.add(new Param("tag", dialogTitle));
			Request request = new Request("SaveData", serviceUrl,
					params, AddSaveResult.class);
			showProgress();
			// Saving runs on its own thread after the progress dialog appears.
			new Thread(new MonthReviewSaveTask(this, request)).start();

			break;
		case R.id.cancel_btn:// 点取消按钮
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id goes to the first group's year1 date field, so the groups must be loaded
		// before any dialog is requested.
		return ((EditTextDateBean) fieldGroups.get(0).getFieldByKey("year1"))
				.onCreateDialog(id);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On a drag it only logs the scroll offsets; returning false leaves the event to the
		// ScrollView so it still scrolls.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getSystemService(Context.INPUT_METHOD_SERVICE);
			Log.i("trace", "ACTION_MOVE X=" + scrollView.getScrollX() + "w="
					+ scrollView.getScrollY());
		}
		return false;
	}

	/**
	 * 根据屏幕高度设置内容滚动页面的长和宽.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect rect = new Rect();
		// 获取屏幕和布局窗口的差值，状态栏高度
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame is the status bar height.
		int statusBarHeight = rect.top;
		ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();

		// The scroll view fills what the two bars and the status bar leave. Example: screen 1280,
		// bars 100 and 120, status bar 50 gives 1010.
		layoutParams.height = AppContext.screenHeight - bottomLayout.getHeight()
				- topLayout.getHeight() - statusBarHeight;
		layoutParams.width = AppContext.screenWidth;
		scrollView.setLayoutParams(layoutParams);

	}

}
