/*
 * Contract list screen with summary and detail tabs, each filled one server page at a time.
 * initData relies on the views bound in initViews, builds the service URL and requests the first
 * summary page. requestList records the page, builds a ContractList request, shows progress and
 * starts a ListLoadTask on a new thread. That task stores the list in result and posts to
 * MainHandler, which calls showList on this activity's thread. Paging buttons, the page-jump popup
 * and the search and sort menus all end in loadPageFiltered, which picks the tab from viewMode.
 */
package com.prinenex.erp.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.enums.EnumClientList;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.DateTimeUtils;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

//主页面，包括汇总表和明细表界面、具体的内容显示在这里展示
public class ContractMainActivity extends BaseActivity implements
		View.OnClickListener {

	// 定义了所有的控件
	private TextView titleView;// 标题
	private Button summaryTab;// 聚合Tab按钮
	private Button detailTab;// 明细Tab按钮
	private Button filterButton;// 筛选按钮
	private Button backButton;// 返回按钮

	// 保存了父容器的引用
	private LinearLayout headerLayout;// 标题头布局
	private LinearLayout filterLayout;// 搜索栏布局
	private LinearLayout footerLayout;// 底部翻页按钮布局
	LinearLayout emptyView;// 数据为空布局
	private RelativeLayout mainLayout;// 数据列表布局
	ListView summaryList;// 聚合表
	ListView detailList;// 明细表

	ContractListAdapter adapter;// 列表Adapter
	/**
	 * ListLoadTask posts here from its worker thread: 0 shows the summary list, 1 the detail list,
	 * -1 a toast.
	 */
	Handler handler = new MainHandler(this);// 主页面的handler
	
	private String serviceUrl;
	Manager manager;// 实例化的管理器用来响应客户端和服务器端的交互

	/**
	 * Null until the first successful load, and replaced only when a load returns a list; showList
	 * and the next and last buttons read its page count.
	 */
	TableListResult result;// 客户端的列表数据结果集

	TextView pageCountView;// 共几页
	
	/**
	 * requestList sends this value as PageSize for both summary and detail requests.
	 */
	private final int summaryPageSize = 20;// 聚合表的分页大小
	private final int detailPageSize = 20;// 明细表的分页大小

	// 返回的状态码的定义
	private final int stateZero = 0;
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	private final int stateFive = 5;// 启动日期控件
	private final int stateSix = 6;
	private final int stateSeven = 7;
	private final int stateEight = 8;
	private final int stateNine = 9;
	private final int stateTen = 10;
	private final int stateEleven = 11;
	private final int stateTwelve = 12;

	// 返回的模式代码定义
	private final int modeZero = 0;
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	private final int modeFour = 4;
	private final int modeEleven = 11;
	private final int modeTwelve = 12;
	private final int modeFourteen = 14;

	// 附加信息代码定义
	private final int noneCode = -1;
	private final int zeroCode = 0;
	private final int oneCode = 1;
	private final int twoCode = 2;
	private final int threeCode = 3;
	private final int fourCode = 4;

	

	private Button firstPageButton;// 首页
	private Button prevPageButton;// 上一页
	private Button nextPageButton;// 下一页
	private Button lastPageButton;// 末尾页
	Button startDateButton;// 开始日期选择
	Button endDateButton;// 结束日期选择
	FuctionButton searchButton;// 检索按钮
	FuctionButton sortButton;// 排序按钮
	EditText pageInput;// 当前页
	EditText nameFilter;
	EditText codeFilter;
	EditText dateFilter;
	EditText amountFilter;

	private LinearLayout menuContainer;// 弹出菜单窗口

	PageToPopupWindow pageJumpPopup;
	private boolean initialized = true;
	String sortClause = "";// 排序字段
	String whereClause = "";// 检索条件

	/**
	 * requestList overwrites this with every request, before the response arrives.
	 */
	int pageIndex = 1;// 当前页

	/**
	 * loadPageFiltered does nothing while this is null; initData sets it to summary.
	 */
	private EnumClientList viewMode = null;

	/**
	 * True only while showList writes the page number into pageInput.
	 */
	boolean updatingPageInput = false;
	FuctionButton topMenu;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.act_main);
	}

	@Override
	protected final void initViews() {
		titleView = (TextView) findViewById(R.id.titleText);
		pageCountView = (TextView) findViewById(R.id.totalPageText);
		mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);
		emptyView = (LinearLayout) findViewById(R.id.emptylayout);
		summaryList = (ListView) findViewById(R.id.list1);
		detailList = (ListView) findViewById(R.id.list2);
		headerLayout = (LinearLayout) findViewById(R.id.headlayout);
		filterLayout = (LinearLayout) findViewById(R.id.filterlayout);
		footerLayout = (LinearLayout) findViewById(R.id.footerlayout);
		summaryTab = (Button) findViewById(R.id.tab_summary);
		summaryTab.setWidth(AppContext.screenWidth + 5);
		detailTab = (Button) findViewById(R.id.tab_detail);
		backButton = (Button) findViewById(R.id.backlistbutton);
		filterButton = (Button) findViewById(R.id.filterbutton);
		firstPageButton = (Button) findViewById(R.id.firstpagebutton);
		prevPageButton = (Button) findViewById(R.id.prevpagebutton);
		nextPageButton = (Button) findViewById(R.id.nextpagebutton);
		lastPageButton = (Button) findViewById(R.id.lastpagebutton);
		searchButton = (FuctionButton) findViewById(R.id.searchbutton);
		sortButton = (FuctionButton) findViewById(R.id.sortbutton);
		menuContainer = (LinearLayout) findViewById(R.id.menu_container);
		DateTimeUtils.initialDate(this);
		pageInput = (EditText) findViewById(R.id.currentpage);

	}

	@Override
	protected final void initListeners() {
		summaryTab.setOnClickListener(this);
		detailTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		// Clears focus and hides the soft keyboard at start, so the page field does not open it.
		pageInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
		pageInput.setOnTouchListener(new FieldTouchListener(this));
		pageInput.setOnClickListener(new PageJumpClickListener(this));
		// Both top menus open in menuContainer, and touches on it are consumed there.
		menuContainer.setOnTouchListener(new BlockTouchListener(this));

	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		// Every list request from this screen is posted to this URL.
		serviceUrl = appContext.getServerUrl() + "/mobile/sale.asmx";
		titleView.setText(getString(R.string.left_menu_contract));
		searchButton.setContent("检索", R.drawable.mainform_search_btn_normal,
				R.drawable.mainform_search_btn_selected);
		sortButton.setContent("排序", R.drawable.mainform_sort_btn_normal,
				R.drawable.mainform_sort_btn_selected);
		searchButton.setOnClickListener(new TopMenuClickListener(this,
				menuContainer, R.layout.main_search_menu, this, searchButton));
		sortButton.setOnClickListener(new TopMenuClickListener(this,
				menuContainer, R.layout.main_sort_menu, this, sortButton));
		
		Intent intent = getIntent();
		// getStringExtra returns null when the launching Intent has no "where" extra, and that
		// null is then sent as WhereCol.
		whereClause = intent.getStringExtra("where");
		viewMode = EnumClientList.summary;
		// First load is summary, page 1, with no sort.
		requestPage(false, pageIndex);

	}

	// 初始化检索菜单中的控件
	View initSearchMenu(View view) {
		// The fields read by ClearFieldsListener and the search listener are assigned here, so
		// they stay null until a search menu has been set up.
		nameFilter = (EditText) view.findViewById(R.id.etPact);
		codeFilter = (EditText) view.findViewById(R.id.etPactCode);
		dateFilter = (EditText) view.findViewById(R.id.etMoney1);
		amountFilter = (EditText) view.findViewById(R.id.etMoney2);
		startDateButton = (Button) view.findViewById(R.id.etDate1);
		endDateButton = (Button) view.findViewById(R.id.etDate2);
		startDateButton.setOnClickListener(new StartDateClickListener(this));
		endDateButton.setOnClickListener(new EndDateClickListener(this));
		((Button) view.findViewById(R.id.btnSearch))
				.setOnClickListener(new SearchConditionClickListener(this));
		((Button) view.findViewById(R.id.btnClean))
				.setOnClickListener(new ClearFieldsListener(this));
		return view;
	}

	// 初始化排序菜单中的按钮，标签前的+/-对应当前的排序方向
	View initSortMenu(View view) {
		Button subjectButton = (Button) view.findViewById(R.id.btnNameAsc);
		Button numberButton = (Button) view.findViewById(R.id.btnCodeAsc);
		Button dateButton = (Button) view.findViewById(R.id.btnDateAsc);
		FilterToggleClickListener listener = new FilterToggleClickListener(this);
		// Each tag starts with "+" when the AppConstants flag is true and "-" when false, and the
		// background matches: sort_down for true, sort_up for false.
		subjectButton.setTag(AppConstants.htzt ? "+合同主题" : "-合同主题");
		subjectButton.setBackgroundResource(AppConstants.htzt ? R.drawable.sort_down
				: R.drawable.sort_up);
		numberButton.setTag(AppConstants.htbh ? "+合同编号" : "-合同编号");
		numberButton.setBackgroundResource(AppConstants.htbh ? R.drawable.sort_down
				: R.drawable.sort_up);
		dateButton.setTag(AppConstants.qdrq ? "+签订日期" : "-签订日期");
		dateButton.setBackgroundResource(AppConstants.qdrq ? R.drawable.sort_down
				: R.drawable.sort_up);
		subjectButton.setOnClickListener(listener);
		numberButton.setOnClickListener(listener);
		dateButton.setOnClickListener(listener);
		return view;
	}

	void showMessage(String message) {
		showMessageDialog(R.layout.info_dialog, R.drawable.no_power_info, message, Gravity.CENTER);
	}

	void searchFirstPage(String where, String sort) {
		// The given filters are sent only with this request; whereClause and sortClause are not
		// changed, so later paging uses the stored clauses.
		loadPageFiltered(1, where, sort);
	}

	// 显示加载完成的列表数据和页码
	void showList(boolean isExpiring) {
		// Clamps the shown page: with pageIndex 5 and 3 pages it shows 3 of 3; with 0 or 1 page it
		// shows 1 of 1. The pageIndex field itself is left as it is.
		int totalPages = result.getPageCount();// 共几页
		int index = pageIndex;// 当前页
		if (index > totalPages)
			index = totalPages;
		if (totalPages <= 1) {
			index = 1;
			totalPages = 1;
		}
		updatingPageInput = true;
		pageInput.setText(String.valueOf(index));
		updatingPageInput = false;
		pageCountView.setText("/" + totalPages);
		// Puts the cursor after the page number.
		pageInput.setSelection(String.valueOf(index).length());

		// A new adapter is built for each load; isExpiring false fills the summary list and true
		// fills the detail list.
		adapter = new ContractListAdapter(this, result.getRows(), this,
				isExpiring);
		if (!isExpiring) {
			summaryList.setAdapter(adapter);
		} else {
			detailList.setAdapter(adapter);
		}
		// The empty layout is shown only when the loaded page has no rows.
		if (result.getRows().length == 0)
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// 如果显示筛选菜单时，要先隐藏筛选菜单
		if (topMenu != null && menuContainer.getVisibility() == View.VISIBLE) {
			// The first back press only closes the open menu; the next one leaves the screen.
			topMenu.hideTopMenu();
			topMenu = null;
		} else {
			// 再按就直接结束
			super.onBackPressed();
		}
	}

	// 单击事件处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_detail:
			switchMode(EnumClientList.detail);
			break;
		case R.id.tab_summary:
			switchMode(EnumClientList.summary);
			break;
		case R.id.backlistbutton:
			this.onBackPressed();
			break;
		case R.id.filterbutton:
			finishToMain();
			break;
		case R.id.firstpagebutton:
			// loadPage sets pageIndex through requestList, so no assignment is needed here.
			if (1 != pageIndex) {
				loadPage(1);
			}
			break;
		case R.id.prevpagebutton:
			if (pageIndex > 1) {
				// The page is decremented before loading: from page 3 it loads 2, and on page 1
				// nothing loads.
				pageIndex--;
				loadPage(pageIndex);
			} else {
				pageIndex = 1;
			}
			break;
		case R.id.nextpagebutton:
			// Bounded by the page count of the last loaded result: on page 3 of 3 nothing loads
			// and pageIndex stays 3.
			if (pageIndex < result.getPageCount()) {
				pageIndex++;
				loadPage(pageIndex);
			} else {
				pageIndex = result.getPageCount();
			}
			break;
		case R.id.lastpagebutton:
			if (result.getPageCount() != pageIndex) {
				pageIndex = result.getPageCount();
				loadPage(pageIndex);
			}
			break;
		}

	}

	// 重写方法，窗口焦点改变时
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 列表区域的高度为屏幕剩余的高度
		ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
		LinearLayout searchlayout = (LinearLayout) findViewById(R.id.searchfilterlayout);
		int searchLayoutHeight = searchlayout.getHeight();

		lp.height = AppContext.screenHeight - statusBarHeight
				- headerLayout.getHeight() - filterLayout.getHeight()
				- searchLayoutHeight - footerLayout.getHeight();
		mainLayout.setLayoutParams(lp);
	}
	
	private void switchMode(EnumClientList mode) {
		// Tapping the tab already shown does nothing; a switch always reloads page 1 with the
		// stored where clause and no sort.
		if (mode != viewMode) {
			switch (mode) {
			case summary:
				summaryList.setVisibility(View.VISIBLE);
				detailList.setVisibility(View.GONE);
				summaryTab.setBackgroundResource(R.drawable.btn_left_selected);
				detailTab.setBackgroundResource(R.drawable.btn_right_normal);
				summaryTab.setTextColor(0xff3f869d);
				detailTab.setTextColor(0xff000000);

				requestPage(false, 1);

				break;
			case detail:
				summaryList.setVisibility(View.GONE);
				detailList.setVisibility(View.VISIBLE);
				summaryTab.setBackgroundResource(R.drawable.btn_left_normal);
				detailTab.setBackgroundResource(R.drawable.btn_right_selected);
				detailTab.setTextColor(0xff3f869d);
				summaryTab.setTextColor(0xff000000);

				requestPage(true, 1);
				break;
			default:
				break;
			}
			// Set after the request is started; requestPage does not read viewMode.
			viewMode = mode;
		}
	}

	void loadPage(int page) {
		loadPageFiltered(page, whereClause, sortClause);

	}

	void loadPageFiltered(int page, String where, String sort) {
		if (EnumClientList.summary == viewMode)
			requestList(false, page, where, sort);
		else if (EnumClientList.detail == viewMode)
			requestList(true, page, where, sort);
	}

	private void requestPage(boolean isExpiring, int pageIndex) {
		// Sends null as SortCol, so sortClause is not applied here.
		requestList(isExpiring, pageIndex, whereClause, null);
	}

	private void requestList(final boolean isExpiring, int pageIndex,
			final String where, final String sort) {
		// If the load fails, pageIndex stays at the requested page.
		this.pageIndex = pageIndex;

		List<Param> params = new ArrayList<Param>();
		// Requires a completed login, because the session comes from the login result.
		params.add(new Param("Session", appContext.getLoginResult()
				.getSession()));
		params.add(new Param("isExpiring", isExpiring));
		params.add(new Param("WhereCol", where));
		params.add(new Param("SortCol", sort));
		params.add(new Param("PageIndex", pageIndex));
		params.add(new Param("PageSize", summaryPageSize));
		
		Request request = new Request("ContractList", serviceUrl, params,
				TableListResult.class);
		// MainHandler hides this progress indicator for every message it gets, whether the load
		// succeeded or failed.
		showProgress();
		Thread t = new Thread(new ListLoadTask(this, request, isExpiring));
		t.start();
	}

}
