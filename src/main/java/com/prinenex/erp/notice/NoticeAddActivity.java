/*
 * A screen for posting a notice, which uses its own views to pass data between the lifecycle
 * hooks. initViews must run before initListeners and initData, since both use the views it finds.
 * initData requests the category list on a worker thread, and AddActivityHandler fills the spinner
 * when it arrives. CategorySelectListener then keeps categoryId in step with the selection. Saving
 * checks the text lengths and sends the category, title and content as JSON on another thread. The
 * handler closes the screen once the save succeeds.
 */
package com.prinenex.erp.notice;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告发布Activity
 */
public class NoticeAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These match the message codes AddActivityHandler switches on.
	 */
	private final int loadCode = 0;
	private final int errorCode = 1;
	private final int successCode = 2;
	private final int warnCode = 3;

	private Button backButton;
	private Button homeButton;

	Spinner categorySpinner;
	private EditText titleInput;
	private EditText contentInput;

	private FuctionButton saveButton;
	private FuctionButton resetButton;
	private FuctionButton cancelButton;

	private TextView titleView;
	private TextView categoryLabel;
	private TextView titleLabel;
	private TextView contentLabel;

	/**
	 * Html.fromHtml in initData turns each label into text with a red asterisk marking a required
	 * field.
	 */
	private String categoryLabelHtml = "分类<font color='red'>*</font>：";
	private String titleLabelHtml = "标题<font color='red'>*</font>：";
	private String contentLabelHtml = "内容<font color='red'>*</font>：";

	/**
	 * The fields without an access modifier are read and written by AddActivityHandler and
	 * CategorySelectListener in the same package.
	 */
	Manager manager;
    private String searchUrl;
    private String officeUrl;

	TableListResult searchResult;
    KeyValue[] keyValues;
    ArrayAdapter<KeyValue> categoryAdapter;
    /**
     * Stays null until the spinner reports a selection, and the save sends whatever it holds at
     * that moment.
     */
    String categoryId;
    AddSaveResult saveResult;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.notice_add);
	}

	@Override
	protected final void initViews() {
		saveButton = (FuctionButton) findViewById(R.id.save_button);
		resetButton = (FuctionButton) findViewById(R.id.reset_button);
		cancelButton = (FuctionButton) findViewById(R.id.cancel_button);

		titleView = (TextView) findViewById(R.id.titlebar_layout_title);
		categoryLabel = (TextView) findViewById(R.id.notice_add_layout_category_label);
		titleLabel = (TextView) findViewById(R.id.notice_add_layout_title2_label);
		contentLabel = (TextView) findViewById(R.id.notice_detail_layout_title_label);

		backButton = (Button) findViewById(R.id.titlebar_layout_back);
		homeButton = (Button) findViewById(R.id.titlebar_layout_home);

		titleInput = (EditText) findViewById(R.id.notice_add_layout_title_input);
		contentInput = (EditText) findViewById(R.id.notice_add_layout_content_input);
		categorySpinner = (Spinner) findViewById(R.id.notice_add_layout_category_spinner);
	}

	@Override
	protected final void initListeners() {
		saveButton.setOnClickListener(this);
		saveButton.setContent("保存", 0, R.drawable.function_save);
		resetButton.setOnClickListener(this);
		resetButton.setContent("重填", 0, R.drawable.function_reset);
		cancelButton.setOnClickListener(this);
		cancelButton.setContent("取消", 0, R.drawable.function_cancel);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		categorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();

		titleView.setText(getString(R.string.titlebar_layout_title_14));
		categoryLabel.setText(Html.fromHtml(categoryLabelHtml));
		titleLabel.setText(Html.fromHtml(titleLabelHtml));
		contentLabel.setText(Html.fromHtml(contentLabelHtml));

		// The search endpoint supplies the category list and the office endpoint receives the
		// save.
		officeUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		searchUrl = appContext.getServerUrl() + "/mobile/Search.asmx";
		String session = appContext.getLoginResult().getSession();
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult().getSession()));
		// These are the same search parameters NoticeCategoryActivity sends, so both screens list
		// the same categories.
		params.add(new Param("SearchID", "4"));
		params.add(new Param("InitValue", "0"));
		params.add(new Param("InitText", ""));
		Request searchRequest = new Request("GetSearchData", searchUrl, params, TableListResult.class);
		// Progress is shown before the thread starts; AddActivityHandler hides it on whatever
		// message comes back.
		showProgress();
		new Thread(new NoticeAddSearchTask(this, searchRequest)).start();
	}

	/**
	 * 界面上控件点击监听器
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.titlebar_layout_back:
			onBackPressed();
			break;

		case R.id.titlebar_layout_home:
			finishToMain();
			break;

		case R.id.cancel_button:
			onBackPressed();
			break;

		case R.id.save_button: // 保存按钮
			String title = titleInput.getText().toString();
			String intro = contentInput.getText().toString();
			// The length limits are checked before emptiness. A 51-character title is rejected
			// here, even when the content is empty.
			if (title.length() > 50) {
				Utility.toast(this, "标题不要超过50个字");
				return;
			} else if (intro.length() > 2000) {
				Utility.toast(this, "内容不要超过2000个字");
				return;
			}
			if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(intro)) {
				List<SaveField> saveFields = new ArrayList<SaveField>();
				// categoryId goes out as the "sort" field next to "title" and "intro" in a single
				// JSON parameter.
				SaveField sort = new SaveField("sort", categoryId);
				SaveField titleField = new SaveField("title", title);
				SaveField introField = new SaveField("intro", intro);
				saveFields.add(sort);
				saveFields.add(titleField);
				saveFields.add(introField);
				SaveJsonData jsonData = new SaveJsonData();
				jsonData.setSaveFields(saveFields);
				List<Param> params = new ArrayList<Param>();
				Param session = new Param("Session", appContext.getLoginResult().getSession());
				Param saveData = new Param("JsonData", jsonData.toJson());
				params.add(session);
				params.add(saveData);
				showProgress();
				Request saveRequest = new Request("SaveAnnouncement", officeUrl, params, AddSaveResult.class);
				new Thread(new NoticeAddSaveTask(this, saveRequest)).start();
			} else {
				Utility.toast(this, "标题或内容不能为空");
			}
			break;

		case R.id.reset_button:
			// Selecting row 0 fires CategorySelectListener if the selection actually changes,
			// which brings categoryId back to the first entry's value.
			titleInput.setText(null);
			contentInput.setText(null);
			categorySpinner.setSelection(0);
			break;

		default:
			break;
		}

	}

	/**
	 * Built as the activity is constructed, so it binds to the main thread's Looper, which the
	 * worker threads can post to.
	 */
	Handler handler = new AddActivityHandler(this);

}
