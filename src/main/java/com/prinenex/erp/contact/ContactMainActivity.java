/*
 * Shows a paged contact list in two modes, person and birthday, each with its own ListView and a
 * shared paging bar. Loads go through switchMode or loadList to dispatchRequest and sendRequest,
 * which record pageIndex, show progress and run PersonListLoadTask on a new thread; replies come
 * back through handler, a MainHandler, and showList draws listResult. The fields listMode,
 * whereCol, sortCol and pageIndex carry the current view between these calls. initData reads the
 * mode and filter from the intent, and onResume reloads each time the screen returns. The search
 * and sort menus are built from the columns of an already loaded listResult.
 */
package com.prinenex.erp.contact;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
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
import com.prinenex.erp.global.bean.client.ClientListRequest;
import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.WhereCol;
import com.prinenex.erp.global.enums.EnumPersonList;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.widget.EtOnClickListener;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactMainActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout headerLayout,titleLayout,footerLayout,topMenuLayout ;
	private RelativeLayout mainLayout ;
	private Button personTabButton,birthdayTabButton;
	private Button backButton,closeButton;
	private Button firstPageButton,prevPageButton,nextPageButton,lastPageButton;
	FuctionButton topMenuButton,addButton,searchButton,sortButton;
	ListView personList,birthdayList;
	LinearLayout emptyLayout;
	TextView pageLabel;
	EditText pageEdit,pickerEditText;
	PersonManager personManager;
	TableListResult listResult,birthdayResult;
	ContactListAdapter listAdapter;
	
	LinearLayout personSearchContainer,phoneSearchContainer,birthdaySearchContainer;
	PageToPopupWindow pagePopup;
	/**
	 * Every request asks for pageSize rows, 20 per page; the other constants are named numbers, of
	 * which onClick uses one for the first page and optionZero for the add intent.
	 */
	final private int pageSize=20, defaultPageSize = 20,noSelection=-1,zero=0,one=1,two=2,four=4,five=5;
	final private int optionZero=0,optionOne=1,optionTwo=2,optionThree=3,optionFour=4,optionFive=5,optionSeven=7,optionSix=6,optionEight=8;
	final private int optionNine=9,optionTen=10,optionEleven=11;
	final private int indexZero=0,indexOne=1,indexTwo=2,indexThree=3,indexFour=4,indexFive=5,indexSix=6,indexSeven=7,indexEight=8,indexNine=9,indexTen=10,indexEleven=11,indexTwelve=12;
	SearchMenuBean selectedPersonMenu,selectedPhoneMenu,selectedBirthdayMenu;
	/**
	 * True only while showList writes the page number into pageEdit, which lets code reading it
	 * tell that write apart from typing.
	 */
	boolean updatingPage=false;
	private boolean enabled=true;
	/**
	 * Current filter and sort clauses reused by page reloads; initData replaces whereCol with the
	 * intent's "where" extra, which can be null.
	 */
	String sortCol="",whereCol="";
	/**
	 * 1-based page last requested; sendRequest sets it when the load starts, and the paging
	 * buttons step it.
	 */
	int pageIndex=1;
	
	/**
	 * Null until initData picks person or birthday; while it is null, loadList sends nothing.
	 */
	private EnumPersonList listMode=null;
	
	/**
	 * Does nothing when mode is already shown. Otherwise it restyles the tabs, shows the mode's
	 * list, requests page 1 through loadMode, and only then records the new mode.
	 */
	private void switchMode(EnumPersonList mode){
		emptyLayout.setVisibility(View.GONE);
		Log.i("test", "=============0"+whereCol);
		if(mode != listMode){
			// A null whereCol stays null and exactly "IsRemind=1" is kept across the switch; any
			// other filter is cleared together with the sort before the new tab loads.
			if(whereCol!=null&&!whereCol.equals("IsRemind=1")){
				whereCol="";
				sortCol="";
			}
			switch (mode) {
			case person:
				personList.setVisibility(View.VISIBLE);
				birthdayList.setVisibility(View.GONE);
				personTabButton.setBackgroundResource(R.drawable.tab_route_left_focus);
				birthdayTabButton.setBackgroundResource(R.drawable.contact_menu_item_center_normal);
				personTabButton.setTextColor(0xff3f869d);
				birthdayTabButton.setTextColor(0xff000000);
				loadMode(false);
				break;
			case birthday:
				personList.setVisibility(View.GONE);
				birthdayList.setVisibility(View.VISIBLE);
				personTabButton.setBackgroundResource(R.drawable.tab_route_left_normal);
				birthdayTabButton.setBackgroundResource(R.drawable.contact_menu_item_center_focus);
				birthdayTabButton.setTextColor(0xff3f869d);
				personTabButton.setTextColor(0xff000000);
				Log.i("test", "=============1"+whereCol);
				loadMode(true);
				break;
			}
			listMode = mode;
		}
	}
	
	/**
	 * Always asks for page 1 with the current filter and no sort clause; isGen is true for the
	 * birthday list.
	 */
	private void loadMode(boolean isGen){
		Log.i("test", "=============2"+whereCol);
		dispatchRequest(isGen,1,whereCol,null);
	}
	
	/**
	 * Both branches make the same sendRequest call, and the birthday branch only logs the where
	 * clause first; isGen becomes the request's genernal flag.
	 */
	private void dispatchRequest(boolean isGen,int index,String where,String orderBy){
		if(isGen==false){
			sendRequest(isGen,index, where, orderBy);
		}else {
			Log.i("test", "=============3"+where+"");
			sendRequest(isGen,index,where,orderBy);
		}
	}
	
	/**
	 * Messages sent here, including what 4 and 5 from postTextMenu and postOptionMenu, are
	 * processed by MainHandler on a later pass rather than inline.
	 */
	android.os.Handler handler=new MainHandler(this);
	
	/**
	 * Each spinner row shows its bean's toString. ContactSearchMenuListener gets the same array, so
	 * its positions match the rows.
	 */
	final void bindSpinner(SearchMenuBean[] menuList,Spinner spinner){
		ArrayAdapter<SearchMenuBean> adapter = new ArrayAdapter<SearchMenuBean>(this,
				android.R.layout.simple_spinner_item, menuList);
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new ContactSearchMenuListener(this,menuList));
	}
	/**
	 * Pages below 1 are ignored; the page reloads with the stored filter and sort.
	 */
	void reloadPage(int page){
		if (page > 0) {
			loadList(page,whereCol, sortCol);
		}
	}
	/**
	 * Routes by listMode: person loads with isGen false, birthday with true.
	 */
	final void loadList(int page,String where,String orderby){
		if (EnumPersonList.person == listMode) {
			dispatchRequest(false,page, where, orderby);
		}else if (EnumPersonList.birthday == listMode) {
			dispatchRequest(true,page, where, orderby);
		}
	}
	
	void loadFirstPage(String where,String orderBy){
		loadList(1, where, orderBy);
	}
	
	// Builds the search menu: one spinner per group of search columns, hidden when the group is empty
	View initSearchMenu(View view){
		Spinner personSpinner = (Spinner) view.findViewById(R.id.spName);
		Spinner phoneSpinner = (Spinner) view.findViewById(R.id.spTelPhone);
		Spinner birthdaySpinner = (Spinner) view.findViewById(R.id.spPhone);
		((Button) view.findViewById(R.id.btnSearch)).setOnClickListener(new ConditionSubmitListener(this));
		Button confirmButton = (Button) view.findViewById(R.id.btnClean);
		personSearchContainer = (LinearLayout) view.findViewById(R.id.llName);
		phoneSearchContainer = (LinearLayout) view.findViewById(R.id.llTelPhone);
		birthdaySearchContainer = (LinearLayout) view.findViewById(R.id.llPhone);
		List<SearchMenuBean> personMenuList = new ArrayList<SearchMenuBean>();
		// Group 0 takes columns whose value is a substring of "name,fax,mobile2,sex,qq"; since
		// contains is a substring test, "mobile" would match inside "mobile2" and is excluded by
		// name. The type 0, 1 or 2 given to each bean later picks its container in
		// addOptionSpinner.
		for (int i = 0; i < listResult.getWhereCol().length; i++) {
			if ("name,fax,mobile2,sex,qq".contains(listResult.getWhereCol()[i].getValue())
					&& !listResult.getWhereCol()[i].getValue().equals("mobile")) {
				// sex gets a bean with a fixed label and the four-argument constructor instead of
				// the server's column name.
				if (listResult.getWhereCol()[i].getValue().equals("sex")) {
					personMenuList.add(new SearchMenuBean("性别", "", 0, "sex"));
				} else {
					personMenuList.add(new SearchMenuBean(listResult.getWhereCol()[i].getName(), 0,
							listResult.getWhereCol()[i].getValue()));
				}
			}
		}
		SearchMenuBean[] personMenus = personMenuList.toArray(new SearchMenuBean[personMenuList.size()]);
		List<SearchMenuBean> phoneMenuList = new ArrayList<SearchMenuBean>();
		// Group 1 takes values found in "phone,email,address,msn", apart from "phone2".
		for (int i = 0; i < listResult.getWhereCol().length; i++) {
			if ("phone,email,address,msn".contains(listResult.getWhereCol()[i].getValue())
					&& !listResult.getWhereCol()[i].getValue().equals("phone2")) {
				phoneMenuList.add(new SearchMenuBean(listResult.getWhereCol()[i].getName(), 1,
						listResult.getWhereCol()[i].getValue()));
			}
		}
		SearchMenuBean[] phoneMenus = phoneMenuList.toArray(new SearchMenuBean[phoneMenuList.size()]);
		List<SearchMenuBean> birthdayMenuList = new ArrayList<SearchMenuBean>();
		for (int i = 0; i < listResult.getWhereCol().length; i++) {
			// Group 2 uses the same substring test on "mobile,phone2,pym,birthday"; "phone" would
			// match inside "phone2", so with these exclusions "phone" stays only in group 1 and
			// "mobile2" only in group 0.
			if ("mobile,phone2,pym,birthday".contains(listResult.getWhereCol()[i].getValue())
					&& !listResult.getWhereCol()[i].getValue().equals("phone")
					&& !listResult.getWhereCol()[i].getValue().equals("mobile2")) {
				birthdayMenuList.add(new SearchMenuBean(listResult.getWhereCol()[i].getName(), 2,
						listResult.getWhereCol()[i].getValue()));
			}
		}
		SearchMenuBean[] birthdayMenus = birthdayMenuList.toArray(new SearchMenuBean[birthdayMenuList.size()]);
		bindSpinner(personMenus, personSpinner);
		bindSpinner(phoneMenus, phoneSpinner);
		bindSpinner(birthdayMenus, birthdaySpinner);
		// An empty group hides both its input container and its spinner; a non-empty one shows
		// both.
		if (personMenus.length == 0) {
			personSearchContainer.setVisibility(View.GONE);
			personSpinner.setVisibility(View.GONE);
		} else {
			personSearchContainer.setVisibility(View.VISIBLE);
			personSpinner.setVisibility(View.VISIBLE);
		}
		if (phoneMenus.length == 0) {
			phoneSearchContainer.setVisibility(View.GONE);
			phoneSpinner.setVisibility(View.GONE);
		} else {
			phoneSearchContainer.setVisibility(View.VISIBLE);
			phoneSpinner.setVisibility(View.VISIBLE);
		}
		if (birthdayMenus.length == 0) {
			birthdaySearchContainer.setVisibility(View.GONE);
			birthdaySpinner.setVisibility(View.GONE);
		} else {
			birthdaySearchContainer.setVisibility(View.VISIBLE);
			birthdaySpinner.setVisibility(View.VISIBLE);
		}
		// The btnClean button gets all three groups and spinners, while btnSearch was wired to
		// ConditionSubmitListener above.
		confirmButton.setOnClickListener(new SearchMenuClickListener(this, personMenus, personSpinner, phoneMenus, phoneSpinner, birthdayMenus, birthdaySpinner));
		return view;
	}
	
	// Replaces the input of the bean's search group with a spinner of the given options
	void addOptionSpinner(Object menu,OptionKeyValue[] values){
		// menu must be a SearchMenuBean, or the cast throws ClassCastException.
		SearchMenuBean bean = (SearchMenuBean) menu;
		Spinner spinner = new Spinner(this);
		spinner.setPadding(10, 5, 5, 5);
		spinner.setBackgroundResource(R.drawable.bg_down);
		ArrayAdapter<OptionKeyValue> adapter = new ArrayAdapter<OptionKeyValue>(this,
				android.R.layout.simple_spinner_item, values);
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new OptionSelectListener(this, bean, values));
		// The spinner is stored on the bean, but only types 0, 1 and 2 put it on screen, where it
		// replaces whatever input the group's container held and the bean becomes that group's
		// selected menu.
		bean.setSpValue(spinner);
		if (bean.getType() == 0) {
			personSearchContainer.removeAllViews();
			personSearchContainer.addView(bean.getSpValue());
			selectedPersonMenu = bean;
		} else if (bean.getType() == 1) {
			phoneSearchContainer.removeAllViews();
			phoneSearchContainer.addView(bean.getSpValue());
			selectedPhoneMenu = bean;
		} else if (bean.getType() == 2) {
			birthdaySearchContainer.removeAllViews();
			birthdaySearchContainer.addView(bean.getSpValue());
			selectedBirthdayMenu = bean;
		}
	}
	
	void showMessage(String message){
		showMessageDialog(R.layout.info_dialog, R.drawable.no_power_info, message, Gravity.CENTER);
	}
	
	// Shows the loaded rows and updates the page indicator
	void showList(boolean showPersonList){
		// A pageCount of 0 means no rows: the empty layout replaces both lists.
		int pageCount = listResult.getPageCount();
		if (pageCount > 0) {
			emptyLayout.setVisibility(View.GONE);
			if (showPersonList) {
				personList.setVisibility(View.VISIBLE);
				birthdayList.setVisibility(View.GONE);
			} else {
				personList.setVisibility(View.GONE);
				birthdayList.setVisibility(View.VISIBLE);
			}
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			personList.setVisibility(View.GONE);
			birthdayList.setVisibility(View.GONE);
		}
		// Only the shown number is clamped and pageIndex is left unchanged: with pageIndex 5 and
		// pageCount 3 the bar reads 3/3, and with pageCount 0 it reads 1/1.
		int page = pageIndex;
		if (page > pageCount) {
			page = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			page = 1;
		}
		updatingPage = true;
		pageEdit.setText(String.valueOf(page));
		updatingPage = false;
		pageLabel.setText("/" + pageCount);
		// Puts the cursor after the last digit.
		pageEdit.setSelection(String.valueOf(page).length());
		// With remark "1", the add button goes to onClick, which opens ContactAddActivity.
		// Otherwise NoPermissionClickListener handles it.
		if (listResult.getRemark().equals("1")) {
			addButton.setOnClickListener(this);
		} else {
			addButton.setOnClickListener(new NoPermissionClickListener(this));
		}
		// A new adapter is built on every load from listResult's rows and columns in both modes
		// and set on whichever list is showing.
		listAdapter = new ContactListAdapter(this, listResult.getRows(), this, listResult.getCols(), showPersonList);
		if (showPersonList) {
			personList.setAdapter(listAdapter);
		} else {
			birthdayList.setAdapter(listAdapter);
		}
	}
	
	// Builds the sort menu from the sort columns offered by the server
	View initSortMenu(View view){
		RelativeLayout nameLayout = (RelativeLayout) view.findViewById(R.id.xm_layout);
		TextView nameText = (TextView) view.findViewById(R.id.tvCustomName);
		Button nameButton = (Button) view.findViewById(R.id.btnNameAsc);
		RelativeLayout companyLayout = (RelativeLayout) view.findViewById(R.id.ly_layout);
		TextView companyText = (TextView) view.findViewById(R.id.tvlyCustomCode);
		Button companyButton = (Button) view.findViewById(R.id.btnSourceAsc);
		RelativeLayout sourceLayout = (RelativeLayout) view.findViewById(R.id.syz_layout);
		TextView sourceText = (TextView) view.findViewById(R.id.tvDate);
		Button sourceButton = (Button) view.findViewById(R.id.btnOwnerAsc);
		WhereCol[] sortCols = listResult.getSortCol();
		// Sort values map to their display names; a repeated value keeps the last name.
		Map<String, String> sortNames = new HashMap<String, String>();
		for (int i = 0; i < sortCols.length; i++) {
			sortNames.put(sortCols[i].getValue(), sortCols[i].getName());
		}
		FilterToggleClickListener sortListener = new FilterToggleClickListener(this);
		// Each of the name, company and preson_ly rows appears only when the server offers that
		// column. Its button tag is "+col" with the sort_down icon when the matching AppConstants
		// flag is true, else "-col" with sort_up; with xm true the name button carries "+name".
		if (sortNames.get("name") == null) {
			nameLayout.setVisibility(View.GONE);
		} else {
			nameLayout.setVisibility(View.VISIBLE);
			nameText.setText("按" + sortNames.get("name") + "排序");
			nameButton.setTag(AppConstants.xm ? "+name" : "-name");
			nameButton.setBackgroundResource(AppConstants.xm ? R.drawable.sort_down : R.drawable.sort_up);
		}
		if (sortNames.get("company") == null) {
			companyLayout.setVisibility(View.GONE);
		} else {
			companyLayout.setVisibility(View.VISIBLE);
			companyText.setText("按" + sortNames.get("company") + "排序");
			companyButton.setTag(AppConstants.ly ? "+company" : "-company");
			companyButton.setBackgroundResource(AppConstants.ly ? R.drawable.sort_down : R.drawable.sort_up);
		}
		if (sortNames.get("preson_ly") == null) {
			sourceLayout.setVisibility(View.GONE);
		} else {
			sourceLayout.setVisibility(View.VISIBLE);
			sourceText.setText("按" + sortNames.get("preson_ly") + "排序");
			sourceButton.setTag(AppConstants.syz ? "+preson_ly" : "-preson_ly");
			sourceButton.setBackgroundResource(AppConstants.syz ? R.drawable.sort_down : R.drawable.sort_up);
		}
		// The shared listener is attached even to buttons whose rows are hidden.
		nameButton.setOnClickListener(sortListener);
		companyButton.setOnClickListener(sortListener);
		sourceButton.setOnClickListener(sortListener);
		return view;
	}
	
	void postOptionMenu(SearchMenuBean bean){
		// Hands the bean to the handler as what 5, so the option menu is built on a later pass of
		// the handler's looper instead of during this call.
		Message message = handler.obtainMessage();
		message.what = 5;
		message.obj = bean;
		handler.sendMessage(message);
	}
	
	// Creates the text input of a search column; date columns open the date picker instead
	void postTextMenu(SearchMenuBean bean){
		EditText text = new EditText(this);
		text.setBackgroundResource(R.drawable.search_edit_bg);
		text.setSingleLine();
		// Sizes scale with the screen: on a screen 1280 high and 720 wide the box is 64 pixels
		// high and 180 wide.
		text.setHeight(AppContext.screenHeight / 20);
		text.setPadding(1, 1, 1, 1);
		text.setWidth(AppContext.screenWidth / 4);
		bean.setEtValue(text);
		// dtype 0 marks a date column: the field takes no focus, and a click goes to
		// EtOnClickListener with 16, the same id onCreateDialog turns into a date picker;
		// pickerEditText remembers this latest date field.
		if (bean.getDtype() == 0) {
			pickerEditText = text;
			text.setFocusable(false);
			text.setOnClickListener(new EtOnClickListener(16, this));
		}
		// The bean, now holding its EditText, reaches the handler as what 4.
		Message message = handler.obtainMessage();
		message.what = 4;
		message.obj = bean;
		handler.sendMessage(message);
	}
	
	/**
	 * Uses the whereCol and sortCol parameters, which shadow the fields; the fields are not
	 * changed here.
	 */
	private void sendRequest(boolean genernal,int pageIndex, String whereCol,String sortCol){
		// pageIndex is updated before the load starts, so it already points at the requested page
		// if the load fails.
		this.pageIndex = pageIndex;
		ClientListRequest request = new ClientListRequest();
		// The session goes in only when it has text; otherwise the request carries none.
		if (StringsUtil.hasText(appContext.getLoginResult().getSession()))
			request.setSession(appContext.getLoginResult().getSession());
		Log.i("test", "=============4"+sortCol);
		request.setGenernal(genernal);
		request.setWhereCol(whereCol);
		request.setSortCol(sortCol);
		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);
		Log.i("test", "-----sortCol-->>>"+sortCol);
		// Progress shows now; the load runs off the UI thread in PersonListLoadTask, which gets
		// this activity, the request and the genernal flag.
		showProgress();
		new Thread(new PersonListLoadTask(this, request,genernal)).start();
	}
	
	/**
	 * Skips pageIndex 0, which onClick sets when next or last is pressed and the result has no
	 * pages.
	 */
	private void reloadCurrentPage(){
		if(pageIndex > 0)
			reloadPage(pageIndex);
	}
	
	/**
	 * Returns true after hiding the open menu and forgetting topMenuButton, false when no menu is
	 * open, so the back press then leaves the screen.
	 */
	private boolean closeTopMenu(){
		if (topMenuButton != null && topMenuLayout.getVisibility() == View.VISIBLE) {
			topMenuButton.hideTopMenu();
			topMenuButton = null;
			return true;
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		if (!closeTopMenu()){
			super.onBackPressed();
		}
	}
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.contact_main);;
	}

	@Override
	protected final void initViews() {
		mainLayout =(RelativeLayout) this.findViewById(R.id.contact_main_layout);
		headerLayout =(LinearLayout) this.findViewById(R.id.header_layout);
		titleLayout =(LinearLayout) this.findViewById(R.id.title);
		footerLayout =(LinearLayout) this.findViewById(R.id.footer_layout);
		personList =(ListView) this.findViewById(R.id.contact_list);
		birthdayList= (ListView)findViewById(R.id.contact_list_birthday);
		emptyLayout=(LinearLayout) this.findViewById(R.id.contact_list_empty);
		personTabButton =(Button)this.findViewById(R.id.contact_tab_person);
		// Each tab is half the screen width plus 5 pixels, so 365 on a 720-wide screen.
		personTabButton.setWidth(AppContext.screenWidth/2+5);
		birthdayTabButton =(Button)this.findViewById(R.id.contact_tab_birthday);
		birthdayTabButton.setWidth(AppContext.screenWidth/2+5);
		backButton =(Button)this.findViewById(R.id.header_title_back);
		closeButton =(Button)this.findViewById(R.id.header_menu_close);
		firstPageButton =(Button)this.findViewById(R.id.fp_page_first);
		prevPageButton =(Button)this.findViewById(R.id.fp_page_prev);
		nextPageButton =(Button)this.findViewById(R.id.fp_page_next);
		lastPageButton =(Button)this.findViewById(R.id.fp_page_last);
		pageLabel =(TextView)this.findViewById(R.id.fp_page_current);
		pageEdit =(EditText)this.findViewById(R.id.fp_page_edit);
		addButton =(FuctionButton)this.findViewById(R.id.fp_btn_1);
		searchButton =(FuctionButton)this.findViewById(R.id.fp_btn_2);
		sortButton =(FuctionButton)this.findViewById(R.id.fp_btn_3);
		topMenuLayout =(LinearLayout)this.findViewById(R.id.top_menu_layout);
	}

	@Override
	protected final void initListeners() {
		// Only the tabs, header and paging buttons go to onClick here; the add button is wired in
		// showList and the search and sort buttons in initData.
		personTabButton.setOnClickListener(this);
		birthdayTabButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		// The page field starts unfocused with the soft keyboard hidden; touches and clicks on it
		// go to InputTouchListener and PagePopupClickListener.
		pageEdit.clearFocus();
		((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pageEdit.getWindowToken(),0);
		pageEdit.setOnTouchListener(new InputTouchListener(this));
		pageEdit.setOnClickListener(new PagePopupClickListener(this));
		topMenuLayout.setOnTouchListener(new TouchConsumeListener(this));
	}

	@Override
	protected final void initData() {
		// The manager is fetched for the configured server URL.
		personManager=PersonManager.getInstance(appContext.getServerUrl());
		addButton.setContent("添加", R.drawable.new_query_icon, R.drawable.new_query_icon_hover);
		searchButton.setContent("检索", R.drawable.retrieve_icon, R.drawable.retrieve_icon_hover);
		sortButton.setContent("排序", R.drawable.sort_icon, R.drawable.sort_icon_hover);
		// Search and sort both open their layouts into topMenuLayout through TabMenuClickListener.
		searchButton.setOnClickListener(new TabMenuClickListener(this, topMenuLayout, R.layout.contact_search_menu, this, searchButton));
		sortButton.setOnClickListener(new TabMenuClickListener(this, topMenuLayout, R.layout.contact_sort_menu, this, sortButton));
		// Any IsRemind extra, whatever its value, starts in birthday mode; whereCol then takes the
		// "where" extra and is null when it is absent.
		if(this.getIntent().getStringExtra("IsRemind")!=null){
			listMode=EnumPersonList.birthday;
		}else{
			listMode=EnumPersonList.person;
		}
		whereCol=this.getIntent().getStringExtra("where");
	}
	@Override
	public void onClick(View view) {
		// The paging cases change pageIndex and reload through reloadCurrentPage with the stored
		// filter and sort; next and last read listResult, so a load must have finished first.
		switch (view.getId()) {
		case R.id.header_title_back:
			onBackPressed();
			break;
		case R.id.header_menu_close:
			finish();
			break;
		case R.id.fp_page_first:
			// No request when already on page 1.
			if (one != pageIndex) {
				pageIndex = one;
				reloadCurrentPage();
			}
			break;
		case R.id.fp_page_prev:
			// At page 1, prev sends nothing.
			if (pageIndex <= one) {
				pageIndex = one;
			} else {
				-- pageIndex;
				reloadCurrentPage();
			}
			break;
		case R.id.fp_page_next:
			// Next is clamped to pageCount: on page 3 of 3 it stays at 3 with no request, on page
			// 2 of 3 it loads page 3.
			if (pageIndex >= listResult.getPageCount()) {
				pageIndex = listResult.getPageCount();
			} else {
				++ pageIndex;
				reloadCurrentPage();
			}
			break;
		case R.id.fp_page_last:
			if (listResult.getPageCount() != pageIndex) {
				pageIndex = listResult.getPageCount();
				reloadCurrentPage();
			}
			break;
		// Reached only when showList made this activity the add button's listener; any open top
		// menu is closed before ContactAddActivity starts.
		case R.id.fp_btn_1:
			closeTopMenu();
			Intent intent = new Intent(ContactMainActivity.this, ContactAddActivity.class);
			intent.putExtra("isLinkMan", true);
			intent.putExtra("what", optionZero);
			intent.putExtra("CONTACT_LIST_DETAIL", false);
			startActivity(intent);
			break;
		case R.id.contact_tab_person:
			// switchMode ignores a tap on the tab already shown.
			switchMode(EnumPersonList.person);
			break;
		case R.id.contact_tab_birthday:
			switchMode(EnumPersonList.birthday);
			break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 16 is a date picker opening on today's date, and Calendar's 0-based month matches
		// what DatePickerDialog expects; other ids go to the base class.
		Dialog dlg = null;
		Calendar calendar = Calendar.getInstance();
		switch (id) {
		case 16:
			DatePickerDialog.OnDateSetListener listener = new ContactDateSetListener(this);
			dlg = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			break;
		default:
			dlg = super.onCreateDialog(id);
			break;
		}
		return dlg;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(listMode==EnumPersonList.person){
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaa:"+whereCol);
			dispatchRequest(false,pageIndex,whereCol,sortCol);
		}else{
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaa:"+whereCol);
			listMode=EnumPersonList.person;
			switchMode(EnumPersonList.birthday);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Recomputed on every focus change: the list area gets the screen height minus the status
		// bar, header, title, paging bar and footer, so 1280 - 50 - 96 - 80 - 60 - 100 gives 894
		// pixels.
		super.onWindowFocusChanged(hasFocus);
		ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
		int fpBarHeight = ((LinearLayout)findViewById(R.id.fp_main)).getHeight();
		mainLayoutParams.height = AppContext.screenHeight - statusBarHeight- headerLayout.getHeight() - titleLayout.getHeight()- fpBarHeight - footerLayout.getHeight();
		mainLayout.setLayoutParams(mainLayoutParams);
	}
}
