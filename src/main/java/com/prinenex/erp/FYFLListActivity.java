/*
 * Paged list of fee records fetched from the "payList" operation of the Bank service, 20 rows per
 * page. The filter comes from the "where" extra of the launching intent and is sent as WhereCol on
 * every request. initData loads the first page. Each load runs a FyflListLoader on a new thread
 * behind the progress dialog. showResult renders the page bar and list and switches to an empty
 * view when no rows come back.
 */
package com.prinenex.erp;

import android.content.Intent;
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
 * 费用记录(独立软件盒子)
 */
public class FYFLListActivity extends BaseActivity implements View.OnClickListener {
	Manager manager;
	FyflListAdapter feeAdapter;
	ListView listView;
	LinearLayout emptyLayout;
	/** 标题 */
	private TextView titleText;
	private LinearLayout topLayout;
	private LinearLayout pageBarLayout;
	private Button firstPageButton;
	private Button prevPageButton;
	private Button nextPageButton;
	private Button lastPageButton;
	TextView pageCountText;
	EditText pageEdit;
	TableListResult result;
	PageToPopupWindow pageWindow;
	private Button backButton;
	private Button homeButton;
	private String whereClause;
	private String baseUrl;
	int currentPage = 1;
	private final int optionFirst = 1;
	private final int optionSecond = 2;
	boolean ignoreTextChange = false;
	Handler handler = new FyflListHandler(this);

	/**
	 * A page number of 0 or less returns without a request and without changing currentPage.
	 * Otherwise currentPage is set first and the stored whereClause is sent, with an empty
	 * SortCol.
	 */
	final void loadPage(int pageNo) {
		String wcol = null;
		if (pageNo > 0) {
			wcol = this.whereClause;
			currentPage = pageNo;
		} else {
			return;
		}

		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult()
				.getSession()));
		params.add(new Param("WhereCol", wcol));
		params.add(new Param("SortCol", ""));
		params.add(new Param("PageIndex", pageNo));
		params.add(new Param("PageSize", 20));
		Request req = new Request("payList", baseUrl, params,
				TableListResult.class);

		// 显示进度
		showProgress();
		// 开启线程
		new Thread(new FyflListLoader(this, req)).start();
	}

	/** 显示列表数据 */
	static void showResult(FYFLListActivity activity) {
		int pageCount = activity.result.getPageCount();
		int page = activity.currentPage;
		if (page > pageCount) {
			page = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			page = 1;
		}
		activity.ignoreTextChange = true;
		activity.pageEdit.setText(page + "");
		activity.ignoreTextChange = false;
		activity.pageCountText.setText("/" + pageCount);
		activity.feeAdapter = new FyflListAdapter(activity, activity.result, activity.getApplicationContext());
		activity.listView.setAdapter(activity.feeAdapter);
		if (activity.result.getRows().length > 0) {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.fyfl_list);
	}

	@Override
	protected final void initViews() {
		titleText = (TextView) findViewById(R.id.mid_title_text);
		titleText.setText("费用记录");
		topLayout = (LinearLayout) findViewById(R.id.top_layout);
		pageBarLayout = (LinearLayout) findViewById(R.id.sys_page_bar);
		emptyLayout = (LinearLayout) findViewById(R.id.feeflbak_empty_layout);
		listView = (ListView) findViewById(R.id.feefl_list);
		backButton = (Button) findViewById(R.id.back_btn);
		homeButton = (Button) findViewById(R.id.home_btn);
		firstPageButton = (Button) findViewById(R.id.first_page_btn);
		prevPageButton = (Button) findViewById(R.id.prev_page_btn);
		nextPageButton = (Button) findViewById(R.id.next_page_btn);
		lastPageButton = (Button) findViewById(R.id.last_page_btn);
		pageCountText = (TextView) findViewById(R.id.page_count_txt);
		pageEdit = (EditText) findViewById(R.id.page_input_text);
	}

	@Override
	protected final void initListeners() {
		// 返回监听事件
		backButton.setOnClickListener(this);
		// 主页监听事件
		homeButton.setOnClickListener(this);
		// 设置分页
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		pageEdit.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pageEdit.getWindowToken(), 0);
		// The touch and click listeners handle page entry, after the keyboard was hidden and focus
		// cleared above.
		pageEdit.setOnTouchListener(new FyflTouchListener(this));
		pageEdit.setOnClickListener(new FyflPageClickListener(this));
	}

	@Override
	protected final void initData() {
		// 业务条件
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is missing, and in that case WhereCol is sent
		// as null.
		whereClause = intent.getStringExtra("where");
		manager = Manager.getInstance();
		// 绑定数据(列表页请求地址)
		baseUrl = appContext.getServerUrl() + "/mobile/Bank.asmx";
		// currentPage is still 1 here, so this call loads the first page.
		loadPage(currentPage);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.back_btn:
			onBackPressed();
			break;
		// 主页
		case R.id.home_btn:
			finishToMain();
			break;
		// 第一页
		case R.id.first_page_btn:
			if (1 != currentPage) {
				loadPage(1);
			}
			break;
		// 上一页
		case R.id.prev_page_btn:
			if (currentPage <= 1) {
				currentPage = 1;
			} else {
				currentPage--;
				loadPage(currentPage);
			}
			break;
		// 下一页
		case R.id.next_page_btn:
			if (currentPage >= result.getPageCount()) {
				currentPage = result.getPageCount();
			} else {
				currentPage++;
				loadPage(currentPage);
			}
			break;
		// 最后一页
		case R.id.last_page_btn:
			if (result.getPageCount() != currentPage) {
				currentPage = result.getPageCount();
				loadPage(currentPage);
			}
			break;
		}
	}

}
