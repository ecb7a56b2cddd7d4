/*
 * Shows a paged list of month plans. queryPage sends a MonthList request with Session, PageIndex,
 * PageSize, WhereCol and SortCol, shows progress, and runs LoadListRunnable on a new thread; the
 * handler is built with this activity. showListResult renders listResult into the page field, the
 * page count, a new adapter and the empty view. currentPage is the shared cursor that the paging
 * buttons, search and onResume change before requesting. A search panel opened from the search
 * button takes two inputs and starts a new query from page one.
 */
package com.prinenex.erp.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MonthManagementActivity extends BaseActivity implements OnClickListener{
	
	private Button firstPageButton, prevPageButton, nextPageButton,
			lastPageButton;
	FuctionButton activeMenuButton;
	FuctionButton searchButton;
	TableListResult listResult;
	TableListResult pendingResult;
	private FuctionButton addPlanButton;
	LinearLayout emptyLayout;
	
	private LinearLayout searchPanel;
	LinearLayout tertiaryPanel;
	SearchMenuBean searchMenuOne,searchMenuTwo,searchMenuThree;
	LinearLayout secondaryPanel;
	LinearLayout footerLayout;
	
	private RelativeLayout rootLayout;
	private LinearLayout topBarLayout;
	private LinearLayout pageBarLayout;
	
	/**
	 * Rows per page, always sent as PageSize.
	 */
	private final int pageSize = 20;
	private final int noValue = -1,firstIndex = 0,twoValue=2, threeValue = 3, fourValue = 4;
	MonthListAdapter listAdapter;
	ListView listView;
	private String whereClause = "";
	String sortColumn = "";
	boolean suppressPageChange = false;
	private String serviceUrl;
	private boolean initialLoad = true;
	int currentPage = 1;
	PageToPopupWindow pagePopupWindow;
	EditText pageNumberEdit;
	TextView pageCountView;
	Manager manager;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_monthmanage);
	}
	
	@Override
	protected final void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.lay_root);
		searchPanel = (LinearLayout) findViewById(R.id.layout_search_menu);
		topBarLayout = (LinearLayout) findViewById(R.id.lay_top);
		pageBarLayout = (LinearLayout) findViewById(R.id.lay_page_bar);
		firstPageButton = (Button) findViewById(R.id.but_first_page);
		prevPageButton = (Button) findViewById(R.id.but_prev_page);
		nextPageButton = (Button) findViewById(R.id.but_next_page);
		lastPageButton = (Button) findViewById(R.id.but_last_page);
		pageCountView = (TextView) findViewById(R.id.tv_page_sum_count);
		pageNumberEdit = (EditText) findViewById(R.id.et_input_page);
		listView = (ListView) findViewById(R.id.lv_list);
		searchButton = (FuctionButton) findViewById(R.id.layout_crm_title_ting_v_search);
		addPlanButton = (FuctionButton) findViewById(R.id.lay_add_plan_v);
		emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
	}
	
	@Override
	protected final void initListeners() {
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		
		pageNumberEdit.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pageNumberEdit.getWindowToken(), 0);
		// The page input has its own touch and click listeners, which are defined elsewhere. The
		// keyboard is hidden first so the screen does not open with it showing.
		pageNumberEdit.setOnTouchListener(new EditTextTouchListener(this));
		pageNumberEdit.setOnClickListener(new PageSelectClickListener(this));

		searchPanel.setOnTouchListener(new ConsumeTouchListener(this));
	}
	
	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		serviceUrl = appContext.getServerUrl() + "/mobile/" + "office.asmx";
		
		searchButton.setContent("检    索", R.drawable.searchdialog_copy,
				R.drawable.search_press);
		addPlanButton.setContent("月计划添加", R.drawable.monthaddimg2,
				R.drawable.monthadd2);
		// TopMenuClickListener gets the search panel and button so it can open the panel.
		// activeMenuButton is what onBackPressed uses to close it.
		searchButton.setOnClickListener(new TopMenuClickListener(this,searchPanel,this,searchButton));
		addPlanButton.setOnClickListener(this);
	}
	
	/**
	 * Connects the two search inputs to the confirm and reset listeners, then returns the same
	 * view.
	 */
	static View initSearchView(MonthManagementActivity activity, View view) {
		EditText firstInput = (EditText) view.findViewById(R.id.editTextBalance1);
		EditText secondInput = (EditText) view.findViewById(R.id.editTextBalance2);
		Button confirmButton = (Button) view.findViewById(R.id.btnSearch);
		Button resetButton = (Button) view.findViewById(R.id.btnReset);
		confirmButton.setOnClickListener(new SearchConfirmClickListener(activity, firstInput, secondInput));
		resetButton.setOnClickListener(new ClearInputClickListener(activity, firstInput, secondInput));
		return view;
	}
	
	static void showTip(MonthManagementActivity activity, String text) {
		activity.showMessageDialog(R.layout.info_dialog, R.drawable.no_power_info, text, Gravity.CENTER);
	}
	
	/**
	 * A new search always starts from page 1 and passes the given filter and sort columns.
	 */
	static void searchFromFirstPage(MonthManagementActivity activity, String whereCol, String sortCol) {
		activity.currentPage = 1;
		activity.queryPage(1, activity.pageSize, whereCol, sortCol);
	}
	
	static void showListResult(MonthManagementActivity activity) {
		// Only the displayed number is clamped; currentPage keeps its value. With 5 pages and
		// currentPage 7, the field shows 5. With 0 pages, it shows 1 and "/1".
		int pageCount = activity.listResult.getPageCount();
		int page = activity.currentPage;
		if (page > pageCount) {
			page = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			page = 1;
		}
		// the flag is set only while the page number is written into the input field
		activity.suppressPageChange = true;
		activity.pageNumberEdit.setText(String.valueOf(page));
		activity.suppressPageChange = false;
		activity.pageCountView.setText("/" + pageCount);
		activity.pageNumberEdit.setSelection(String.valueOf(page).length());
		// Each result gets a new adapter over its rows.
		activity.listAdapter = new MonthListAdapter(activity, activity.listResult.getRows(), activity);
		activity.listView.setAdapter(activity.listAdapter);
		if (activity.listResult.getRows().length == 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// The first back press closes an open search menu, and a later one leaves the screen.
		if(activeMenuButton != null && searchPanel.getVisibility() == View.VISIBLE){
			
			activeMenuButton.hideTopMenu();
			activeMenuButton = null;	
		}else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.but_first_page:
			// Every paging button changes currentPage first and then requests it. When the page
			// would not change, no request is sent.
			if (1 != currentPage) {
				currentPage = 1;
				reloadCurrentPage();
			}

			break;

		case R.id.but_prev_page:
			// On page 1, Previous does nothing.
			if (currentPage <= 1) {
				currentPage = 1;
			} else {
				--currentPage;
				reloadCurrentPage();
			}
			break;

		case R.id.but_next_page:
			// Next and Last need a result to know the page count. On page 3 of 3, Next stays on 3.
			if (listResult == null) {
				break;
			}
			if (currentPage >= listResult.getPageCount()) {
				currentPage = listResult.getPageCount();
			} else {
				++currentPage;
				reloadCurrentPage();
			}

			break;

		case R.id.but_last_page:
			if (listResult == null) {
				break;
			}
			if (listResult.getPageCount() != currentPage) {
				currentPage = listResult.getPageCount();
				reloadCurrentPage();
			}
			break;

		case R.id.lay_add_plan_v:
			Intent i=new Intent(MonthManagementActivity.this,MonthPlanAddActivity.class);
			// Before any list has loaded there is no remark to pass, so the add screen is not
			// opened.
			if (listResult == null) {
				break;
			}
			i.putExtra("tag", listResult.getRemark());
			startActivity(i);
			break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requests the current page each time the screen comes back to the foreground, including
		// the first showing and a return from the add screen.
		queryPage(currentPage, sortColumn, whereClause);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	final void loadPage(int page) {
		// Page numbers of 0 or below are ignored.
		if (page > 0) {
			queryPage(page, sortColumn, whereClause);
		}
	}
	
	private void queryPage(int page, String whereCol, String sortCol) {
		this.queryPage(page, pageSize, whereCol, sortCol);
	}
	
	private void queryPage(int pageIndex, int size ,String whereCol, String sortCol) {
		
		List<Param> params = new ArrayList<Param>();

		params.add(new Param("Session", appContext.getLoginResult().getSession()));
		
		Param param = new Param("PageIndex", pageIndex);
		System.out.println("PageIndex:"+pageIndex);
		params.add(param);
		
		param = new Param("PageSize", pageSize);
		System.out.println("PageSize:"+pageSize);
		params.add(param);
		
		param = new Param("WhereCol", whereCol);
		params.add(param);
		
		param = new Param("SortCol", sortCol);
		params.add(param);
		
		Request request = new Request("MonthList", serviceUrl, params, TableListResult.class);
		
		// Progress is shown before the load thread starts; the result comes back through the
		// handler.
		showProgress();
		Thread t = new Thread(new LoadListRunnable(this, request));
		t.start();
		
	}
	
	private void reloadCurrentPage() {
		if(currentPage > 0){
			loadPage(currentPage);
		}
	}
	
	Handler handler = new MonthManagementHandler(this);

}
