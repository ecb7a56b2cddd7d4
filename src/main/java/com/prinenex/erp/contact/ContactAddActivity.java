/*
 * Form screen for adding or editing a contact, or a relative record linked to one, built from
 * field groups the server describes. initData reads the intent extras and starts PersonSubmitTask
 * on a background thread. initFieldViews later turns detailResult into fieldGroups and inflates
 * one title block and one content block per group. fieldGroups is assigned only in initFieldViews,
 * so onClick, resetForm, onActivityResult and onCreateDialog all depend on it having run first.
 * Saving validates every field before handing an AddSaveRequest to SavePersonTask on another
 * thread, and picker results come back through onActivityResult under request codes 166 and 168.
 */
package com.prinenex.erp.contact;

import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.CustomSelectActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.AddSaveRequest;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.IFieldGroup;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.EditTextDateBean;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.HiddenBean;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

public class ContactAddActivity extends BaseActivity implements
		OnClickListener, OnTouchListener {

	// for Layout
	LinearLayout contentLayout, headerLayout;
	TextView titleText;
	private LinearLayout bottomBar;
	private ScrollView scrollView;
	private FuctionButton btnSave;
	private FuctionButton btnReset;
	private FuctionButton btnCancel;
	private Button btnHome;

	private Button btnBack;

	private final int modeNew = 1;
	private final int modeEdit = 2;
	private final int modeView = 3;
	private final int modeDelete = 4;

	// for data
	String updateId;
	PersonManager personManager;
	AddSaveResult saveResult;
	DetailResult detailResult;
	int operation;
	List<IFieldGroup> fieldGroups;
	private final int sortAsc = 2;
	private final int sortDesc = 1;

	// 关联企业
	boolean isLinkMan = true;
	boolean isFromListDetail = true;
	/**
	 * Prefill for a blank company field, replaced in initData by the "glkh" and "glkhid" extras;
	 * getStringExtra gives null when an extra is absent.
	 */
	String companyName = "";
	String companyId = "";
	Handler handler;

	public ContactAddActivity() {
		this.handler = new AddActivityHandler(this);
	}

	// Shows the save failure message in the message dialog
	void showSaveFailDialog(String message) {
		showMessageDialog(R.layout.message, R.drawable.details_message,
				message, 18);
	}

	// Lists the failed checks of the save result, one numbered line each
	String getFailMessage(AddSaveResult result) {
		String message;
		if (result != null && result.getWatchs() != null
				&& result.getWatchs().size() != 0) {
			// Produces one numbered line per check, for example two watches give
			// "1.<name><failText>\n2.<name><failText>\n"; a null or empty list gives "".
			List<Watch> watchs = this.saveResult.getWatchs();
			StringBuffer sb = new StringBuffer();
			if (watchs != null) {
				for (int i = 0; i < watchs.size(); i++) {
					Watch w = watchs.get(i);
					sb.append(i + 1).append(".").append(w.getName())
							.append(w.getFailText()).append("\n");
				}
			}
			message = sb.toString();
		} else {
			message = "";
		}
		return message;
	}

	// Builds the field groups from the loaded detail and lays them out
	void initFieldViews() {
		// The first group is the one expected to hold the "name", "pym", "company" and "person"
		// keys used below.
		this.fieldGroups = personManager.getIFieldGroups(detailResult, this,
				operation);
		if (fieldGroups.size() > 0) {
			EditTextBean nameField = (EditTextBean) fieldGroups.get(0)
					.getFieldByKey("name");
			HiddenBean pymField = (HiddenBean) fieldGroups.get(0)
					.getFieldByKey("pym");
			if (nameField != null) {
				nameField.getEt().addTextChangedListener(
						new PinyinTextWatcher(this, pymField));
			}
			if (isLinkMan) {
				// The utype test reads the raw detailResult group, not the built field; only when
				// it is not 9 does the company field get its focus and click listeners and the
				// prefill.
				if (this.detailResult.getFieldGroups().get(0)
						.getFieldByKey("company").getUtype() != 9) {
					EditTextBean companyField = (EditTextBean) fieldGroups
							.get(0).getFieldByKey("company");
					if (companyField != null) {
						companyField.getEt().setOnFocusChangeListener(
								new FocusChangeListener(this));
						companyField.getEt().setOnClickListener(
								new AddActivityClickListener(this));
						// Prefill happens only when the field is blank, so a company already
						// loaded in edit mode is kept.
						if (companyField.getValue().trim().equals("")) {
							companyField.setValue(companyName);
							companyField.setIdValue(companyId);
						}
					}
				}
			} else {
				((HiddenBean) fieldGroups.get(0).getFieldByKey("person"))
						.setValue("" + updateId);
			}
		}
		// Clearing first lets a repeat call rebuild the form without duplicating groups.
		contentLayout.removeAllViews();
		for (int i = 0; i < fieldGroups.size(); i++) {
			IFieldGroup fieldGroup = fieldGroups.get(i);
			View titleView = LayoutInflater.from(this).inflate(
					R.layout.group_title_layout, null);
			// The -1 values (MATCH_PARENT) are overwritten right away with the header's size, so
			// each group title matches the header bar; if the header is not yet laid out, both
			// read 0.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,
					-1);
			lp.bottomMargin = 10;
			lp.width = headerLayout.getWidth();
			lp.height = headerLayout.getHeight();
			titleView.setPadding(0, 0, 0, 0);
			titleView.setLayoutParams(lp);
			((TextView) titleView.findViewById(R.id.group_title_text))
					.setText(fieldGroup.getName());
			contentLayout.addView(titleView);
			View groupView = LayoutInflater.from(this).inflate(
					R.layout.group_content_layout, null);
			LinearLayout groupLayout = (LinearLayout) groupView
					.findViewById(R.id.group_content);
			groupLayout.removeAllViews();
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setPadding(10, 10, 10, 10);
			rowLayout.removeAllViews();
			// Visible fields are packed into the current row until one reports isChangeRow, which
			// closes the row. Example: with A, B (changeRow), C, the rows are [A,B] and [C], and
			// C's row is closed by the last-index branch.
			for (int j = 0; j < fieldGroup.getFields().size(); j++) {
				EditBaseField field = (EditBaseField) fieldGroup.getFields()
						.get(j);
				if (field.isShow()) {
					rowLayout.addView(field.getTvField());
					rowLayout.addView(field.getView());
					if (field.isChangeRow()) {
						groupLayout.addView(rowLayout);
						rowLayout = new LinearLayout(this);
						rowLayout.setPadding(10, 10, 10, 10);
					} else if (j == fieldGroup.getFields().size() - 1) {
						groupLayout.addView(rowLayout);
					}
				}
			}
			// Catches a pending row when the last field is hidden. For example, with A visible and
			// B hidden and last, the last-index branch is never reached; getParent() == null stops
			// a row from being added twice.
			if (rowLayout.getChildCount() > 0 && rowLayout.getParent() == null) {
				groupLayout.addView(rowLayout);
			}
			contentLayout.addView(groupView);
			// This empty layout only contributes its padding, leaving a gap below each group.
			LinearLayout spacer = new LinearLayout(this);
			spacer.setPadding(10, 30, 10, 10);
			contentLayout.addView(spacer);
		}
		if (fieldGroups.size() > 0
				&& fieldGroups.get(0).getFieldByKey("name") != null) {
			((EditTextBean) fieldGroups.get(0).getFieldByKey("name")).getEt()
					.requestFocus();
		}
	}

	// Opens the customer picker; the result comes back with request code 166
	void selectCustomer() {
		// 166 must match the requestCode check in onActivityResult, which copies the chosen
		// customer into the company, sort and sort1 fields.
		startActivityForResult(new Intent(this, CustomSelectActivity.class),
				166);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.contact_add_one_layout);
	}

	@Override
	protected final void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.addContentLayout);
		bottomBar = (LinearLayout) findViewById(R.id.comm_bottom_layout);
		headerLayout = (LinearLayout) findViewById(R.id.comm_top_layout);
		titleText = (TextView) findViewById(R.id.comm_title_text);
		scrollView = (ScrollView) findViewById(R.id.addScrollView);
		btnSave = (FuctionButton) findViewById(R.id.main_save);
		btnReset = (FuctionButton) findViewById(R.id.main_reset);
		btnCancel = (FuctionButton) findViewById(R.id.main_cancel);
		btnHome = (Button) findViewById(R.id.comm_btn_home);
		btnBack = (Button) findViewById(R.id.comm_btn_back);
	}

	@Override
	protected final void initListeners() {
		btnSave.setOnClickListener(this);
		this.btnSave.setContent("保存", 0,
				R.drawable.top_icon_save);
		btnReset.setOnClickListener(this);
		this.btnReset.setContent("重填", 0,
				R.drawable.bottom_icon_reset);
		btnCancel.setOnClickListener(this);
		this.btnCancel.setContent("取消",
				0, R.drawable.bottom_icon_cancel);
		btnHome.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		this.scrollView.setOnTouchListener(this);
	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();
		isFromListDetail = intent.getBooleanExtra("CONTACT_LIST_DETAIL", true);
		operation = intent.getIntExtra("what", 0);
		updateId = intent.getStringExtra("updateId");
		isLinkMan = intent.getBooleanExtra("isLinkMan", true);
		companyName = intent.getStringExtra("glkh"); // 关联客户
		companyId = intent.getStringExtra("glkhid");

		this.personManager = PersonManager.getInstance(appContext
				.getServerUrl());
		titleText.setText(operation == 0 ? "联系人添加" : "联系人修改");
		showProgress();
		new Thread(new PersonSubmitTask(this, operation, isLinkMan)).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick leaves the form unchanged. The picker returns the customer id as "ord",
		// which is stored as the company id value, separate from the shown name.
		if (requestCode == 166) {
			if (resultCode == Activity.RESULT_OK) {
				String customName = data.getStringExtra("customName");
				String customType = data.getStringExtra("customType");
				String customFollow = data.getStringExtra("customFollow");
				String idValue = data.getStringExtra("ord");

				Log.e("back*****", customName + ":" + customType + ":"
						+ customFollow);
				((EditTextBean) this.fieldGroups.get(0).getFieldByKey("company"))
						.setIdValue(idValue);
				fieldGroups.get(0).getFieldByKey("company")
						.setValue(customName);
				fieldGroups.get(0).getFieldByKey("sort").setValue(customType);
				fieldGroups.get(0).getFieldByKey("sort1").setValue(customFollow);

			}
		} else if (requestCode == 168) {
			if (resultCode == Activity.RESULT_OK) {
				String nodeId = data.getStringExtra("selectedArea");
				Log.e("value______", nodeId);
				String key = data.getStringExtra("key");
				// "indexi" picks the group and "key" picks the TreeBean in it; the node id is
				// stored as the value and "areaText" as the text shown.
				int indexi = data.getIntExtra("indexi", -1);
				String showText = data.getStringExtra("areaText");

				TreeBean treeBean = (TreeBean) this.fieldGroups.get(indexi)
						.getFieldByKey(key);
				treeBean.setValue(nodeId);
				treeBean.setText(showText);
			}
		}

	}

	@Override
	public void onClick(View v) {
		List<Watch> watches = null;
		switch (v.getId()) {
		case R.id.comm_btn_home:
			finishToMain();
			break;
		case R.id.comm_btn_back:
			finish();
			break;
		case R.id.main_reset:
			resetForm();
			break;
		case R.id.main_cancel:
			finish();
			break;
		case R.id.main_save:
			// isLinkMan decides both the request's isManCustom flag and which id is sent below.
			boolean addJudge = isLinkMan;
			AddSaveRequest saveRequest = new AddSaveRequest();
			saveRequest.setSession(appContext.getLoginResult().getSession());
			saveRequest.setIsManCustom(addJudge);
			List<SaveField> saveFields = null;
			SaveJsonData json = new SaveJsonData();
			// Every field is checked and every field's result is collected, hidden ones included,
			// even after a check has failed. Both lists are created inside the loop, so with no
			// groups they stay null.
			for (int i = 0; i < fieldGroups.size(); i++) {

				if (saveFields == null) {
					saveFields = new ArrayList<SaveField>();
				}
				if (watches == null) {
					watches = new ArrayList<Watch>();
				}
				List<EditBaseField> fields = fieldGroups.get(i).getFields();
				for (int j = 0; j < fields.size(); j++) {
					EditBaseField field = fields.get(j);
					Watch watch = field.checkData();
					if (watch != null && !watch.isPass())
						watches.add(watch);
					saveFields.add(field.getResult());
				}
			}

			// save
			if (watches != null && watches.size() > 0) {
				// show messages
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < watches.size(); i++) {
					Watch w = watches.get(i);
					int index = i + 1;
					sb.append(index).append(".").append(w.getFailText())
							.append("\n");
				}
				Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
			} else {
				json.setSaveFields(saveFields);
				// Relative mode always sends "0". Contact mode sends updateId as received, which
				// is null when the extra was not sent.
				String updateFlag = "0";
				if (addJudge) {
					updateFlag = this.updateId;
				}
				json.setId(updateFlag);
				saveRequest.setJsonData(json);
				showProgress();
				new Thread(new SavePersonTask(this, saveRequest)).start();

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// 18 is the id showSaveFailDialog passes. It builds the message layout from dialogMessage
		// and dialogIconId, and its OK button gets a DismissClickListener.
		if (id == 18) {
			LayoutInflater infla = getLayoutInflater();
			View dialoglayout = infla
					.inflate(R.layout.message, (ViewGroup) null);
			Button btn = (Button) dialoglayout.findViewById(R.id.msgOk);
			TextView txt = (TextView) dialoglayout.findViewById(R.id.msgtext);
			ImageView img = (ImageView) dialoglayout.findViewById(R.id.msgimg);
			dialog = new Dialog(this, R.style.MessageDialog);
			txt.setText(dialogMessage);
			img.setBackgroundResource(dialogIconId);
			btn.setOnClickListener(new DismissClickListener(this));
			dialog.setContentView(dialoglayout);
		} else {
			// Any other dialog id is delegated to the "year1" date field, so this path requires
			// the first group to contain that field.
			dialog = ((EditTextDateBean) fieldGroups.get(0).getFieldByKey(
					"year1")).onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Only visible fields are cleared, so hidden ones such as "pym" and "person" keep their
	 * values. The company prefill is then reapplied under the same utype and blank rules as
	 * initFieldViews.
	 */
	private void resetForm() {
		for (int i = 0; i < fieldGroups.size(); i++) {
			IFieldGroup fieldGroup = fieldGroups.get(i);
			for (int j = 0; j < fieldGroup.getFields().size(); j++) {
				EditBaseField field = (EditBaseField) fieldGroup.getFields()
						.get(j);
				if (field.isShow())
					field.clean();
			}
		}

		if (isLinkMan) {
			FieldGroup fg = this.detailResult.getFieldGroups().get(0);
			int fWidth = fg.getFieldByKey("company").getUtype();
			if (fWidth != 9) {
				EditTextBean phoneCompany = (EditTextBean) this.fieldGroups
						.get(0).getFieldByKey("company");
				String pepName = phoneCompany.getValue().trim();
				if (pepName.equals("")) {
					phoneCompany.setValue(companyName);
					phoneCompany.setIdValue(companyId);
				}
			}
		}
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Dragging the form hides the soft keyboard. Returning false leaves the event to the
		// ScrollView, so it still scrolls.
		if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 2);

			Log.i("tyh", "ACTION_MOVE X=" + scrollView.getScrollX() + "w="
					+ scrollView.getScrollY());

		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The top of the visible display frame is the status bar height. The scroll view then gets
		// the rest of the screen; for example, 1280 - 96 header - 110 bottom bar - 50 status bar =
		// 1024 pixels. This runs on each focus change, when the header and bottom bar already have
		// measured heights.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		ViewGroup.LayoutParams lp = this.scrollView.getLayoutParams();
		lp.height = AppContext.screenHeight - headerLayout.getHeight()
				- bottomBar.getHeight() - statusBarHeight;
		lp.width = AppContext.screenWidth;
		this.scrollView.setLayoutParams(lp);
	}
}
