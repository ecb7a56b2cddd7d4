/*
 * Shows the receivable plan list one page of 20 rows at a time, loaded from the PayBackList
 * service on a worker thread. Every list request goes through requestList, which records the
 * requested page in pageIndex. updateList then copies pageResult to tableData and redraws the rows
 * and the page counter. searchCondition and sortField hold the current filter and sort, and the
 * paging buttons reuse them. The filter and sort buttons each get a MenuButtonClickListener with
 * their menu layout, and makeFilterMenu and makeExtraMenu wire those menus.
 */
package com.prinenex.erp.receivable;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.DateTimeUtils;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款计划列表：PayBackList分页（每页20条），带筛选菜单和排序菜单
 */
public class ReceivablesMainActivity extends BaseActivity implements View.OnClickListener {

	Handler handler = new MainHandler(this);
	AppContext app;
	Manager listManager;
	/**
	 * Service address for list requests. initData sets it to Bank.asmx, and loadWithQuery may
	 * replace it.
	 */
	String url;

	TableListResult pageResult; // 本次加载的结果
	TableListResult tableData; // 列表显示的结果
	TableListResult searchResult; // 收款方式检索结果
	SearchMenuBean[] menuBeans; // 收款方式选项
	SearchMenuBean selectedPayer;
	SearchMenuBean selectedPaymentType;

	EditText phoneInput;
	EditText minMoneyInput;
	EditText maxMoneyInput;
	Button startDateInput;
	Button endDateInput;
	/**
	 * messageObject and alternateMessageObject refer to the same two buttons as startDateInput and
	 * endDateInput; makeFilterMenu assigns all four together.
	 */
	Button messageObject; // 开始日期按钮
	Button alternateMessageObject; // 结束日期按钮
	EditText pageInput;
	PageToPopupWindow popupWindow;

	String queryString = "";
	String searchCondition; // 检索条件
	String sortField; // 排序字段

	FuctionButton selectedButton; // 当前打开菜单的按钮
	FuctionButton topMenu; // 筛选按钮
	FuctionButton topMenuButton; // 排序按钮

	private TextView pageCountView;
	private ListView listView;
	private LinearLayout emptyView;
	private LinearLayout menuContainer;
	private Button backButton, homeButton, firstPageButton, prevPageButton, nextPageButton, lastPageButton;
	/**
	 * The page last requested, set by requestList before the reply arrives. The paging buttons
	 * compare against it.
	 */
	private int pageIndex = 1;

	// 回款类型，-1为全部
	private final SearchMenuBean[] paymentTypes = {new SearchMenuBean("全部", -1, ""),
			new SearchMenuBean("未回款", 0, ""), new SearchMenuBean("已回款", 1, "")};

	/**
	 * 绑定收款方式选项，位置与beans一一对应
	 */
	static void bindSearchMenu(ReceivablesMainActivity activity, SearchMenuBean[] beans, Spinner spinner) {
		// Spinner positions follow the beans array one to one, so a selected position indexes
		// beans directly.
		ArrayAdapter<SearchMenuBean> adapter = new ArrayAdapter<SearchMenuBean>(activity,
				android.R.layout.simple_spinner_item, beans);
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new PayerSelectListener(activity, beans));
	}

	// 初始化筛选菜单
	View makeFilterMenu(View view) {
		Button payerButton = (Button) view.findViewById(R.id.recv_payer_btn);
		Spinner payerSpinner = (Spinner) view.findViewById(R.id.recv_payer_spinner);
		Spinner typeSpinner = (Spinner) view.findViewById(R.id.recv_type_spinner);
		phoneInput = (EditText) view.findViewById(R.id.recv_phone);
		minMoneyInput = (EditText) view.findViewById(R.id.recv_money1);
		maxMoneyInput = (EditText) view.findViewById(R.id.recv_money2);
		startDateInput = (Button) view.findViewById(R.id.recv_date1);
		endDateInput = (Button) view.findViewById(R.id.recv_date2);
		messageObject = startDateInput;
		alternateMessageObject = endDateInput;
		payerButton.setOnClickListener(new SearchClickListener(this, payerButton, payerSpinner));
		ArrayAdapter<SearchMenuBean> adapter = new ArrayAdapter<SearchMenuBean>(this,
				android.R.layout.simple_spinner_item, paymentTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setOnItemSelectedListener(new PaymentTypeSelectListener(this, paymentTypes));
		// Starts at the first entry, the all-types option, until the spinner reports a selection.
		selectedPaymentType = paymentTypes[0];
		startDateInput.setOnClickListener(new SendMessageClickListener(this));
		endDateInput.setOnClickListener(new SendAlternateMessageClickListener(this));
		((Button) view.findViewById(R.id.recv_query_btn)).setOnClickListener(new QueryClickListener(this));
		((Button) view.findViewById(R.id.recv_reset_btn)).setOnClickListener(
				new ResetClickListener(this, payerButton, payerSpinner, typeSpinner, paymentTypes));
		return view;
	}

	// 初始化排序菜单，标签前的+/-对应当前的排序方向
	View makeExtraMenu(View view) {
		FilterToggleClickListener listener = new FilterToggleClickListener(this);
		setSortButton((Button) view.findViewById(R.id.recv_sort_ysrq), "应收日期", AppConstants.ysrq, listener);
		setSortButton((Button) view.findViewById(R.id.recv_sort_dzrq), "到账日期", AppConstants.dzrq, listener);
		setSortButton((Button) view.findViewById(R.id.recv_sort_skje), "收款金额", AppConstants.skje, listener);
		setSortButton((Button) view.findViewById(R.id.recv_sort_ddbh), "底单编号", AppConstants.ddbh, listener);
		setSortButton((Button) view.findViewById(R.id.recv_sort_hkzt), "回款状态", AppConstants.hkzt, listener);
		return view;
	}

	private void setSortButton(Button button, String name, boolean plus, FilterToggleClickListener listener) {
		// The same boolean picks both the tag's sign and the add or reduce background, so the two
		// always agree.
		button.setTag((plus ? "+" : "-") + name);
		button.setBackgroundResource(plus ? R.drawable.menu_layer_add : R.drawable.menu_layer_reduce);
		button.setOnClickListener(listener);
	}

	void showPrompt(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	void loadPage(int page) {
		// Paging keeps the stored filter and sort.
		requestList(page, searchCondition, sortField);
	}

	// 按新条件从第一页加载
	void loadWithQuery(String where, String serviceUrl) {
		// Storing the condition and the service address makes later paging use them.
		searchCondition = where;
		url = serviceUrl;
		requestList(1, where, sortField);
	}

	/**
	 * Unlike loadWithQuery, this method stores neither argument, so later paging goes back to
	 * searchCondition and sortField.
	 */
	void loadTableData(String where, String sort) {
		requestList(1, where, sort);
	}

	// 获取收款方式选项，结果发给callback
	void fetchSearchData(Handler callback) {
		List<Param> params = new ArrayList<Param>();
		// getLoginResult() is dereferenced directly, so a login must exist before this call.
		params.add(new Param("Session", app.getLoginResult().getSession()));
		params.add(new Param("SearchID", "3"));
		params.add(new Param("InitValue", "0"));
		params.add(new Param("InitText", ""));
		Request request = new Request("GetSearchData", app.getServerUrl() + "/mobile/Search.asmx",
				params, TableListResult.class);
		// The progress indicator is shown before the worker thread starts. SearchDataRunnable is
		// given both the request and callback.
		showProgress();
		new Thread(new SearchDataRunnable(this, request, callback)).start();
	}

	private void requestList(int page, String where, String sort) {
		// pageIndex changes before the request runs, so it holds the requested page while loading
		// and also if the request fails.
		pageIndex = page;
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", app.getLoginResult().getSession()));
		params.add(new Param("WhereCol", where));
		params.add(new Param("SortCol", sort));
		params.add(new Param("PageIndex", page));
		// Page size is fixed at 20 rows.
		params.add(new Param("PageSize", 20));
		Request request = new Request("PayBackList", url, params, TableListResult.class);
		showProgress();
		new Thread(new LoadListRunnable(this, request, false)).start();
	}

	// 显示加载完成的列表数据和页码
	void updateList(boolean bold) {
		// The page just loaded becomes the displayed one.
		tableData = pageResult;
		int totalPages = tableData.getPageCount();
		int index = pageIndex;
		// The shown page is clamped without changing pageIndex. With pageIndex 5 and 3 pages it
		// shows "3" and "/3"; with 0 or 1 pages it shows "1" and "/1".
		if (index > totalPages)
			index = totalPages;
		if (totalPages <= 1) {
			index = 1;
			totalPages = 1;
		}
		pageInput.setText(String.valueOf(index));
		pageCountView.setText("/" + totalPages);
		listView.setAdapter(new ReceivablesAdapter(this, tableData.getRows(), this, bold));
		// The empty placeholder is shown only when the page has no rows.
		emptyView.setVisibility(tableData.getRows().length == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.receivable_main);
	}

	@Override
	protected final void initViews() {
		backButton = (Button) findViewById(R.id.recv_back_btn);
		homeButton = (Button) findViewById(R.id.recv_home_btn);
		topMenu = (FuctionButton) findViewById(R.id.filter_btn);
		topMenuButton = (FuctionButton) findViewById(R.id.extra_btn);
		menuContainer = (LinearLayout) findViewById(R.id.recv_menu_container);
		listView = (ListView) findViewById(R.id.recv_list);
		emptyView = (LinearLayout) findViewById(R.id.recv_empty);
		firstPageButton = (Button) findViewById(R.id.recv_first_btn);
		prevPageButton = (Button) findViewById(R.id.recv_prev_btn);
		nextPageButton = (Button) findViewById(R.id.recv_next_btn);
		lastPageButton = (Button) findViewById(R.id.recv_last_btn);
		pageInput = (EditText) findViewById(R.id.recv_page_input);
		pageCountView = (TextView) findViewById(R.id.recv_page_count);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		// Clearing focus and hiding the keyboard keeps the page field from raising the keyboard
		// when the screen opens.
		pageInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
		pageInput.setOnTouchListener(new InputTouchListener(this));
		pageInput.setOnClickListener(new PopupClickListener(this));
		menuContainer.setOnTouchListener(new NoOpTouchListener(this));
	}

	@Override
	protected final void initData() {
		app = appContext;
		listManager = Manager.getInstance();
		// Default service address; loadWithQuery can replace it.
		url = app.getServerUrl() + "/mobile/Bank.asmx";
		topMenu.setContent("筛选", R.drawable.function_search, R.drawable.function_search_d);
		topMenuButton.setContent("排序", R.drawable.function_sort, R.drawable.function_sort_d);
		topMenu.setOnClickListener(new MenuButtonClickListener(this, menuContainer,
				R.layout.receivable_search_menu, this, topMenu));
		topMenuButton.setOnClickListener(new MenuButtonClickListener(this, menuContainer,
				R.layout.receivable_sort_menu, this, topMenuButton));
		// Sets DateTimeUtils' shared picker date to today before the date buttons can open a
		// picker.
		DateTimeUtils.initialDate(this);
		// The initial filter comes from the launching intent's "where" extra and may be null. The
		// first request has no sort.
		searchCondition = getIntent().getStringExtra("where");
		requestList(1, searchCondition, null);
	}

	@Override
	public void onBackPressed() {
		// 显示菜单时先隐藏菜单
		if (selectedButton != null && menuContainer.getVisibility() == View.VISIBLE) {
			selectedButton.hideTopMenu();
			selectedButton = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recv_back_btn:
			onBackPressed();
			break;
		case R.id.recv_home_btn:
			finishToMain();
			break;
		case R.id.recv_first_btn:
			// Each paging button loads only when the move would change the page. Next and last
			// also need a loaded result; on page 3 of 3, next does nothing.
			if (pageIndex != 1)
				loadPage(1);
			break;
		case R.id.recv_prev_btn:
			if (pageIndex > 1)
				loadPage(pageIndex - 1);
			break;
		case R.id.recv_next_btn:
			if (pageResult != null && pageIndex < pageResult.getPageCount())
				loadPage(pageIndex + 1);
			break;
		case R.id.recv_last_btn:
			// The pageCount > 0 check stops last from requesting page 0 when the result is empty.
			if (pageResult != null && pageResult.getPageCount() > 0 && pageIndex != pageResult.getPageCount())
				loadPage(pageResult.getPageCount());
			break;
		}
	}
}
