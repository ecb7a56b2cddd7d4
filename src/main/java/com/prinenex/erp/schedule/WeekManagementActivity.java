/*
 * Shows a paged list of the current week's plans. Each page comes from the "WeekList" call on the
 * office web service: queryWeekList builds the request, shows progress and runs WeekListLoadTask
 * on a new thread. showListResult then renders whatever listResult holds. currentPage, whereCol
 * and sortCol are the shared paging state that the pager buttons, onResume and reloadPage reuse.
 * initViews must run before initListeners and initData, because both use the views it looks up.
 */
package com.prinenex.erp.schedule;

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

/**
 * 
 * Activity：WeekManagementActivity
 * PackageName：com.prinenex.erp.schedule
 * Summary：本周  周计划页面 管理
 */
public class WeekManagementActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Read by showListResult and by the add, next and last handlers. While it is null, those
	 * handlers do nothing.
	 */
	TableListResult listResult;
	TableListResult pendingResult;
	
	ListView listView;
	Manager manager;
	private LinearLayout searchPanel;
	LinearLayout dateFilterLayout;
	LinearLayout userFilterLayout;
	LinearLayout sortFilterLayout;
	SearchMenuBean dateSearchMenu;
	SearchMenuBean userSearchMenu;
	SearchMenuBean statusSearchMenu;
	
	private RelativeLayout rootLayout;
	LinearLayout emptyLayout;
	
	WeekListAdapter adapter;
	private LinearLayout headerLayout;
	private LinearLayout footerLayout;
	PageToPopupWindow pagePopupWindow;
	
	private Button firstPageButton;
	private Button prevPageButton;
	private Button nextPageButton;
	private Button lastPageButton;
	
	/**
	 * Sent as PageSize on every WeekList request.
	 */
	private final int pageSize = 20;//每页显示20条
	private final int unsetValue = -1;
	private final int modeZero = 0;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	private final int modeFour = 4;
	
	/**
	 * Both start empty, so the first load is unfiltered and unsorted. reloadPage and onResume keep
	 * reusing the stored values.
	 */
	String whereCol = "";//查询字段
	String sortCol = "";//排序字段
	/**
	 * True only while showListResult writes the page number into pageInput.
	 */
	boolean updatingPage = false;
	private boolean firstLoad = true;
	int currentPage = 1;
	
	FuctionButton topMenuButton;
	FuctionButton searchButton;
	private FuctionButton addWeekPlanButton;
	
	private String serviceUrl;
	
	TextView pageCountText;
	EditText pageInput;

	//为页码弹窗中的两个按钮设置监听器
	View initPopupView(View view) {
		// Both buttons get listeners bound to the same two inputs. The same view is returned so
		// the caller can use it directly.
		EditText firstInput = (EditText) view.findViewById(R.id.editTextBalance1);
		EditText secondInput = (EditText) view.findViewById(R.id.editTextBalance2);
		Button primaryButton = (Button) view.findViewById(R.id.btnSearch);
		Button secondaryButton = (Button) view.findViewById(R.id.btnReset);
		primaryButton.setOnClickListener(new IntroSubmitListener(this, firstInput, secondInput));
		secondaryButton.setOnClickListener(new ClearTextClickListener(this, firstInput, secondInput));
		return view;
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.zb_week_management_list);
	}

	@Override
	protected final void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
		searchPanel = (LinearLayout) findViewById(R.id.filterpanel);
		headerLayout = (LinearLayout) findViewById(R.id.top);
		footerLayout = (LinearLayout) findViewById(R.id.footer);
		firstPageButton = (Button) findViewById(R.id.first);
		prevPageButton = (Button) findViewById(R.id.prev);
		nextPageButton = (Button) findViewById(R.id.next);
		lastPageButton = (Button) findViewById(R.id.last);
		pageCountText = (TextView) findViewById(R.id.pages);
		pageInput = (EditText) findViewById(R.id.pTextBox);
		listView = (ListView) findViewById(R.id.communicationlist);
		searchButton = (FuctionButton) findViewById(R.id.searchbutton);
		addWeekPlanButton = (FuctionButton) findViewById(R.id.button_addSchedule);//本周计划添加按钮

		emptyLayout = (LinearLayout) findViewById(R.id.listempty);

	}

	@Override
	protected final void initListeners() {
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		// Clearing focus and hiding the soft keyboard stops the page box from opening the keyboard
		// when the screen first appears.
		pageInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
		pageInput.setOnTouchListener(new SuppressKeyboardTouchListener(this));
		pageInput.setOnClickListener(new PagePopupClickListener(this));
		
		//防止穿透事件的监听器
		searchPanel.setOnTouchListener(new WeekConsumeTouchListener(this));
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		// Every list request in this screen goes to this endpoint.
		serviceUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		
		searchButton.setContent("检    索", R.drawable.global_fuction_button_search, R.drawable.global_fuction_button_search_pressed);//检索
		addWeekPlanButton.setContent("周计划添加", R.drawable.global_fuction_button_add_news, R.drawable.global_fuction_button_add_news_pressed);//周计划添加
		
		// The listener is given the search panel and this activity.
		searchButton.setOnClickListener(new FunctionButtonClickListener(this, searchPanel, this, searchButton));//点击"检索"按钮的回调
		addWeekPlanButton.setOnClickListener(this);//点击"周计划添加"按钮的回掉
	}
	
	//在back键按下时调用
	@Override
	public void onBackPressed() {
		// Back first closes an open search panel. topMenuButton is cleared so that the next back
		// press leaves the screen.
		if (topMenuButton != null && searchPanel.getVisibility()==View.VISIBLE) {
			//隐藏检索条件
			topMenuButton.hideTopMenu();
			topMenuButton = null;
		} else {
			super.onBackPressed();
		}
	}
	
	//当页码改变时调用
	final void reloadPage(final int currentPage) {
		// A page number of zero or below is ignored, so no request is sent.
		if (currentPage > 0) {
			loadPage(currentPage, whereCol, sortCol);
		}
	}
	
	/**
	 * 根据指定的参数加载相应页
	 * 
	 * @param index
	 * @param whereCol
	 * @param sortCol
	 */
	private void loadPage(int index, final String whereCol, final String sortCol) {
		//加载本周计划列表
		queryWeekList(index, pageSize, whereCol, sortCol);
	}

	/**
	 * 本周计划列表 异步加载	 Calls WS function WeekList via HTTP Post.
	 * 
	 * @param pageIndex -页数
	 * @param pageSize -每页条数
	 * @param whereCol -查询字段
	 * @param sortCol -排序字段
	 */
	private void queryWeekList(int pageIndex, int pageSize, String whereCol,String sortCol) {
		// Session, page, size, filter and sort are sent as named parameters of the WeekList
		// request.
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult().getSession()));//获取到Session
		params.add(new Param("PageIndex", pageIndex));
		params.add(new Param("PageSize", pageSize));
		params.add(new Param("WhereCol", whereCol));
		params.add(new Param("SortCol", sortCol));
		Request request = new Request("WeekList", serviceUrl, params, TableListResult.class);
		
		// Progress is shown before the worker thread starts, so the user sees it for the whole
		// request.
		showProgress();

		//开启一个线程
		new Thread(new WeekListLoadTask(this, request)).start();
	}

	//显示错误提示
	void showErrorMessage(String message) {
		showMessageDialog(R.layout.global_message_dialog_error, R.drawable.global_no_authority, message, Gravity.CENTER);
	}

	//按检索条件从第一页开始加载
	void searchFirstPage(String whereCol, String sortCol) {
		// This always asks for page 1, and leaves the stored whereCol and sortCol as they were.
		currentPage = 1;
		queryWeekList(1, pageSize, whereCol, sortCol);
	}

	//根据查询结果刷新页码和列表
	void showListResult() {
		// Only the displayed number is clamped; currentPage is left unchanged. For example,
		// pageCount 5 with currentPage 7 shows "5" and "/5", and pageCount 0 shows "1" and "/1".
		int pageCount = listResult.getPageCount();
		int page = currentPage;
		if (page > pageCount) {
			page = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			page = 1;
		}
		updatingPage = true;
		pageInput.setText(String.valueOf(page));
		updatingPage = false;
		pageCountText.setText("/" + pageCount);
		// Puts the cursor after the page digits.
		pageInput.setSelection(String.valueOf(page).length());
		// A new adapter is built for every result instead of updating the old one.
		adapter = new WeekListAdapter(this, listResult.getRows(), this);
		listView.setAdapter(adapter);
		// The empty-state layout appears only when the page has no rows.
		if (listResult.getRows().length == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	private void reloadCurrentPage() {
		if (currentPage > 0) {
			//根据指定参数加载相应页
			reloadPage(currentPage);
		}
	}

	//按键监听器
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_addSchedule://点击"周计划添加"
				Intent addWeekPlanIntent = new Intent(WeekManagementActivity.this, WeekPlanAddActivity.class);
				// The add screen opens only after a list has loaded, because it receives the
				// list's remark as the "tag" extra.
				if (listResult == null) {
					break;
				}
				addWeekPlanIntent.putExtra("tag", listResult.getRemark());
				startActivity(addWeekPlanIntent);
				break;
				
			case R.id.first://首页
				if (1 != currentPage) {
					currentPage = 1;
					// 重新加载当前页
					reloadCurrentPage();
				}
				break;
				
			case R.id.prev://上一页
				// Already on the first page, so nothing is reloaded.
				if (currentPage <= 1) {
					currentPage = 1;
				} else {
					currentPage -= 1;
					reloadCurrentPage();
				}
				break;
				
			case R.id.next://下一页
				if (listResult == null) {
					break;
				}
				// At or past the last page, currentPage is snapped to pageCount without a reload.
				// For example, pageCount 3 with currentPage 3 stays on 3.
				if (currentPage >= listResult.getPageCount()) {
					currentPage = listResult.getPageCount();
				} else {
					currentPage += 1;
					reloadCurrentPage();
				}
				break;
				
			case R.id.last://尾页
				if (listResult == null) {
					break;
				}
				// Reloads only when the current page is not already the last one.
				if (listResult.getPageCount() != currentPage) {
					currentPage = listResult.getPageCount();
					reloadCurrentPage();
				}
				
				break;
	
			default:
				break;
		}
	}
		
	//处理不同类型的消息
	Handler handler = new WeekManagementHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return to this screen. It reloads the current page
		// with the stored filter and sort, so the list reflects edits made in other screens.
		loadPage(currentPage,whereCol,sortCol);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
}
