/*
 * Builds an edit form from a detail result that is loaded on a background thread, lays out its
 * fields by group and row, and submits them through the SaveData call. initData reads the intent
 * extras, derives date1 and the tag string from them, and then starts the load. On save, onClick
 * checks every field, overwrites date1, cateid, lcb and type with the intent values, and posts the
 * JSON from another thread. fieldGroups is shared by layout, save, picker results and the date
 * dialog, so all of these need layoutFieldGroups to have run after a load.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

public class MonthPlanAdd2Activity extends BaseActivity implements OnClickListener, OnTouchListener {
	LinearLayout contentLayout, fieldContainer;
	private LinearLayout footerLayout;
	private TextView titleView;
	private ScrollView scrollView;
	private FuctionButton btnSave, btnCancel;
	private Button btnHome;
	private Button btnBack;
	Manager manager;
	/**
	 * Taken from the "what" extra (default 0) and handed to getIFieldGroups and the init runnable.
	 */
	int what;
	String updateId;
	private final int stateIdle = 1;
	private final int stateLoading = 2;
	private final int stateSaving = 3;
	private final int stateDone = 4;
	private final int stateError = 2;
	private final int stateNone = 1;
	/**
	 * Both default to true when the intent lacks the matching extra.
	 */
	private boolean pendingFlag = true, contactListDetail = true;

	private String lcb;

	Handler handler;
	List<IFieldGroup> fieldGroups;
	private String catId;
	String officeUrl;
	PersonManager personManager;
	DetailResult detailResult;
	AddSaveResult addSaveResult;
	String date1;
	private String date;

	public MonthPlanAdd2Activity() {
		handler = new PlanAdd2Handler(this);
	}

	/** 按字段分组生成编辑界面 */
	void layoutFieldGroups() {
		// The groups are rebuilt from detailResult on each call, and the container is cleared so
		// that the layout can be redone.
		fieldGroups = personManager.getIFieldGroups(detailResult, this, what);
		fieldContainer.removeAllViews();
		for (int i = 0; i < fieldGroups.size(); i++) {
			IFieldGroup group = fieldGroups.get(i);
			View groupTitle = LayoutInflater.from(this).inflate(R.layout.item_group_title, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.bottomMargin = 10;
			// The group title takes the title bar's current width and height, overriding the
			// MATCH_PARENT values above.
			params.width = contentLayout.getWidth();
			params.height = contentLayout.getHeight();
			groupTitle.setPadding(0, 0, 0, 0);
			groupTitle.setLayoutParams(params);
			((TextView) groupTitle.findViewById(R.id.group_title_name)).setText(group.getName());
			fieldContainer.addView(groupTitle);
			View groupView = LayoutInflater.from(this).inflate(R.layout.layout_field_group, null);
			LinearLayout fieldsLayout = (LinearLayout) groupView.findViewById(R.id.field_group_container);
			fieldsLayout.removeAllViews();
			LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_field_row, null);
			rowLayout.removeAllViews();
			// Visible fields add their label and view to the current row, and a changeRow field
			// closes that row. Example: with A, B (changeRow) and C, row one holds A and B, and
			// row two holds C and is added at the last index. Hidden fields add nothing.
			for (int j = 0; j < group.getFields().size(); j++) {
				EditBaseField field = group.getFields().get(j);
				if (field.isShow()) {
					rowLayout.addView(field.getTvField());
					rowLayout.addView(field.getView());
					if (field.isChangeRow()) {
						fieldsLayout.addView(rowLayout);
						rowLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_field_row, null);
					} else if (j == group.getFields().size() - 1) {
						fieldsLayout.addView(rowLayout);
					}
				}
			}
			// This catches a leftover row when the last field is hidden. The getParent check skips
			// a row already added at the last index, since adding a view that already has a parent
			// throws.
			if (rowLayout.getChildCount() > 0 && rowLayout.getParent() == null) {
				fieldsLayout.addView(rowLayout);
			}
			fieldContainer.addView(groupView);
			// An empty padded layout serves as the gap between groups.
			LinearLayout gap = new LinearLayout(this);
			gap.setPadding(10, 30, 10, 10);
			fieldContainer.addView(gap);
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.planmanth_add2);
	}

	@Override
	protected final void initViews() {
		fieldContainer = (LinearLayout) findViewById(R.id.sm_add_field_container);
		footerLayout = (LinearLayout) findViewById(R.id.sm_add_footer);
		contentLayout = (LinearLayout) findViewById(R.id.LinearTitle);
		titleView = (TextView) findViewById(R.id.comm_title_name);
		scrollView = (ScrollView) findViewById(R.id.comm_scrollview_scrollview);
		btnSave = (FuctionButton) findViewById(R.id.sm_add_save);
		btnCancel = (FuctionButton) findViewById(R.id.sm_add_cancel);
		btnHome = (Button) findViewById(R.id.comm_button_home);
		btnBack = (Button) findViewById(R.id.comm_button_back);
	}

	@Override
	protected final void initListeners() {
		btnSave.setContent("保存", 0, R.drawable.ic_item_done);
		btnCancel.setContent("取消", 0, R.drawable.ic_close);
		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		scrollView.setOnTouchListener(this);
	}

	@Override
	protected final void initData() {
		{
			Intent intent = getIntent();
			contactListDetail = intent.getBooleanExtra("CONTACT_LIST_DETAIL", true);
			what = intent.getIntExtra("what", 0);
			updateId = intent.getStringExtra("updateId");
			pendingFlag = intent.getBooleanExtra("isLinkMan", true);
			personManager = PersonManager.getInstancePerson(appContext.getServerUrl());
		}
		titleView.setText("当天评定");
		manager = Manager.getInstance();
		officeUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		catId = getIntent().getStringExtra("catid");
		date = getIntent().getStringExtra("date");
		lcb = getIntent().getStringExtra("lcb");
		// The split happens at the last space: for a value "D T", endTime is " T" (including the
		// space) and date1 is "D". A value with no space makes substring(-1) throw. replaceAll
		// reads endTime as a regex and removes every match.
		String endTime = date.substring(date.lastIndexOf(" "));
		date1 = date.replaceAll(endTime, "");
		// This tag goes with the saved JSON and carries H=17, matching the "type" value forced on
		// save.
		dialogTitle = "date1=" + date1 + ";" + "cateid=" + catId + ";" + "lcb=" + lcb + ";" + "H=17";

		// Final copies are handed to the runnable. The load starts once manager, officeUrl and
		// the tag are set.
		final int what2 = what;
		final boolean pendingFlag2 = pendingFlag;
		showProgress();
		new Thread(new PlanAdd2InitRunnable(this, what2, pendingFlag2)).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes pick the result type: 166 is a customer pick filling company, sort and
		// sort1 in the first group; 168 is an area tree; 170 is a person tree. The last two use
		// the indexi extra to choose the group.
		if (requestCode == 166) {
			if (resultCode == RESULT_OK) {
				String customName = data.getStringExtra("customName");
				String customType = data.getStringExtra("customType");
				String customFollow = data.getStringExtra("customFollow");
				String ord = data.getStringExtra("ord");
				Log.e("back*****", customName + ":" + customType + ":" + customFollow);
				((EditTextBean) fieldGroups.get(0).getFieldByKey("company")).setIdValue(ord);
				fieldGroups.get(0).getFieldByKey("company").setValue(customName);
				fieldGroups.get(0).getFieldByKey("sort").setValue(customType);
				fieldGroups.get(0).getFieldByKey("sort1").setValue(customFollow);
			}
		} else if (requestCode == 168) {
			if (resultCode == RESULT_OK) {
				String value = data.getStringExtra("selectedArea");
				Log.e("value______", value);
				String key = data.getStringExtra("key");
				int i = data.getIntExtra("indexi", -1);
				String text = data.getStringExtra("areaText");
				// The picked value becomes the tree field's value and the picked label becomes its
				// text.
				TreeBean tree = (TreeBean) fieldGroups.get(i).getFieldByKey(key);
				tree.setValue(value);
				tree.setText(text);
			}
		} else if (requestCode == 170) {
			if (resultCode == RESULT_OK) {
				String ids = data.getStringExtra("ids");
				String texts = data.getStringExtra("texts");
				String key = data.getStringExtra("key");
				int i = data.getIntExtra("indexi", -1);
				PersonTreeBean tree = (PersonTreeBean) fieldGroups.get(i).getFieldByKey(key);
				tree.setValue(ids);
				tree.setText(texts);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_button_home:
			finishToMain();
			break;
		case R.id.comm_button_back:
			finish();
			break;
		case R.id.sm_add_save: {
			// Every field is checked and collected even after a failure, so the toast can list all
			// failed checks together.
			List<Watch> faileds = null;
			SaveJsonData saveJson = new SaveJsonData();
			List<SaveField> saveFields = null;
			for (int i = 0; i < fieldGroups.size(); i++) {
				if (saveFields == null) {
					saveFields = new ArrayList<SaveField>();
				}
				if (faileds == null) {
					faileds = new ArrayList<Watch>();
				}
				List<EditBaseField> fields = fieldGroups.get(i).getFields();
				for (int j = 0; j < fields.size(); j++) {
					EditBaseField baseEditField = fields.get(j);
					// A null watch counts as passing. Only a watch whose isPass is false is
					// reported.
					Watch watch = baseEditField.checkData();
					if (watch != null && !watch.isPass()) {
						faileds.add(watch);
					}
					SaveField saveField = baseEditField.getResult();
					// These keys ignore what the user entered: date1, cateid and lcb take the
					// intent-derived values, and type is always "17", matching H=17 in the tag.
					if ("date1".equals(baseEditField.getKey())) {
						saveField.setValue(date1);
					}
					if ("cateid".equals(baseEditField.getKey())) {
						saveField.setValue(catId);
					}
					if ("lcb".equals(baseEditField.getKey())) {
						saveField.setValue(lcb);
					}
					if ("type".equals(baseEditField.getKey())) {
						saveField.setValue("17");
					}
					saveFields.add(saveField);
				}
			}
			if (faileds != null && faileds.size() > 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < faileds.size(); i++) {
					// Failures are numbered from 1, for example "1.<text>\n2.<text>\n".
					sb.append(1 + i).append(".").append(faileds.get(i).getFailText()).append("\n");
				}
				Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
				// This break leaves the switch, so no request is sent while any check fails.
				break;
			}
			saveJson.setSaveFields(saveFields);
			saveJson.setTag(dialogTitle);
			List<Param> params = new ArrayList<Param>();
			// The session token and the serialized fields form the SaveData request to officeUrl,
			// whose reply is parsed as AddSaveResult.
			params.add(new Param("Session", appContext.getLoginResult().getSession()));
			params.add(new Param("JsonData", saveJson.toJson()));
			Request request = new Request("SaveData", officeUrl, params, AddSaveResult.class);
			showProgress();
			new Thread(new PlanSaveRunnable(this, request)).start();
		}
			break;
		case R.id.sm_add_cancel:
			finish();
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id is delegated to the year1 date field of the first group, so that field
		// must exist once the form is built.
		return ((EditTextDateBean) fieldGroups.get(0).getFieldByKey("year1")).onCreateDialog(id);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only logs scroll offsets on move. Returning false lets the scroll view handle the touch
		// as usual.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getSystemService(Context.INPUT_METHOD_SERVICE);
			Log.i("tyh", "ACTION_MOVE X=" + scrollView.getScrollX() + "w=" + scrollView.getScrollY());
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect rect = new Rect();
		Window w1 = getWindow();
		w1.getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame gives the status bar height. Example: 1920 − 120 title −
		// 150 footer − 50 status leaves 1600 for the scroll view, which also takes the full screen
		// width.
		int statusHeight = rect.top;
		ViewGroup.LayoutParams params = scrollView.getLayoutParams();
		params.height = AppContext.screenHeight - contentLayout.getHeight() - footerLayout.getHeight() - statusHeight;
		params.width = AppContext.screenWidth;
		scrollView.setLayoutParams(params);
	}
}
