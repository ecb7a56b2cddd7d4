/*
 * Shows a paged server list for one reply type, 20 rows a page. initData reads reply_id and where
 * from the intent, builds the service URL and loads page 1. loadPage sends a ReplyList request on
 * a worker thread through QtjzListLoadTask. showTableList draws the current result: it clamps the
 * page shown, writes it into pageEdit with suppressPageWatch raised and replaces the list adapter.
 * The pager buttons move currentPage and call loadPage; next and last read result, so they need a
 * page to have been loaded.
 */
package com.prinenex.erp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 洽谈进展
 * */
public class QTJZListActivity extends BaseActivity implements View.OnClickListener{
	
	//文本
	private TextView titleView;
	/**
	 * Shows the total page count as "/N" next to the page field.
	 */
	TextView pageCountView;
	/**
	 * Holds the page number shown. showTableList writes it inside a suppressPageWatch window, and
	 * the touch and click listeners set on it handle user entry.
	 */
	EditText pageEdit;
	
	//布局
	private LinearLayout topBar;// 操作条
	private LinearLayout pagerLayout;// 分页
	LinearLayout emptyLayout;
	ListView listView;
	
	//按钮
	private Button backButton;
	private Button refreshButton;
	private Button firstPageButton;
	private Button previousPageButton;
	private Button nextPageButton;
	private Button lastPageButton;
	
	// 弹窗
	PageToPopupWindow pagePopup; 
	
	// 管理
	Manager manager;
	
	// 当前页数
	int currentPage = 1;
	
	private final int ACTION_FIRST = 1;
	private final int ACTION_LAST = 2;
	
	// 程序设置页码文本时为true
	boolean suppressPageWatch = false;
	
	TableListAdapter listAdapter;
	
	private String replyId;
	private String whereClause;

	/**
	 * Latest page result. showTableList uses it for rows and page count, and the next and last
	 * buttons use it for the page count.
	 */
	TableListResult result;
	
	private String requestUrl;
	
	Handler handler = new QtjzListHandler(this);

	@Override
	protected final void initLayout() {
		setContentView(R.layout.qtjz_list);
	}

	@Override
	protected final void initViews() {
		titleView = (TextView) this.findViewById(R.id.top_bar_text);
		titleView.setText("洽谈进展");

		topBar = (LinearLayout) this.findViewById(R.id.linearLayout_topbar);
		pagerLayout = (LinearLayout) this.findViewById(R.id.linearLayoutPager);
		
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		listView = (ListView) this.findViewById(R.id.lv_tableList);
		
		backButton = (Button) this.findViewById(R.id.top_bar_leftButton);
		refreshButton = (Button) this.findViewById(R.id.top_bar_rightButton);
		
		firstPageButton = (Button) this.findViewById(R.id.buttonFirstPage);
		previousPageButton = (Button) this.findViewById(R.id.buttonPreviousPage);
		nextPageButton = (Button) this.findViewById(R.id.buttonNextPage);
		lastPageButton = (Button) this.findViewById(R.id.buttonLastPage);
		
		pageCountView = (TextView)this.findViewById(R.id.textViewPageCount);
	    pageEdit = (EditText)this.findViewById(R.id.edittextPageEdit);
	}
	
	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		firstPageButton.setOnClickListener(this);
		previousPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		
		// Clearing focus and hiding the soft keyboard keeps the page field from raising the
		// keyboard when the screen opens.
		pageEdit.clearFocus();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pageEdit.getWindowToken(), 0);
		pageEdit.setOnTouchListener(new QtjzListTouchListener(this));
		pageEdit.setOnClickListener(new QtjzPageClickListener(this));
	
	}

	@Override
	protected final void initData() {
    	replyId = getIntent().getStringExtra("reply_id");
    	whereClause = getIntent().getStringExtra("where");
    	manager = Manager.getInstance();
    	
    	// 请求地址
    	requestUrl = appContext.getServerUrl() + "/mobile/sale.asmx";
    	
    	// 加载第一页
    	loadPage(this.currentPage);
	}
	
	
	/**
	 * 加载分页
	 * @param pageNum 页码
	 */
	final void loadPage(int pageNum) {
		// A page of zero or below is ignored and currentPage is left as it was.
		if (pageNum <= 0) {
			return;
		}
		
		String where = whereClause;
		// currentPage is set before the request is sent, so it holds the requested page even if
		// the load then fails.
		currentPage = pageNum;
		
        List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult().getSession()));
		// Stype carries the reply id and WhereCol the filter from the intent. SortCol is empty and
		// PageIndex starts at 1.
		params.add(new Param("Stype", replyId));
		params.add(new Param("WhereCol", where));
		params.add(new Param("SortCol", ""));
		params.add(new Param("PageIndex", pageNum));
		params.add(new Param("PageSize", 20));

        Request request = new Request("ReplyList", requestUrl, params, TableListResult.class);
        
    	showProgress();
    	new Thread(new QtjzListLoadTask(this, request)).start();
	}
	
	/**
	 * 显示列表数据及页码
	 */
	static void showTableList(QTJZListActivity activity) {
		int pageCount = activity.result.getPageCount();
		int page = activity.currentPage;
		// Only the displayed number is clamped; currentPage itself is not changed. For example,
		// page 5 with pageCount 3 shows "3/3", and pageCount 0 or 1 shows "1/1".
		if (page > pageCount) {
			page = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			page = 1;
		}
		// The flag is raised only around this setText, so code that checks it can tell this write
		// apart from typing.
		activity.suppressPageWatch = true;
		activity.pageEdit.setText(String.valueOf(page));
		activity.suppressPageWatch = false;
		activity.pageCountView.setText("/" + pageCount);
		activity.listAdapter = new TableListAdapter(activity, activity.result, activity.getApplicationContext());
		activity.listView.setAdapter(activity.listAdapter);
		// getRows() has to be non-null. An empty array shows the empty layout and makes the list
		// INVISIBLE, so the list keeps its space.
		if (activity.result.getRows().length > 0) {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_leftButton:
			this.onBackPressed();
			break;
		case R.id.top_bar_rightButton:
			finishToMain();
			break;
		case R.id.buttonFirstPage:
			// Reloads only when the current page is not already page 1.
			if (1 != this.currentPage) {
				this.loadPage(1);
			}
			break;
		case R.id.buttonPreviousPage:
			// At page 1 no request is made; otherwise the pre-decrement updates currentPage before
			// loadPage, so page 3 loads page 2.
			if (this.currentPage <= 1) {
				this.currentPage = 1; // 如果本身在第一页，那当前页为第一页
				break;
			}
			this.loadPage(--this.currentPage);
			break;
		case R.id.buttonNextPage:
			// At or past the last page no request is made and currentPage snaps to the page count;
			// otherwise page 2 of 4 loads page 3.
			if (this.currentPage >= result.getPageCount()) {
				this.currentPage = result.getPageCount(); // 如果是最后一页，那当前页为最后一页
				break;
			}
			this.loadPage(++this.currentPage);
			break;
		case R.id.buttonLastPage:
			// Loads the last page only when the current page differs from the page count.
			if (result.getPageCount() != this.currentPage) {
				this.currentPage = result.getPageCount();
				this.loadPage(this.currentPage);
			}
			break;
		}
	}
	
}
