/*
 * Shows a paged customer list in a summary mode and a detail mode, loaded from the server's
 * CustomList call on a background thread. fetchList builds each request from the session, the mode
 * flag, the shared searchColumns and sortColumns strings and a page index, then hands it to
 * CustomListLoadTask. showListResult draws whatever summaryResult holds: it sets the page label,
 * picks the add-button listener from the remark and attaches a fresh adapter to the list of the
 * chosen mode. The search and sort popups are built from summaryResult's where and sort columns,
 * so a result must be loaded before they open. Changing mode clears the filter and sort strings,
 * and onResume reloads the current page each time the screen returns.
 */
package com.prinenex.erp.custom;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.WhereCol;
import com.prinenex.erp.global.enums.EnumClientList;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMainActivity extends BaseActivity implements View.OnClickListener {
	
	int menuZero = 0;
	int menuOne = 1;
	int menuTwo = 2;
	int menuThree = 3;
	int menuFour = 4;
	int menuFive = 5;
	int menuSix = 6;
	int menuSeven = 7;
	int menuEight = 8;
	int menuNine = 9;
	
	int codeZero = 0;
	int codeOne = 1;
	int codeTwo = 2;
	int codeThree = 3;
	int codeFour = 4;
	int codeFive = 5;
	int codeSix = 6;
	int codeSeven = 7;
	int codeEight = 8;
	int codeNine = 9;
	int codeTen = 10;
	int codeEleven = 11;
	int codeTwelve = 12;
	int codeThirteen = 13;
	int codeFourteen = 14;
	int codeFifteen = 15;
	
	private int codeSixteen = 16;
	private int codeSeventeen = 17;
	 //每页数目 
	private final int pageSize = 20;
	private final int maxPageSize = 20;
	
	private final int flagNone = -1;
	private final int flagZero = 0;
	private final int flagOne = 1;
	private final int flagTwo = 2;
	private final int flagThree = 3;
	private final int flagFour = 4;
	
	private RelativeLayout contentLayout;
	private LinearLayout topBarLayout;
	private LinearLayout bottomLayout;
	
	private LinearLayout footerLayout;
	
	private Button summaryButton; 
	private Button detailButton;
	
	private Button backButton;  //返回
	private Button menuButton;  //功能菜单
	
	private Button firstPageButton;  //首页
	private Button prevPageButton;  //上一页
	private Button nextPageButton;  //下一页
	private Button lastPageButton;  //尾页
	
	/**
	 * Holds the function button whose menu is open; onBackPressed hides that menu and resets this
	 * to null.
	 */
	FuctionButton topMenu; //记录点击的上拉
	FuctionButton addButton; //下拉菜单
	FuctionButton searchButton;
	FuctionButton sortButton;
	
	LinearLayout topMenuLayout;
	CustomMainAdapter listAdapter;
	PageToPopupWindow popupWindow;
	
	LinearLayout sortFilterLayout;
	LinearLayout sortFilterLayout1;
	LinearLayout sortFilterLayout2;
	SearchMenuBean sortMenuBean;
	SearchMenuBean sortMenuBean1;
	SearchMenuBean sortMenuBean2;
	
	ListView generalListView;
	ListView detailListView;
	String serverUrl;
	Manager manager;
	TableListResult summaryResult;
	TableListResult detailResult;
	TextView pageLabel; //页码
	EditText pageEdit; //页面编辑
	LinearLayout emptyLayout;
	
	/**
	 * Every fetch sends these two strings unchanged as WhereCol and SortCol, so they stay in force
	 * across paging until switchMode clears them.
	 */
	String       searchColumns = ""; //搜索后过滤条件，为调用net用
	String       sortColumns = "";   //排序
	/**
	 * True only while showListResult writes the page number, so that write can be told apart from
	 * typing.
	 */
	boolean suppressPageListener = false;  //页面编辑显示
	private boolean firstLoad = true;
	
	/**
	 * One-based page in use; fetchList overwrites it with the requested page before the response
	 * arrives, and the paging buttons clamp it against the last result's page count.
	 */
	int pageIndex = 1;
	/**
	 * Null until initData sets summary; switchMode compares against it, so a tap on the tab
	 * already shown does nothing.
	 */
	private EnumClientList listMode = null;
	Handler uiHandler = new CustomMainHandler(this);
	
	/**
	 * Both add-menu buttons share one AddCustomClickListener; the view passed in is returned
	 * unchanged.
	 */
	static View initAddMenu(CustomMainActivity activity, View view) {
		Button firstItemButton = (Button) view.findViewById(R.id.btnPerson);
		Button secondItemButton = (Button) view.findViewById(R.id.btnEnterprise);
		AddCustomClickListener listener = new AddCustomClickListener(activity);
		firstItemButton.setOnClickListener(listener);
		secondItemButton.setOnClickListener(listener);
		return view;
	}
	
	/**
	 * Pages of zero or less are ignored, so a page count of 0 never triggers a request.
	 */
	private void reloadPage(int paramInt){
		if (0 < paramInt) {
			loadList(paramInt, searchColumns, sortColumns);
		}
	}
	
	/**
	 * The mode comes from listMode; when it is null neither branch runs and nothing is fetched.
	 */
	final void loadList( int paramInt, String where, String sort) {
		if (EnumClientList.summary  == listMode){
			fetchList(true,  paramInt, where, sort);
		}else if (EnumClientList.detail == listMode){
			fetchList(false,paramInt, where, sort);
		}
	}
	
	/**
	 * Package-level route to the private reloadPage, so the positive-page check still applies.
	 */
	static void requestPage(CustomMainActivity activity, int page) {
		activity.reloadPage(page);
	}
	
	static void showTip(CustomMainActivity activity, String text) {
		activity.showMessageDialog(R.layout.info_dialog, R.drawable.no_power_info, text, Gravity.CENTER);
	}
	
	/**
	 * Always starts at page 1, because a new filter or sort can change the number of pages.
	 */
	static void searchFirstPage(CustomMainActivity activity, String where, String sort) {
		activity.loadList(1, where, sort);
	}
	
	/**
	 * Reads summaryResult in both modes; isGeneral only picks which ListView receives the adapter
	 * and is passed on to it. Example: pageIndex 5 with pageCount 3 shows 3 and "/3"; pageCount 0
	 * first clamps the page to 0, then the next check shows 1 and "/1". pageIndex itself is not
	 * changed here.
	 */
	static void showListResult(CustomMainActivity activity, boolean isGeneral) {
		int pageCount = activity.summaryResult.getPageCount();
		int page = activity.pageIndex;
		if (page > pageCount) {
			page = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			page = 1;
		}
		// keeps the page edit listener from reacting to this text change
		activity.suppressPageListener = true;
		activity.pageEdit.setText(String.valueOf(page));
		activity.suppressPageListener = false;
		activity.pageLabel.setText("/" + pageCount);
		// Puts the cursor after the digits, so typing appends to the shown page.
		activity.pageEdit.setSelection(String.valueOf(page).length());
		// A remark of "0" gives the add button a NoPermissionClickListener; any other remark
		// restores the popup menu listener that initData installed.
		if (activity.summaryResult.getRemark().equals("0")) {
			activity.addButton.setOnClickListener(new NoPermissionClickListener(activity));
		} else {
			activity.addButton.setOnClickListener(new FunctionButtonClickListener(activity, activity.topMenuLayout, R.layout.orderlist_items_sort, activity, activity.addButton));
		}
		// A new adapter is built on every load, so listAdapter always wraps the latest rows and
		// columns.
		activity.listAdapter = new CustomMainAdapter(activity, activity.summaryResult.getRows(), activity.summaryResult.getCols(), activity, isGeneral);
		if (isGeneral) {
			activity.generalListView.setAdapter(activity.listAdapter);
		} else {
			activity.detailListView.setAdapter(activity.listAdapter);
		}
		// No rows shows the empty placeholder in place of the list.
		if (activity.summaryResult.getRows().length == 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Ignores the tab already shown; otherwise clears filter and sort, swaps list visibility and
	 * tab styling, and loads page 1 of the new mode. fetchList takes the mode from its argument,
	 * so updating listMode after loadData does not affect the request.
	 */
	private void switchMode( EnumClientList clientList) {
		if (clientList != listMode) {
			// loadData reads these fields, so they must be cleared before the new mode loads.
			this.sortColumns = "";
			this.searchColumns = "";
		
		switch (clientList) {
		case summary: 
			this.generalListView.setVisibility(View.VISIBLE);
			this.detailListView.setVisibility(View.GONE);
			this.summaryButton.setBackgroundResource(R.drawable.mail_list_tab_selected_left);
			this.detailButton.setBackgroundResource(R.drawable.detail);
			// The selected and unselected text colors trade places between the two cases.
			this.summaryButton.setTextColor(-12613987);
			this.detailButton.setTextColor(-16777216);
			loadData(true);
			break;
		case detail: 
			this.generalListView.setVisibility(View.GONE);
			this.detailListView.setVisibility(View.VISIBLE);
			this.summaryButton.setBackgroundResource(R.drawable.mail_list_tab_left);
			this.detailButton.setBackgroundResource(R.drawable.detail_clicked);
			this.detailButton.setTextColor(-12613987);
			this.summaryButton.setTextColor(-16777216);
			loadData(false);
			break;
		}
		this.listMode = clientList;
		}
	}
	
	  /**
	   * Values sort, sort1, ly, jz and trade produce a bean with an extra key of "tel." plus the
	   * value; any other value uses the three-argument constructor. paramInt is the spinner group,
	   * 0, 1 or 2 as passed by initSearchMenu.
	   */
	  private static void addSearchItem( List<SearchMenuBean> paramList, String paramString1, int paramInt, String paramString2)
	  {
	    if (paramString2.equals("sort")){
	    	paramList.add(new SearchMenuBean(paramString1, "tel.sort", paramInt, paramString2));
	    }else if (paramString2.equals("sort1")){
	    	paramList.add(new SearchMenuBean(paramString1, "tel.sort1", paramInt, paramString2));
	    }else if (paramString2.equals("ly")){
	    	paramList.add(new SearchMenuBean(paramString1, "tel.ly", paramInt, paramString2));
	    }else if(paramString2.equals("jz")){
	    	paramList.add(new SearchMenuBean(paramString1, "tel.jz", paramInt, paramString2));
	    }else if (paramString2.equals("trade")){
	    	paramList.add(new SearchMenuBean(paramString1, "tel.trade", paramInt, paramString2));
	    }  else{
	    	
	    paramList.add(new SearchMenuBean(paramString1, paramInt, paramString2));	
	    }
	    
	  }
	  /**
	   * Always page 1 with the current filter and sort.
	   */
	  private void loadData(boolean paramBoolean){
		  fetchList(paramBoolean, 1, searchColumns, sortColumns);
	  }
	  
	  /**
	   * pageIndex is set before the request is sent, so the paging buttons and page label work
	   * from the requested page. The request uses a fixed page size of 20, progress is shown, and
	   * the network call runs on a new thread; the task also receives the mode flag.
	   */
	  private void fetchList( boolean paramBoolean, int paramInt, String where, String sort) {
		  pageIndex =paramInt;
		    List<Param> localList = new ArrayList<Param>();
		    Log.i("test", "------app----"+appContext);
		    // Needs appContext to already hold a login result for the session value.
		    localList.add(new Param("Session",this.appContext.getLoginResult().getSession()));
		    localList.add(new Param("IsGeneral", paramBoolean));
		    localList.add(new Param("WhereCol", where));
		    localList.add(new Param("SortCol", sort));
		    localList.add(new Param("PageIndex", paramInt));
		    localList.add(new Param("PageSize", pageSize));
		    Request localRequest = new Request("CustomList", this.serverUrl, localList, TableListResult.class);
		    showProgress();
		    
		    new Thread( new CustomListLoadTask(this,localRequest,paramBoolean)).start();
	 }
	  
	 /**
	  * Each spinner gets its own adapter over the bean array, so every row shows the bean's
	  * toString, and its selection listener gets that same array, so spinner positions line up
	  * with array indexes.
	  */
	 final void bindSpinner(SearchMenuBean[] paramArrayOfSearchMenuBean, Spinner paramSpinner){
		 ArrayAdapter localArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, paramArrayOfSearchMenuBean);
		 localArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		    paramSpinner.setAdapter(localArrayAdapter);
		    paramSpinner.setOnItemSelectedListener(new SearchMenuSelectedListener(this,paramArrayOfSearchMenuBean));
	 }
	 
	/**
	 * Splits the server's where columns across three spinners by testing each column value against
	 * a fixed comma-separated list, then hides any group that ends up empty and wires the search
	 * and clean buttons.
	 */
	static View initSearchMenu(CustomMainActivity activity, View view) {
		int index = 0;
		Spinner firstSpinner = (Spinner) view.findViewById(R.id.spCustom);
		Spinner secondSpinner = (Spinner) view.findViewById(R.id.spPycode);
		Spinner thirdSpinner = (Spinner) view.findViewById(R.id.spPhone);
		((Button) view.findViewById(R.id.btnSearch)).setOnClickListener(new FilterConfirmClickListener(activity));
		Button confirmButton = (Button) view.findViewById(R.id.btnClean);
		activity.sortFilterLayout = (LinearLayout) view.findViewById(R.id.llCustom);
		activity.sortFilterLayout1 = (LinearLayout) view.findViewById(R.id.llPycode);
		activity.sortFilterLayout2 = (LinearLayout) view.findViewById(R.id.llPhone);
		List<SearchMenuBean> firstList = new ArrayList<SearchMenuBean>();
		for (int i = 0; i < activity.summaryResult.getWhereCol().length; i++) {
			// The test is a substring match on the whole list, not a match on single entries: "ly"
			// is found, and so is any value that is part of an entry.
			if ("name,sort,fax,address,ly".contains(activity.summaryResult.getWhereCol()[i].getValue())) {
				addSearchItem(firstList, activity.summaryResult.getWhereCol()[i].getName(), 0, activity.summaryResult.getWhereCol()[i].getValue());
			}
		}
		SearchMenuBean[] firstBeans = firstList.toArray(new SearchMenuBean[firstList.size()]);
		List<SearchMenuBean> secondList = new ArrayList<SearchMenuBean>();
		for (int i = 0; i < activity.summaryResult.getWhereCol().length; i++) {
			if ("pym,sort1,zip,khid,jz".contains(activity.summaryResult.getWhereCol()[i].getValue())
					&& !activity.summaryResult.getWhereCol()[i].getValue().equals("sort")) {
				addSearchItem(secondList, activity.summaryResult.getWhereCol()[i].getName(), 1, activity.summaryResult.getWhereCol()[i].getValue());
			}
		}
		SearchMenuBean[] secondBeans = secondList.toArray(new SearchMenuBean[secondList.size()]);
		List<SearchMenuBean> thirdList = new ArrayList<SearchMenuBean>();
		for (; index < activity.summaryResult.getWhereCol().length; index++) {
			if ("trade,url,intro,phone".contains(activity.summaryResult.getWhereCol()[index].getValue())) {
				addSearchItem(thirdList, activity.summaryResult.getWhereCol()[index].getName(), 2, activity.summaryResult.getWhereCol()[index].getValue());
			}
		}
		SearchMenuBean[] thirdBeans = thirdList.toArray(new SearchMenuBean[thirdList.size()]);
		activity.bindSpinner(firstBeans, firstSpinner);
		activity.bindSpinner(secondBeans, secondSpinner);
		activity.bindSpinner(thirdBeans, thirdSpinner);
		// A group with no matching columns hides both its row and its spinner.
		if (firstBeans.length == 0) {
			activity.sortFilterLayout.setVisibility(View.GONE);
			firstSpinner.setVisibility(View.GONE);
		}
		if (secondBeans.length == 0) {
			activity.sortFilterLayout1.setVisibility(View.GONE);
			secondSpinner.setVisibility(View.GONE);
		}
		if (thirdBeans.length == 0) {
			activity.sortFilterLayout2.setVisibility(View.GONE);
			thirdSpinner.setVisibility(View.GONE);
		}
		// The btnClean button receives all three bean arrays and spinners together.
		confirmButton.setOnClickListener(new SearchSpinnersClickListener(activity, firstBeans, firstSpinner, secondBeans, secondSpinner, thirdBeans, thirdSpinner));
		return view;
	}
	
	/**
	 * Shows one sort row for each of five keys only when the server's sort columns contain that
	 * key, labelled with the server's display name. Each button's tag and arrow icon follow a flag
	 * in AppConstants, and all five buttons share one FilterToggleClickListener.
	 */
	static View initSortMenu(CustomMainActivity activity, View view) {
		RelativeLayout nameLayout = (RelativeLayout) view.findViewById(R.id.khmc_layout);
		TextView nameLabel = (TextView) view.findViewById(R.id.tvCustomName);
		Button nameButton = (Button) view.findViewById(R.id.btnNameAsc);
		RelativeLayout khidLayout = (RelativeLayout) view.findViewById(R.id.khbh_layout);
		TextView khidLabel = (TextView) view.findViewById(R.id.tvCustomCode);
		Button khidButton = (Button) view.findViewById(R.id.btnCodeAsc);
		RelativeLayout date2Layout = (RelativeLayout) view.findViewById(R.id.lyrq_layout);
		TextView date2Label = (TextView) view.findViewById(R.id.tvDate);
		Button date2Button = (Button) view.findViewById(R.id.btnDateAsc);
		RelativeLayout dateLxLayout = (RelativeLayout) view.findViewById(R.id.zjlx_layout);
		TextView dateLxLabel = (TextView) view.findViewById(R.id.tvCall);
		Button dateLxButton = (Button) view.findViewById(R.id.btnCallAsc);
		RelativeLayout personLyLayout = (RelativeLayout) view.findViewById(R.id.lyry_layout);
		TextView personLyLabel = (TextView) view.findViewById(R.id.tvPerson);
		Button personLyButton = (Button) view.findViewById(R.id.btnPersonAsc);
		WhereCol[] sortCols = activity.summaryResult.getSortCol();
		// Maps column value to display name; if a value repeats, the last name wins.
		Map<String, String> sortNames = new HashMap<String, String>();
		for (int i = 0; i < sortCols.length; i++) {
			sortNames.put(sortCols[i].getValue(), sortCols[i].getName());
		}
		FilterToggleClickListener listener = new FilterToggleClickListener(activity);
		// the tag's leading + or - gives the sort direction
		if (sortNames.get("name") == null) {
			nameLayout.setVisibility(View.GONE);
		} else {
			nameLayout.setVisibility(View.VISIBLE);
			nameLabel.setText("按" + sortNames.get("name") + "排序");
			// Example: a sort column with value "name" and name "X" gives the label 按X排序, and with
			// AppConstants.khmc true the tag "+name" and the sort_down icon.
			nameButton.setTag(AppConstants.khmc ? "+name" : "-name");
			nameButton.setBackgroundResource(AppConstants.khmc ? R.drawable.sort_down : R.drawable.sort_up);
		}
		if (sortNames.get("khid") == null) {
			khidLayout.setVisibility(View.GONE);
		} else {
			khidLayout.setVisibility(View.VISIBLE);
			khidLabel.setText("按" + sortNames.get("khid") + "排序");
			khidButton.setTag(AppConstants.khbh ? "+khid" : "-khid");
			khidButton.setBackgroundResource(AppConstants.khbh ? R.drawable.sort_down : R.drawable.sort_up);
		}
		if (sortNames.get("date2") == null) {
			date2Layout.setVisibility(View.GONE);
		} else {
			date2Layout.setVisibility(View.VISIBLE);
			date2Label.setText("按" + sortNames.get("date2") + "排序");
			date2Button.setTag(AppConstants.lyrq ? "+date2" : "-date2");
			date2Button.setBackgroundResource(AppConstants.lyrq ? R.drawable.sort_down : R.drawable.sort_up);
		}
		if (sortNames.get("date_lx") == null) {
			dateLxLayout.setVisibility(View.GONE);
		} else {
			dateLxLayout.setVisibility(View.VISIBLE);
			dateLxLabel.setText("按" + sortNames.get("date_lx") + "排序");
			dateLxButton.setTag(AppConstants.zjlx ? "+date_lx" : "-date_lx");
			dateLxButton.setBackgroundResource(AppConstants.zjlx ? R.drawable.sort_down : R.drawable.sort_up);
		}
		// The key must match the sort column value exactly as spelled, or the row stays hidden.
		if (sortNames.get("preson_ly") == null) {
			personLyLayout.setVisibility(View.GONE);
		} else {
			personLyLayout.setVisibility(View.VISIBLE);
			personLyLabel.setText("按" + sortNames.get("preson_ly") + "排序");
			personLyButton.setTag(AppConstants.lyry ? "+preson_ly" : "-preson_ly");
			personLyButton.setBackgroundResource(AppConstants.lyry ? R.drawable.sort_down : R.drawable.sort_up);
		}
		nameButton.setOnClickListener(listener);
		khidButton.setOnClickListener(listener);
		date2Button.setOnClickListener(listener);
		dateLxButton.setOnClickListener(listener);
		personLyButton.setOnClickListener(listener);
		return view;
	}
	
	/**
	 * Requests OptionsValues for the bean's value with no key value; progress is shown and
	 * OptionValuesLoadTask runs on a new thread, carrying the bean along.
	 */
	static void loadOptions(CustomMainActivity activity, SearchMenuBean bean) {
		List<Param> list = new ArrayList<Param>();
		list.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
		list.add(new Param("OptionName", bean.getValue()));
		list.add(new Param("KeyValue", null));
		Request request = new Request("OptionsValues", activity.serverUrl, list, TableListResult.class);
		activity.showProgress();
		new Thread(new OptionValuesLoadTask(activity, request, bean)).start();
	}
	  
	 /**
	  * The paging buttons change pageIndex first and then call this to load it with the current
	  * filter and sort.
	  */
	 private void refreshPage() {
		 if (0 < pageIndex) {
		      reloadPage(pageIndex);
		    }
	 }

	@Override
	protected final void initLayout() {
		 setContentView(R.layout.customlist_detail); 
	}

	@Override
	protected final void initViews() {
		this.contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
	    this.topBarLayout = (LinearLayout) findViewById(R.id.topbar_layout);
	    this.bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
	    this.footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
	    
	    this.generalListView = ((ListView) findViewById(R.id.customlist_generallist));
	    this.detailListView = ((ListView) findViewById(R.id.customlist_detaillist));
	    
	    this.summaryButton = ((Button) findViewById(R.id.customlist_summrybutton));
	    // Each tab is half the screen width plus 5 pixels, so together they are 10 pixels wider
	    // than the screen.
	    this.summaryButton.setWidth(AppContext.screenWidth / 2 + 5);
	    emptyLayout = (LinearLayout)findViewById(R.id.customlist_emptylayout);

	    this.detailButton = ((Button) findViewById(R.id.customlist_detailbutton));
	    this.detailButton.setWidth(AppContext.screenWidth / 2 + 5);
	    
	    this.backButton = ((Button) findViewById(R.id.topbar_back_bt));
	    this.menuButton = ((Button) findViewById(R.id.topbar_menu_bt));
	    
	    //底部操作按钮
	    this.firstPageButton = ((Button) findViewById(R.id.firstpage_button));
	    this.prevPageButton = ((Button) findViewById(R.id.prevpage_button));
	    this.nextPageButton = ((Button) findViewById(R.id.nextpage_button));
	    this.lastPageButton = ((Button) findViewById(R.id.lastpage_button));
	    //页面显示以及跳转
	    this.pageLabel = ((TextView) findViewById(R.id.pagelabel));
	    this.pageEdit = ((EditText) findViewById(R.id.pageedittext));  
	    this.addButton = ((FuctionButton) findViewById(R.id.addbutton));
	    this.searchButton = ((FuctionButton) findViewById(R.id.searchbutton));
	    this.sortButton = ((FuctionButton) findViewById(R.id.sortbutton));
	    this.topMenuLayout = ((LinearLayout) findViewById(R.id.top_menu_layout));
	    
		
	}

	@Override
	protected final void initListeners() {
		this.summaryButton .setOnClickListener(this);
		this.detailButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.menuButton.setOnClickListener(this);
		this.firstPageButton.setOnClickListener(this);
		this.prevPageButton.setOnClickListener(this);
		this.nextPageButton.setOnClickListener(this);
		this.lastPageButton.setOnClickListener(this);
		
		// Dropping focus and hiding the keyboard keeps the page field from opening input when the
		// screen first shows.
		this.pageEdit.clearFocus();
	    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
	    InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
	    localInputMethodManager.hideSoftInputFromWindow(this.pageEdit.getWindowToken(), 0);
	    
	    this.pageEdit.setOnTouchListener(new SearchEditTouchListener(this));
	    this.pageEdit.setOnClickListener(new PageJumpClickListener(this));   
	    this.topMenuLayout.setOnTouchListener(new ConsumeTouchListener(this));
		
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
	    // The list and option requests both go to this service path under the configured server.
	    this.serverUrl = (this.appContext.getServerUrl() + "/mobile/sale.asmx");
	    this.addButton.setContent("添    加", R.drawable.customlist_fuctionbutton_selected, R.drawable.customlist_fuctionbutton);
	    this.searchButton.setContent("检    索", R.drawable.searchbutton_selected, R.drawable.searchbutton);
	    this.sortButton.setContent("排    序", R.drawable.sortbutton_selected, R.drawable.sortbutton);
	    // The three function buttons share topMenuLayout as the popup container and differ only in
	    // the layout they open; showListResult later re-binds the add button by permission.
	    this.addButton.setOnClickListener(new FunctionButtonClickListener(this,this.topMenuLayout, R.layout.orderlist_items_sort, this, this.addButton));
	    this.searchButton.setOnClickListener(new FunctionButtonClickListener(this, this.topMenuLayout, R.layout.customlist_items_search, this, this.searchButton));
	    this.sortButton.setOnClickListener(new FunctionButtonClickListener(this, this.topMenuLayout, R.layout.customlist_items_sort, this, this.sortButton));
	    // Set directly rather than through switchMode, so no fetch starts here; onResume issues
	    // the load.
	    this.listMode = EnumClientList.summary;
		
		
	}
	//功能按钮的下拉框事件
	 @Override
	 public void onBackPressed(){
		// A visibility of 0 is View.VISIBLE, so back first closes an open top menu and only leaves
		// the screen when no menu is open.
		if(this.topMenu != null && this.topMenuLayout.getVisibility() == 0){
			this.topMenu.hideTopMenu();
			this.topMenu = null;
		}else{
		super.onBackPressed();
		}
		}

	/**
	 * Paging buttons read summaryResult's page count, so they depend on a result having loaded,
	 * and they reload only when the page actually changes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_back_bt:
			onBackPressed();
			break;
		case R.id.topbar_menu_bt:
			finishToMain();
			break;
			
		case R.id.customlist_detailbutton:
			switchMode(EnumClientList.detail);
			break;
		case R.id.customlist_summrybutton:
			switchMode(EnumClientList.summary);
			break;
			
		case R.id.nextpage_button:
			// At or past the last page, pageIndex is pinned to the page count and no request is
			// sent.
			if (pageIndex >= summaryResult.getPageCount()){
				pageIndex = summaryResult.getPageCount();
			} else {
				pageIndex += 1;
				refreshPage();
			}
			break;			
		case R.id.prevpage_button:
			if (pageIndex <= 1) {
				pageIndex = 1;
			} else {
				pageIndex -= 1;
				refreshPage();
			}
			break;
		case R.id.firstpage_button:
			if (1 != pageIndex) {
				pageIndex = 1;
				refreshPage();
			}
			break;
		case R.id.lastpage_button:
			// With a page count of 0 this sets pageIndex to 0, and refreshPage then sends no
			// request.
			if (summaryResult.getPageCount() != pageIndex) {
				pageIndex = summaryResult.getPageCount();
				refreshPage();
			}
			break;
			
		}	
		}
	@Override
	protected void onResume() {
		super.onResume();
		boolean flag = true;
	    // Any mode other than summary, null included, requests the detail list.
	    if(listMode == EnumClientList.summary){
	    	flag = true;
	    		
	    }else{
	    	flag = false;
	    }
	    if(getIntent().getStringExtra("remind") != null){
	    	searchColumns = "IsRemind=1";
	    }
		fetchList(flag,  pageIndex, searchColumns, sortColumns);
		}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
	    int height2 = ((LinearLayout)findViewById(R.id.pagenavigate)).getHeight();
	    layoutParams.height = (AppContext.screenHeight - statusBarHeight -
	    		topBarLayout.getHeight() - bottomLayout.getHeight() - height2-footerLayout.getHeight());
	    contentLayout.setLayoutParams(layoutParams);
	}

}
