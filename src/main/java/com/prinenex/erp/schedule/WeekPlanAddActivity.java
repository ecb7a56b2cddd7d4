/*
 * Builds and submits the week plan entry form. initData splits the launch intent's tag into a week
 * date, a category id and an lcb value, then loadData shows progress and runs WeekPlanInitTask on
 * a new thread. buildFieldViews turns the field groups that personManager derives from
 * detailResult into titled boxes of rows inside contentLayout. The Save button validates every
 * field, forces date1, cateid, lcb and a type of "1", and runs WeekPlanAddSaveTask with a SaveData
 * request to the office service. onActivityResult writes picker results back into fieldGroups, so
 * the form must be built before any picker returns.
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
import com.prinenex.erp.global.widget.SpinnerDateBean;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The values initData sets (weekDate, categoryId, lcbValue, officeUrl, dialogTitle) are read again
 * at save time, so initData must have run before any button is clicked.
 */
public class WeekPlanAddActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	/** 句柄 */
	Handler uiHandler = new WeekPlanAddHandler(WeekPlanAddActivity.this);

	/*** 管理类 */
	Manager manager;
	/*** 人员构造管理 */
	PersonManager personManager;
	/** 详细数据 */
	DetailResult detailResult;
	/** 保存数据 */
	AddSaveResult saveResult;
	/** 动作 */
	int actionType;
	/** 修改的ID */
	String updateId;
	/** 所有组了 */
	List<IFieldGroup> fieldGroups;

	/** 主内容 */
	private ScrollView scrollView;
	/** 顶线 */
	LinearLayout titleLayout;
	/** 底线 */
	private LinearLayout footerLayout;
	/** 标题 */
	private TextView titleView;
	/** 保存按钮 */
	private FuctionButton saveButton;
	/** 取消按钮 */
	private FuctionButton cancelButton;
	/**
	 * Leaves through finishToMain, while the cancel and close buttons both just call finish.
	 */
	private Button queryButton;
	/** 关闭按钮 */
	private Button closeButton;

	/** URL */
	String officeUrl;
	/** 周计划 开始日期 */
	String weekDate;
	/** 分类ID */
	private String categoryId;
	/** lcb */
	private String lcbValue;

	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	private final int modeFour = 4;

	private final int sortModeTwo = 2;
	private final int sortModeOne = 1;

	/** 判断是否是查看联系人列表详细的 */
	private boolean isContactListDetail = true;
	/** 判断是否是销售跟进联系人 */
	boolean isLinkMan = true;

	/** 加载数据 */
	final void loadData(final int type, final boolean isLinkMan) {
		// The progress indicator is shown before the worker thread starts, so it is already up
		// while WeekPlanInitTask runs off the UI thread.
		showProgress();
		// A fresh thread is started on every call; the task gets this activity plus the action
		// type and link-man flag read from the intent.
		new Thread(new WeekPlanInitTask(this, type, isLinkMan)).start();
	}

	/** 根据字段组生成编辑界面 */
	static void buildFieldViews(WeekPlanAddActivity activity) {
		// Reads personManager and detailResult, so both must be assigned first; the groups
		// returned here replace fieldGroups, which save, picker results and the date dialog all
		// index into later.
		activity.fieldGroups = activity.personManager.getIFieldGroups(
				activity.detailResult, activity, 1);
		// Clearing first makes a rebuild replace the old form instead of appending a second copy
		// below it.
		activity.contentLayout.removeAllViews();
		for (int i = 0; i < activity.fieldGroups.size(); i++) {
			IFieldGroup group = activity.fieldGroups.get(i);
			View groupTitle = LayoutInflater.from(activity).inflate(
					R.layout.group_name, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Each group title takes the header bar's current width and height, so the titles
			// match the header, and the 10px bottom margin separates a title from its box.
			params.bottomMargin = 10;
			params.width = activity.titleLayout.getWidth();
			params.height = activity.titleLayout.getHeight();
			groupTitle.setPadding(0, 0, 0, 0);
			groupTitle.setLayoutParams(params);
			((TextView) groupTitle.findViewById(R.id.tvGroupname)).setText(group
					.getName());
			activity.contentLayout.addView(groupTitle);

			View groupView = LayoutInflater.from(activity).inflate(R.layout.bg_base_info,
					null);
			LinearLayout groupLayout = (LinearLayout) groupView
					.findViewById(R.id.llBg);
			groupLayout.removeAllViews();
			LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(
					activity).inflate(R.layout.widget_row, null);
			rowLayout.removeAllViews();
			// Shown fields pile into the current row. A field with isChangeRow closes the row and
			// a fresh one is inflated, and a row still open at the last index is also closed.
			// Hidden fields add nothing.
			for (int j = 0; j < group.getFields().size(); j++) {
				EditBaseField field = group.getFields().get(j);
				// Each date spinner gets its own callback bound to this activity, so a rebuild
				// hands out new callbacks along with the new fields.
				if (field instanceof SpinnerDateBean) {
					((SpinnerDateBean) field)
							.setSubmitCallBack(new WeekPlanDateCallBack(activity));
				}
				if (field.isShow()) {
					rowLayout.addView(field.getTvField());
					rowLayout.addView(field.getView());
					// Example: A shown, B shown with isChangeRow, C hidden and last. A and B fill
					// row one, which is added when B closes it; row two is still empty when C is
					// reached, so nothing more is added.
					if (field.isChangeRow()) {
						groupLayout.addView(rowLayout);
						rowLayout = (LinearLayout) LayoutInflater.from(activity)
								.inflate(R.layout.widget_row, null);
					} else if (j == group.getFields().size() - 1) {
						groupLayout.addView(rowLayout);
					}
				} else if (j == group.getFields().size() - 1 && rowLayout.getChildCount() > 0) {
					groupLayout.addView(rowLayout);
				}
			}
			// The box follows its title, and an empty padded layout after it opens a gap before
			// the next group.
			activity.contentLayout.addView(groupView);

			LinearLayout spacer = new LinearLayout(activity);
			spacer.setPadding(10, 30, 10, 10);
			activity.contentLayout.addView(spacer);
		}
	}

	@Override
	protected final void initLayout() {
		// WeekReviewActivity uses this same layout, so both screens rely on the same view ids.
		setContentView(R.layout.activity_plan_schedule_bg);
	}

	@Override
	protected final void initViews() {
		// contentLayout must be found here before buildFieldViews runs, because that method clears
		// and fills it.
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout_LinearLayout);
		footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		titleView = (TextView) findViewById(R.id.titleView_TextView);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		saveButton = (FuctionButton) findViewById(R.id.buttonSave);
		cancelButton = (FuctionButton) findViewById(R.id.buttonCancel);
		queryButton = (Button) findViewById(R.id.btnQuery);
		closeButton = (Button) findViewById(R.id.btnClose);
	}

	@Override
	protected final void initListeners() {
		saveButton.setContent("保存", 0, R.drawable.share);
		cancelButton.setContent("取消", 0, R.drawable.cancel3);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// The touch listener only logs scroll moves and never consumes the event.
		scrollView.setOnTouchListener(this);
	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();

		// Every extra has a default except updateId, which is null when absent; actionType
		// defaults to 0.
		isContactListDetail = intent.getBooleanExtra("CONTACT_LIST_DETAIL",
				true);
		actionType = intent.getIntExtra("what", 0);
		updateId = intent.getStringExtra("updateId");
		isLinkMan = intent.getBooleanExtra("isLinkMan", true);

		personManager = PersonManager.getInstancePerson(appContext
				.getServerUrl());

		titleView.setText("周计划");
		manager = Manager.getInstance();
		// Save requests go to the office web service under the current server URL.
		officeUrl = appContext.getServerUrl() + "/mobile/office.asmx";

		/** 周计划 */
		dialogTitle = intent.getStringExtra("tag");

		// The tag must hold at least three ';'-separated parts in date, category, lcb order. Each
		// value is the text after its first '=', so "cateid=7" gives "7" and "a=b=c" gives "b=c";
		// a part with no '=' is kept whole because indexOf returns -1 and substring(0) is the
		// whole part.
		String weekDate1 = dialogTitle.split(";")[0];
		weekDate = weekDate1.substring(weekDate1.indexOf("=") + 1);

		String categoryId1 = dialogTitle.split(";")[1];
		categoryId = categoryId1.substring(categoryId1.indexOf("=") + 1);

		String lcbValue1 = dialogTitle.split(";")[2];
		lcbValue = lcbValue1.substring(lcbValue1.indexOf("=") + 1);

		// Loading uses the action type and link-man flag just read from the intent.
		loadData(actionType, isLinkMan);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 166 returns a chosen company: its ord becomes the company field's id value, and
		// its name, type and follow-up text go into the company, sort and sort1 fields of the
		// first group.
		if (requestCode == 166) {
			if (resultCode == RESULT_OK) {
				String companyName = data.getStringExtra("customName");
				String companyType = data.getStringExtra("customType");
				String customFollow = data.getStringExtra("customFollow");
				String ord = data.getStringExtra("ord");
				Log.e("back*****", companyName + ":" + companyType + ":"
						+ customFollow);
				((EditTextBean) fieldGroups.get(0).getFieldByKey("company"))
						.setIdValue(ord);
				fieldGroups.get(0).getFieldByKey("company")
						.setValue(companyName);
				fieldGroups.get(0).getFieldByKey("sort").setValue(companyType);
				fieldGroups.get(0).getFieldByKey("sort1")
						.setValue(customFollow);
			}
		} else if (requestCode == 168) {
			if (resultCode == RESULT_OK) {
				String value = data.getStringExtra("selectedArea");
				Log.e("value______", value);
				String key = data.getStringExtra("key");
				// The returning screen must send indexi and key so the TreeBean can be found; with
				// the -1 default, fieldGroups.get throws.
				int indexi = data.getIntExtra("indexi", -1);
				String cityName = data.getStringExtra("areaText");
				TreeBean areabean = (TreeBean) fieldGroups.get(indexi)
						.getFieldByKey(key);
				areabean.setValue(value);
				areabean.setText(cityName);

			}
		} else if (requestCode == 170) {
			if (resultCode == RESULT_OK) {
				String value = data.getStringExtra("ids");// 结果ID
				String tText = data.getStringExtra("texts");// 结果名称
				String key = data.getStringExtra("key");
				// The same lookup serves a person pick: the ids become the field value and the
				// names its displayed text.
				int indexi = data.getIntExtra("indexi", -1);// 字段组下标
				PersonTreeBean pb = (PersonTreeBean) fieldGroups.get(indexi)
						.getFieldByKey(key);
				pb.setValue(value);
				pb.setText(tText);
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.buttonSave: {
			// Every field is checked and every failure collected, so the user sees all problems at
			// once; results of failing fields are still built but only sent when nothing fails.
			SaveJsonData jsonData = new SaveJsonData();
			List<SaveField> fields = null;

			List<Watch> watchList = null;
			Watch watch;
			for (int i = 0; i < fieldGroups.size(); i++) {
				// Both lists are created on the first group; with no groups they stay null, the
				// failure check sees null, and the save goes ahead with a null field list.
				if (fields == null) {
					fields = new ArrayList<SaveField>();
				}
				if (watchList == null) {
					watchList = new ArrayList<Watch>();
				}

				List<EditBaseField> editGroups = fieldGroups.get(i)
						.getFields();
				for (int j = 0; j < editGroups.size(); j++) {
					EditBaseField field = editGroups.get(j);

					watch = field.checkData();
					if (watch != null) {
						if (!watch.isPass()) {
							watchList.add(watch);
						}
					}
					SaveField saveField = field.getResult();

					// These keys always take the values parsed from the tag, plus a fixed type of
					// "1", whatever the user entered; each key matches at most one of the checks.
					if ("date1".equals(field.getKey())) {
						saveField.setValue(weekDate);
					}
					if ("cateid".equals(field.getKey())) {
						saveField.setValue(categoryId);
					}
					if ("lcb".equals(field.getKey())) {
						saveField.setValue(lcbValue);
					}
					if ("type".equals(field.getKey())) {
						saveField.setValue("1");
					}
					fields.add(saveField);
				}
			}

			// Example: two failures give a toast of "1.<text>\n2.<text>\n" and no request is sent.
			if (watchList != null && watchList.size() > 0) {
				StringBuffer buffer = new StringBuffer();

				for (int i = 0; i < watchList.size(); i++) {
					buffer.append(i + 1).append(".")
							.append(watchList.get(i).getFailText())
							.append("\n");
				}

				Toast.makeText(WeekPlanAddActivity.this, buffer.toString(),
						Toast.LENGTH_SHORT).show();

			} else {
				// The request carries the session from the login result and the JSON of all fields
				// with dialogTitle as its tag; progress is shown before the save thread starts.
				jsonData.setSaveFields(fields);
				jsonData.setTag(dialogTitle);
				List<Param> paramList = new ArrayList<Param>();
				paramList.add(new Param("Session", appContext.getLoginResult()
						.getSession()));
				Log.i("test", "------" + jsonData.toJson());
				paramList.add(new Param("JsonData", jsonData.toJson()));

				Request request = new Request("SaveData", officeUrl, paramList,
						AddSaveResult.class);

				showProgress();
				new Thread(new WeekPlanAddSaveTask(WeekPlanAddActivity.this,
						request)).start();
			}

		}
			break;

		case R.id.buttonCancel: {
			finish();
		}
			break;

		case R.id.btnQuery: {
			finishToMain();
		}
			break;

		case R.id.btnClose: {
			finish();
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog datePickDialog = null;
		// Every dialog id is handed to the year1 field of the first group, so that field must
		// exist and be an EditTextDateBean once the form is built.
		datePickDialog = ((EditTextDateBean) fieldGroups.get(0).getFieldByKey(
				"year1")).onCreateDialog(id);
		return datePickDialog;
	}

	/**
	 * Found in initViews and then cleared and refilled by buildFieldViews.
	 */
	LinearLayout contentLayout;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only logs scroll offsets while moving; returning false leaves the event to the
		// ScrollView, so scrolling still works.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			getSystemService(Context.INPUT_METHOD_SERVICE);
			Log.i("tyh", "ACTION_MOVE X=" + scrollView.getScrollX() + "w="
					+ scrollView.getScrollY());
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The scroll area gets what is left of the screen: screen 1280, header 96, footer 120 and
		// a visible frame top of 50 leave 1014. It is recomputed on every focus change, whether
		// focus is gained or lost.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		final int statusBarHeight = frame.top;
		ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
		lp.height = AppContext.screenHeight - titleLayout.getHeight()
				- footerLayout.getHeight() - statusBarHeight;
		lp.width = AppContext.screenWidth;

		scrollView.setLayoutParams(lp);

	}

}
