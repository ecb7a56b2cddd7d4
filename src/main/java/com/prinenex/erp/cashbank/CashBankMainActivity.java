/*
 * Pages through the rows of the BankMoneyList request, 20 rows at a time, loading each page on a
 * background thread. CashBankMainHandler draws the result by calling refreshList when it receives
 * message 2. The paging buttons change currentPage and then go through refreshPage, reloadPage and
 * loadPage. The day buttons and the filter popup instead call loadPage with their own condition
 * string. The handler and listener classes read and write listResult, currentPage and the year,
 * month and day fields directly, and the list's height is recomputed from the other bars whenever
 * window focus changes.
 */
package com.prinenex.erp.cashbank;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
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
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.DateTimeUtils;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CashBankMainActivity extends BaseActivity implements
		View.OnClickListener {

	TextView pageCountView; // 页码总显示
	EditText pageInput; // 输入框

	private Button backButton; // 顶部返回按钮
	FuctionButton functionButton; // 功能按钮
	private Button firstPageButton; // 首页按钮
	private Button prevPageButton; // 前一页按钮
	private Button nextPageButton; // 后一页按钮
	private Button lastPageButton; // 最后一页按钮

	private Button homeButton; // 主页按钮
	private Button nextDayButton;
	private Button previousDayButton;
	LinearLayout emptyLayout;

	Button dateButton;
	private LinearLayout topLayout; // 上部分布局
	private LinearLayout headerLayout; // 列表区头布局

	FuctionButton topMenu; // 当前打开的主菜单对象引用
	private LinearLayout menuLayout; // 主菜单隐藏显示及点击处理

	ListView listView; // 列表
	CashbankListAdapter adapter; // 列表适配器

	private final int STATE_LOAD = 1;
	private final int STATE_REFRESH = 2;
	private final int STATE_ERROR = 3;

	private Calendar calendar;
	Manager manager; // 发送查询请求

	TableListResult listResult;
	PageToPopupWindow popupWindow; // 页码弹出窗
	private String requestUrl;

	/**
	 * The page last requested, starting at 1. loadPage sets it before the response arrives, and
	 * refreshList clamps only the number it displays, not this field.
	 */
	int currentPage = 1;
	boolean updatingPage = false;
	/**
	 * The day shown on the date button. month is zero-based like Calendar.MONTH, which is why
	 * refreshList adds 1 before formatting.
	 */
	int year;
	int month;
	int day;
	// 查询条件
	String whereCol = "";

	boolean firstLoad = true;

	/**
	 * Built while the activity's fields are set up, so it is bound to the main thread's Looper and
	 * runs load results there.
	 */
	Handler handler = new CashBankMainHandler(this);

	DatePickerDialog.OnDateSetListener dateListener = new CashBankMainDateSetListener(
			this);

	/**
	 * 初始化筛选弹出框中的控件及点击事件
	 * 
	 * @param activity
	 * @param view
	 *            弹出框布局
	 * @return 传入的布局
	 */
	static View setupFilterView(CashBankMainActivity activity, View view) {
		// The search and reset listeners get the same two date buttons and two inputs, so they act
		// on this one popup instance. The popup layout must contain all six ids; a missing one
		// makes findViewById return null, and setting its listener then throws.
		Button startDateButton = (Button) view.findViewById(R.id.startDateBtn);
		Button endDateButton = (Button) view.findViewById(R.id.endDateBtn);
		EditText firstInput = (EditText) view.findViewById(R.id.filterEdit1);
		EditText secondInput = (EditText) view.findViewById(R.id.filterEdit2);
		Button okButton = (Button) view.findViewById(R.id.filterOkBtn);
		Button clearButton = (Button) view.findViewById(R.id.filterClearBtn);
		startDateButton.setOnClickListener(new CashBankMainMessageClickListener(
				activity, startDateButton));
		endDateButton.setOnClickListener(new CashBankMainMessageButtonClickListener(
				activity, endDateButton));
		okButton.setOnClickListener(new CashBankMainSearchClickListener(
				activity, startDateButton, endDateButton, firstInput,
				secondInput));
		clearButton.setOnClickListener(new CashBankMainResetClickListener(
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
		// Page numbers of zero or less are ignored. The request uses the whereCol field, so a
		// condition that was only passed as a loadPage argument is not repeated here.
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
		Log.i("test", "request");
		// Recorded before the request starts, so the paging buttons and refreshList work from the
		// requested page.
		currentPage = targetPage;
		// The request sends the login session, the condition, the page index and a fixed page size
		// of 20 rows.
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult().getSession()));
		params.add(new Param("WhereCol", whereCol));
		params.add(new Param("PageIndex", targetPage));
		params.add(new Param("PageSize", 20));

		Request request = new Request("BankMoneyList", requestUrl, params,
				TableListResult.class);
		// The progress dialog stays open until CashBankMainHandler calls hideProgress, which it
		// does first for every message.
		showProgress();
		Log.i("test", "loading");
		new Thread(new CashBankMainListTask(this, request)).start();
	}

	/**
	 * 更新日期、页码信息及列表
	 */
	static void refreshList(CashBankMainActivity activity) {
		// 更新日期
		String showDate = DateTimeUtils.dayMonthFromat(activity.year,
				activity.month + 1, activity.day);
		// The date shown here comes from the year, month and day fields, so a day chosen with the
		// day buttons appears only once a result is drawn.
		activity.dateButton.setText(showDate);
		// 此时顺便更新当前页数等信息
		int pageCount = activity.listResult.getPageCount();
		// Clamping works on a local copy. Example: page 5 requested with 3 pages shows "5" as "3
		// /3", and a result with 0 pages shows "1 /1".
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
		// A new adapter is built over the result's rows on each refresh instead of the old one
		// being updated.
		activity.adapter = new CashbankListAdapter(activity,
				activity.listResult.getRows(), activity);
		activity.listView.setAdapter(activity.adapter);

		// The empty placeholder is shown only when the page returned no rows.
		if (activity.listResult.getRows().length == 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 按查询条件加载第一页
	 */
	static void loadFirstPage(CashBankMainActivity activity, String whereCol) {
		// Starts the given condition at page 1, for use after a filter changes.
		activity.loadPage(1, whereCol);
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
		setContentView(R.layout.cashbank_list_layout);
	}

	@Override
	protected final void initViews() {
		// These lookups need the content view set by initLayout. dateButton is looked up later, in
		// initData.
		topLayout = (LinearLayout) findViewById(R.id.topPanelBar);
		headerLayout = (LinearLayout) findViewById(R.id.list_header_field_layout);
		listView = (ListView) findViewById(R.id.list_content);
		backButton = (Button) findViewById(R.id.backBtn);
		homeButton = (Button) findViewById(R.id.homeBtn);

		firstPageButton = (Button) findViewById(R.id.firstPageBtn);
		prevPageButton = (Button) findViewById(R.id.prevPageBtn);
		nextPageButton = (Button) findViewById(R.id.nextPageBtn);
		lastPageButton = (Button) findViewById(R.id.lastPageBtn);
		nextDayButton = (Button) findViewById(R.id.nextDayBtn);
		previousDayButton = (Button) findViewById(R.id.previousDayBtn);
		pageCountView = (TextView) findViewById(R.id.pageCountTextView);
		emptyLayout = (LinearLayout) findViewById(R.id.empty);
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
		nextDayButton.setOnClickListener(this);
		previousDayButton.setOnClickListener(this);
		// 过滤页码输入框事件，使其不能处于可编辑状态，只能弹出页码选择框
		pageInput.clearFocus();
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
		pageInput.setOnTouchListener(new CashBankMainInputTouchListener(this));
		pageInput.setOnClickListener(new CashBankMainPagePopupClickListener(
				this));

		// Row clicks go to CashBankMainItemClickListener. Their positions count the header view
		// added in initData as position 0.
		listView.setOnItemClickListener(new CashBankMainItemClickListener(this));
		menuLayout.setOnTouchListener(new CashBankMainNoOpTouchListener(this));

	}

	@Override
	protected final void initData() {

		manager = Manager.getInstance();
		// Every request from this screen goes to the Bank.asmx path under the server URL from
		// appContext.
		requestUrl = appContext.getServerUrl() + "/mobile/Bank.asmx";
		functionButton.setContent(getString(R.string.main_menu), R.drawable.mainmenu,
				R.drawable.mainmenu_pressed);
		functionButton.setOnClickListener(new CashBankMainMenuClickListener(
				this, menuLayout, this, functionButton));
		dateButton = (Button) this.findViewById(R.id.dateBtn);
		// calendar serves only as scratch space for the day buttons. The year, month and day that
		// refreshList shows are read from a separate fresh Calendar below.
		calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		dateButton.setText(sdf.format(calendar.getTime()));
		Calendar dat = Calendar.getInstance();
		year = dat.get(Calendar.YEAR);
		month = dat.get(Calendar.MONTH);
		day = dat.get(Calendar.DAY_OF_MONTH);
		DateTimeUtils.initialDate(this);
		// The title row is added as a ListView header before refreshList sets the first adapter,
		// so it sits above every page.
		LinearLayout headerLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.title_bar, null);
		listView.addHeaderView(headerLayout);// 添加标题
		// 加载数据
		reloadPage(currentPage);
		// The date button gets its listener only after the first page load has been started.
		dateButton.setOnClickListener(new CashBankMainDateClickListener(this));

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
			// Needs a loaded result to know the last page. Example: with 4 pages, page 3 moves to
			// 4 and loads it, while page 4 stays and loads nothing.
			if (listResult != null) {
				if (currentPage >= listResult.getPageCount()) {
					currentPage = listResult.getPageCount();
					return;
				}
				currentPage++;
				refreshPage();
			}
			break;
		case R.id.lastPageBtn: // 尾页
			// Jumps to the result's page count unless it is already there. With no result yet,
			// nothing happens.
			if (listResult != null
					&& listResult.getPageCount() != currentPage) {
				currentPage = listResult.getPageCount();
				refreshPage();
			}
			break;
		case R.id.previousDayBtn:
			// Both days send "date1_1=..." and load page 1; the changed day appears in the date
			// button on the next refresh.
			calendar.setTime(new Date(year - 1900, month, day));
			// java.util.Date counts years from 1900 and months from 0, so the setTime above
			// rebuilds the stored day from the fields.
			String str1 = "date1_1=" + DateTimeUtils.getDataNext(calendar, -1, year);
			// Reading the fields back from calendar after getDataNext makes any change that call
			// made to calendar the new stored day.
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			loadPage(1, str1);
			break;
		case R.id.nextDayBtn:
			// Same steps as the previous-day case, with an offset of 1 instead of -1.
			calendar.setTime(new Date(year - 1900, month, day));
			String str2 = DateTimeUtils.getDataNext(calendar, 1, year);
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			// The date1_1 condition goes only to this request. The whereCol field is unchanged, so
			// the paging buttons later reload with the earlier condition.
			loadPage(1, "date1_1=" + str2);
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The list gets the screen height minus the status bar, top bar, function button bar, list
		// header and date bar. getHeight gives real values only after layout, which this callback
		// follows.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int left = (int) ((LinearLayout) findViewById(R.id.functionButtonLayout))
				.getHeight();
		int right = (int) ((LinearLayout) findViewById(R.id.dateLayout))
				.getHeight();
		params.height = AppContext.screenHeight - statusBarHeight
				- topLayout.getHeight() - left - headerLayout.getHeight()
				- right;
		listView.setLayoutParams(params);
	}

}
