/*
 * Shows a paged table for the bank id passed in by the starting intent, loading 20 rows per page
 * through the BankDetails request on a background thread. refreshList reads the table and page
 * count from the second field group's first field of detailResult. The filter popup's select
 * button is wired to OpenJsrClickListener, and a RESULT_OK reply with request code 5 carries ids
 * and texts, which are kept in selectedIds and shown on that button. The paging buttons change
 * currentPage and then run refreshPage, reloadPage and loadPage, as on the list screen.
 */
package com.prinenex.erp.cashbank;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.cashbank.entity.DetailResult;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.DateTimeUtils;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CashbankDetailActivity extends BaseActivity implements
		View.OnClickListener {

	TextView summaryView1;
	TextView summaryView2;
	TextView summaryView3;
	PageToPopupWindow popupWindow; // 页码弹出窗
	TextView pageCountView; // 页码总显示

	FuctionButton functionButton; // 功能按钮
	private Button backButton; // 顶部返回按钮
	EditText pageInput;

	private Button firstPageButton; // 首页按钮
	private Button prevPageButton; // 前一页按钮
	private Button nextPageButton; // 后一页按钮
	private Button lastPageButton; // 最后一页按钮

	private Button homeButton; // 主页按钮

	private LinearLayout topLayout; // 上部分布局
	private LinearLayout headerLayout; // 列表区头布局

	FuctionButton topMenu; // 当前打开的主菜单对象引用
	private LinearLayout menuLayout; // 主菜单隐藏显示及点击处理

	ListView listView; // 列表
	CashbankDetailAdapter adapter; // 列表适配器
	DetailResult detailResult; // 详细查询结果
	/**
	 * Set by setupFilterView, not initViews, so it stays null until the filter popup has been
	 * built. onActivityResult writes the chosen texts to it.
	 */
	Button selectButton; // 选择框
	private String selectedTexts;
	private String bankId;

	private final int STATE_LOAD = 1;
	private final int STATE_REFRESH = 2;
	private final int STATE_ERROR = 3;

	Manager manager; // 发送查询请求
	private String requestUrl;

	int currentPage = 1;
	boolean updatingPage = false;
	// 查询条件
	String whereCol = "";
	/**
	 * The ids from the last reply with request code 5. loadPage does not add them to the request.
	 */
	String selectedIds = "";
	// 消息处理器
	final Handler handler = new DetailMessageHandler(this);

	/**
	 * 初始化筛选弹出框中的控件及点击事件
	 * 
	 * @param activity
	 * @param view
	 *            弹出框布局
	 * @return 传入的布局
	 */
	static View setupFilterView(CashbankDetailActivity activity, View view) {
		Button startDateButton = (Button) view.findViewById(R.id.startDateBtn);
		Button endDateButton = (Button) view.findViewById(R.id.endDateBtn);
		EditText firstInput = (EditText) view.findViewById(R.id.filterEdit1);
		EditText secondInput = (EditText) view.findViewById(R.id.filterEdit2);
		// Stored on the activity so that onActivityResult can later show the chosen texts on it.
		activity.selectButton = (Button) view.findViewById(R.id.selectBtn);
		Button okButton = (Button) view.findViewById(R.id.filterOkBtn);
		Button clearButton = (Button) view.findViewById(R.id.filterClearBtn);
		activity.selectButton.setOnClickListener(new OpenJsrClickListener(
				activity));
		startDateButton.setOnClickListener(new CashbankDetailMessageClickListener(
				activity, startDateButton));
		endDateButton.setOnClickListener(new DatePickerClickListener(
				activity, endDateButton));
		okButton.setOnClickListener(new CashbankDetailSearchClickListener(activity,
				startDateButton, endDateButton, firstInput, secondInput));
		clearButton.setOnClickListener(new ClearFieldsClickListener(
				activity, startDateButton, endDateButton, firstInput,
				secondInput));
		return view;
	}

	/**
	 * 重新加载当前页数据
	 * 
	 * @param targetPage
	 */
	final void reloadPage(int targetPage) {
		// Page numbers of zero or less are ignored, and the request uses the whereCol field that
		// initData took from the intent.
		if (targetPage > 0) {
			loadPage(targetPage, whereCol);
		}
	}

	/**
	 * 加载指定页
	 * 
	 * @param targetPage
	 *            跳转的目标页码
	 * @param whereCol
	 *            查询条件
	 */
	final void loadPage(final int targetPage, final String whereCol) {
		// Recorded before the request starts, so the paging buttons work from the requested page.
		currentPage = targetPage;

		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult()
				.getSession()));
		params.add(new Param("WhereCol", whereCol));
		params.add(new Param("PageIndex", targetPage));
		params.add(new Param("PageSize", 20));
		// BankId comes from the starting intent and is sent with every page request. It is null if
		// the extra was absent.
		params.add(new Param("BankId", bankId));
		Request request = new Request("BankDetails", requestUrl, params,
				DetailResult.class);
		showProgress();
		// DetailLoadTask runs the request off the main thread, which keeps the UI responsive while
		// the progress dialog is shown.
		new Thread(new DetailLoadTask(this, request)).start();
	}

	/**
	 * 按查询条件加载第一页
	 */
	static void loadFirstPage(CashbankDetailActivity activity, String whereCol) {
		activity.loadPage(1, whereCol);
	}

	/**
	 * 更新页码信息及列表
	 */
	static void refreshList(CashbankDetailActivity activity) {
		// Assumes the response has at least two field groups, with table data on the first field
		// of group index 1. A shorter response throws here instead of showing an empty page.
		int pageCount = activity.detailResult.getFieldGroups().get(1)
				.getFields().get(0).getTableData().getPageCount();
		// Clamping works on a local copy. Example: page 5 requested with 3 pages shows "3 /3", and
		// 0 pages shows "1 /1".
		int currentPage = activity.currentPage;
		if (currentPage > pageCount) {
			currentPage = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			currentPage = 1;
		}
		activity.updatingPage = true; // 标识此次更改文本是由程序设置而不是用户输入，以便文本改变处理监听器检测
		activity.pageInput.setText(currentPage + "");
		activity.updatingPage = false;
		activity.pageCountView.setText("/" + pageCount);
		// The rows come from the same table as the page count. Unlike the list screen, this screen
		// toggles no empty placeholder.
		activity.adapter = new CashbankDetailAdapter(activity,
				activity.detailResult.getFieldGroups().get(1).getFields()
						.get(0).getTableData().getRows(), activity);
		activity.listView.setAdapter(activity.adapter);
	}

	/**
	 * 刷新List
	 */
	private void refreshPage() {
		// Requests currentPage and puts its number in the page box at once, before the result
		// arrives.
		if (currentPage > 0) {
			reloadPage(currentPage);
			updatingPage = true; // 标识此次更改文本是由程序设置而不是用户输入，以便文本改变处理监听器检测
			pageInput.setText(currentPage + "");
			updatingPage = false;
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.cashbank_detail_layout);
	}

	@Override
	protected final void initViews() {
		// These lookups need the content view set by initLayout. selectButton is not found here
		// because it lives in the filter popup.
		topLayout = (LinearLayout) findViewById(R.id.topPanelBar);
		headerLayout = (LinearLayout) findViewById(R.id.list_header_field_layout);
		listView = (ListView) findViewById(R.id.list_content);
		backButton = (Button) findViewById(R.id.backBtn);
		homeButton = (Button) findViewById(R.id.homeBtn);

		firstPageButton = (Button) findViewById(R.id.firstPageBtn);
		prevPageButton = (Button) findViewById(R.id.prevPageBtn);
		nextPageButton = (Button) findViewById(R.id.nextPageBtn);
		lastPageButton = (Button) findViewById(R.id.lastPageBtn);
		pageCountView = (TextView) findViewById(R.id.pageCountTextView);

		summaryView1 = (TextView) findViewById(R.id.summaryView1);
		summaryView2 = (TextView) findViewById(R.id.summaryView2);
		summaryView3 = (TextView) findViewById(R.id.summaryView3);

		pageInput = (EditText) findViewById(R.id.pageEdit);

		functionButton = (FuctionButton) findViewById(R.id.functionBtn);
		menuLayout = (LinearLayout) findViewById(R.id.main_menu);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);

		// 过滤页码输入框事件，使其不能处于可编辑状态，只能弹出页码选择框
		pageInput.clearFocus();
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
		// The page field opens a page popup on touch or click, not the keyboard.
		pageInput.setOnTouchListener(new DisableSoftInputTouchListener(this));
		pageInput.setOnClickListener(new ShowPagePopupClickListener(this));

		menuLayout.setOnTouchListener(new ConsumeTouchListener(this));
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		// The same Bank.asmx service as the list screen, called here with the BankDetails method.
		requestUrl = appContext.getServerUrl() + "/mobile/Bank.asmx";
		functionButton.setContent(getString(R.string.main_menu), R.drawable.mainmenu,
				R.drawable.mainmenu_pressed);
		functionButton.setOnClickListener(new CashbankDetailMenuClickListener(
				this, menuLayout, this, functionButton));
		// 获取上个Activity传入的bankId
		bankId = getIntent().getStringExtra("BankId");
		// The condition from the intent becomes the field, so later reloads reuse it. It is null
		// when the extra is missing, and that null is then sent as WhereCol.
		whereCol = getIntent().getStringExtra("bank_whereCol");
		DateTimeUtils.initialDate(this);
		LinearLayout headerLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.title_bar_2, null);
		// The title row is added as a ListView header before refreshList sets the first adapter.
		listView.addHeaderView(headerLayout);// 添加标题
		// 加载数据
		loadPage(currentPage, whereCol);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 3:
				String text = data.getStringExtra("n_value");
			}
			break;
		}
		// Request code 5 with RESULT_OK takes the returned ids and texts. selectButton must
		// already exist, so the filter popup has to have been built before the selection screen
		// was opened.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 5:
				selectedIds = data.getStringExtra("ids");
				selectedTexts = data.getStringExtra("texts");
				selectButton.setText(selectedTexts);
				break;
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open main menu and forgets the reference to it. Only when no menu
		// is showing does it leave the screen.
		if (topMenu != null && menuLayout.getVisibility() == View.VISIBLE) {
			topMenu.hideTopMenu();
			topMenu = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homeBtn: // 返回主页
			finishToMain();
			break;
		case R.id.backBtn: // 返回上级
			onBackPressed();
			break;
		case R.id.firstPageBtn: // 首页
			// Does nothing when the screen is already on page 1.
			if (1 != currentPage) {
				currentPage = 1;
				refreshPage();
			}
			break;
		case R.id.prevPageBtn: // 前一页
			// At page 1 or below, nothing is loaded and the page stays at 1.
			if (currentPage <= 1) {
				currentPage = 1;
				return;
			}
			currentPage--;
			refreshPage();
			break;
		case R.id.nextPageBtn: // 下一页
			// Needs a loaded result. The last page is read from the nested table each time.
			// Example: with 4 pages, page 3 moves to 4 and loads it, while page 4 loads nothing.
			if (detailResult != null) {
				if (currentPage >= detailResult.getFieldGroups().get(1).getFields()
						.get(0).getTableData().getPageCount()) {
					currentPage = detailResult
							.getFieldGroups()
							.get(1)
							.getFields()
							.get(0)
							.getTableData()
							.getPageCount();
					return;
				}
				currentPage++;
				refreshPage();
			}
			break;
		case R.id.lastPageBtn: // 尾页
			// Jumps to the table's page count unless it is already there. With no result yet,
			// nothing happens.
			if (detailResult != null && detailResult
					.getFieldGroups()
					.get(1)
					.getFields()
					.get(0)
					.getTableData()
					.getPageCount() != currentPage) {
				currentPage = detailResult.getFieldGroups().get(1).getFields()
						.get(0).getTableData().getPageCount();
				refreshPage();
			}
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The list gets the screen height minus the status bar, top bar, function button bar, list
		// header and summary bar.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int left = (int) ((LinearLayout) findViewById(R.id.functionButtonLayout))
				.getHeight();
		int right = (int) ((LinearLayout) findViewById(R.id.summaryLayout))
				.getHeight();
		params.height = AppContext.screenHeight - statusBarHeight
				- topLayout.getHeight() - left - headerLayout.getHeight()
				- right;
		listView.setLayoutParams(params);
	}

}
