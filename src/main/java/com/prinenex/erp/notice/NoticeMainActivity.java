/*
 * Shows a paged list of notices. loadPage records the page and requests a 20-row page on a worker
 * thread, filtered by whereCol and sorted by sortCol, and showList draws the result and the page
 * counter. The pager buttons change currentPage and reload with the stored filter and sort. The
 * category screen (request code 3) replaces the filter. A successful add (request code 4) reloads
 * the current page. The search and sort menus open in menuContainer, and back closes an open menu
 * before it leaves the screen.
 */
package com.prinenex.erp.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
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
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class NoticeMainActivity extends BaseActivity implements View.OnClickListener {

	private final int loadCode = 1;
	private final int errorCode = 2;

	/**
	 * onBackPressed hides this button's top menu while menuContainer is visible, then clears the
	 * reference.
	 */
	FuctionButton openMenuButton;
	FuctionButton searchButton;
	private FuctionButton addButton;
	private FuctionButton categoryButton;
	FuctionButton sortButton;

	TextView pageCountLabel;
    EditText pageInput;
	TableListResult result;
	NoticeListAdapter listAdapter;
	PageToPopupWindow popupWindow;

    private Button backButton;
	private Button homeButton;
	private Button firstPageButton;
	private Button prevPageButton;
	private Button nextPageButton;
	private Button lastPageButton;

    private LinearLayout titleBar;
    private LinearLayout pageBar;
    private LinearLayout menuContainer;
    ListView listView;
    LinearLayout emptyView;

	Manager manager;
    private String officeUrl;

	/**
	 * Holds the current filter and sort, which reloadPage reuses for every page change.
	 */
	String whereCol = "";
	String sortCol = "";
	/**
	 * When the launching intent has an IsRemind extra, whereCol starts as "IsRemind=1", otherwise
	 * "IsRemind=0". A category result later replaces whereCol with only the "sort=" condition.
	 */
	String remindParam;
	int currentPage = 1;
	/**
	 * Raised around the code's own writes to pageInput, so they can be told apart from the user's
	 * typing.
	 */
	boolean updatingPage = false;

	/**
	 * 初始化检索菜单中的按钮
	 */
	static View initSearchView(NoticeMainActivity activity, View view) {
		// The search menu reuses the add screen's view IDs for its title and content inputs.
		EditText titleInput = (EditText) view.findViewById(R.id.notice_add_layout_title_input);
		EditText contentInput = (EditText) view.findViewById(R.id.notice_add_layout_content_input);
		Button confirmButton = (Button) view.findViewById(R.id.titlebar_layout_save);
		Button resetButton = (Button) view.findViewById(R.id.btnReset);
		confirmButton.setOnClickListener(new SearchClickListener(activity, titleInput, contentInput));
		resetButton.setOnClickListener(new ClearFieldsClickListener(activity, titleInput, contentInput));
		return view;
	}

	final void reloadPage(int page) {
		// Pages below 1 are ignored. When pageCount is 0, the last-page button sets currentPage to
		// 0 and nothing is reloaded.
		if (page > 0) {
			loadPage(page, whereCol, sortCol);
        }
	}

	final void loadPage(int pageIndex, String whereCol, String sortCol) {
		// currentPage changes before the response arrives, so showList clamps it against the page
		// count the server returns.
		currentPage = pageIndex;
		List<Param> getListParams = new ArrayList<Param>();
		getListParams.add(new Param("Session", appContext.getLoginResult().getSession()));
		getListParams.add(new Param("IsGeneral", false));
		getListParams.add(new Param("WhereCol", whereCol));
		getListParams.add(new Param("SortCol", sortCol));
		getListParams.add(new Param("PageIndex", pageIndex));
		getListParams.add(new Param("PageSize", 20));
		Request getListRequest = new Request("AnnouncementList", officeUrl, getListParams, TableListResult.class);
		showProgress();
		new Thread(new NoticeListTask(this, getListRequest)).start();
    }

	static void searchFirstPage(NoticeMainActivity activity, String whereCol, String sortCol) {
		activity.loadPage(1, whereCol, sortCol);
	}

	/**
	 * 初始化排序菜单中的按钮，标记当前升序或降序状态
	 */
	static View initSortView(NoticeMainActivity activity, View view) {
		Button titleSortButton = (Button) view.findViewById(R.id.btnTitleAsc);
		Button categorySortButton = (Button) view.findViewById(R.id.btnCategoryAsc);
		Button timeSortButton = (Button) view.findViewById(R.id.btnTimeAsc);
		SortToggleClickListener sortListener = new SortToggleClickListener(activity);
		// The tag holds a sign and a column name, "+" when the AppConstants flag is set, shown
		// with the sort_down image. Because the flags are static, the direction survives reopening
		// the menu.
		titleSortButton.setTag(AppConstants.bt ? "+标题" : "-标题");
		titleSortButton.setBackgroundResource(AppConstants.bt ? R.drawable.sort_down : R.drawable.sort_up);
		categorySortButton.setTag(AppConstants.fl ? "+分类" : "-分类");
		categorySortButton.setBackgroundResource(AppConstants.fl ? R.drawable.sort_down : R.drawable.sort_up);
		timeSortButton.setTag(AppConstants.fbsj ? "+发布时间" : "-发布时间");
		timeSortButton.setBackgroundResource(AppConstants.fbsj ? R.drawable.sort_down : R.drawable.sort_up);
		titleSortButton.setOnClickListener(sortListener);
		categorySortButton.setOnClickListener(sortListener);
		timeSortButton.setOnClickListener(sortListener);
		return view;
	}

	/**
	 * 显示列表数据并更新页码
	 */
	static void showList(NoticeMainActivity activity) {
		int pageCount = activity.result.getPageCount();
		int page = activity.currentPage;
		// For example, 3 pages with currentPage 5 shows "3/3", and 0 pages shows "1/1".
		// currentPage itself is not changed.
		if (page > pageCount) {
			page = pageCount;
		}
		if (pageCount <= 1) {
			pageCount = 1;
			page = 1;
		}
		activity.updatingPage = true;
		activity.pageInput.setText(page + "");
		activity.updatingPage = false;
		activity.pageCountLabel.setText("/" + pageCount);
		// A new adapter is created for every page, replacing the old rows completely.
		activity.listAdapter = new NoticeListAdapter(activity, activity.result.getRows(), activity.getApplicationContext());
		activity.listView.setAdapter(activity.listAdapter);
		if (activity.result.getRows().length == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
		}
	}

    private void refreshCurrentPage() {
        if (currentPage > 0) {
			reloadPage(currentPage);
			// The page number is written after the reload request starts, and the flag marks the
			// write as the code's own.
			updatingPage = true;
            pageInput.setText(currentPage + "");
            updatingPage = false;
        }
    }

	@Override
	protected final void initLayout() {
		setContentView(R.layout.notice_main);
	}

	@Override
	protected final void initViews() {
		listView = (ListView) findViewById(R.id.notice_main_layout_list);
		titleBar = (LinearLayout) findViewById(R.id.notice_titlebar_layout);
		pageBar = (LinearLayout) findViewById(R.id.page_layout);
		menuContainer = (LinearLayout) findViewById(R.id.content_menu_container);
		emptyView = (LinearLayout) findViewById(R.id.listview_empty_layout);

		backButton = (Button) findViewById(R.id.titlebar_layout_back);
		homeButton = (Button) findViewById(R.id.titlebar_layout_home);

		firstPageButton = (Button) findViewById(R.id.page_layout_first_button);
		prevPageButton = (Button) findViewById(R.id.page_layout_prev_button);
		nextPageButton = (Button) findViewById(R.id.page_layout_next_button);
		lastPageButton = (Button) findViewById(R.id.page_layout_last_button);

		pageCountLabel = (TextView) findViewById(R.id.page_layout_page_count_textview);
		pageInput = (EditText) findViewById(R.id.page_layout_input);

		addButton = (FuctionButton) findViewById(R.id.content_add_button);
		searchButton = (FuctionButton) findViewById(R.id.content_search_button);
		categoryButton = (FuctionButton) findViewById(R.id.content_category_button);
		sortButton = (FuctionButton) findViewById(R.id.content_sort_button);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);

		// Clears focus and hides the keyboard so the page input does not open it when the screen
		// starts.
		pageInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
		pageInput.setOnTouchListener(new SearchInputTouchListener(this));
		pageInput.setOnClickListener(new PageSelectClickListener(this));
		menuContainer.setOnTouchListener(new TouchBlockListener(this));
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		officeUrl = appContext.getServerUrl() + "/mobile/office.asmx";

		addButton.setContent("添加", R.drawable.function_add, R.drawable.function_add_d);
		searchButton.setContent("检索", R.drawable.function_search, R.drawable.function_search_d);
		categoryButton.setContent("分类", R.drawable.function_category, R.drawable.function_category_d);
		sortButton.setContent("排序", R.drawable.function_sort, R.drawable.function_sort_d);

		addButton.setClickListener(this);
		searchButton.setOnClickListener(new MenuButtonClickListener(this, menuContainer, R.layout.field_select, this, searchButton));
		categoryButton.setClickListener(this);
		sortButton.setOnClickListener(new MenuButtonClickListener(this, menuContainer, R.layout.field_sort, this, sortButton));

		Intent intent = getIntent();

		remindParam = intent.getStringExtra("IsRemind") == null ? "IsRemind=0" : "IsRemind=1";
		whereCol = remindParam;
		// The first load sends a null sort instead of the empty sortCol.
		loadPage(currentPage, whereCol, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 3) {
			// For example, a result of "a,b" gives whereCol "sort=a,b", and the list starts again
			// at page 1 with the current sort.
			whereCol = "sort=" + data.getStringExtra("sort");
			loadPage(1, whereCol, sortCol);
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            reloadPage(currentPage);
        }
    }

	@Override
	public void onBackPressed() {
		if (openMenuButton != null && menuContainer.getVisibility() == View.VISIBLE) {
			openMenuButton.hideTopMenu();
			openMenuButton = null;
        } else {
            super.onBackPressed();
		}
	}

	/**
	 * 界面上控件点击监听器
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_layout_back:
			onBackPressed();
			break;

		case R.id.titlebar_layout_home:
			finishToMain();
			break;

		case R.id.content_add_button:
			// Does nothing until the first list response arrives. A remark that is "0" or empty
			// blocks adding.
			if (result != null) {
				String remark = result.getRemark();
                if ("0".equals(remark) || TextUtils.isEmpty(remark)) {
					Utility.toast(this, "没有添加权限");
					break;
				}
				startActivityForResult(new Intent(this, NoticeAddActivity.class), 4);
			}
            break;

		case R.id.content_category_button:
			Intent intent = new Intent(this, NoticeCategoryActivity.class);
			startActivityForResult(intent, 3);
            break;

		case R.id.page_layout_last_button:
			// When already on the last page, no request is sent.
			if (result != null && result.getPageCount() != currentPage) {
				currentPage = result.getPageCount();
				refreshCurrentPage();
			}
			break;

		case R.id.page_layout_next_button:
			if (result != null) {
				// On or past the last page, currentPage is clamped and no reload is made.
				if (currentPage >= result.getPageCount()) {
					currentPage = result.getPageCount();
				} else {
					currentPage++;
					refreshCurrentPage();
				}
			}
			break;

		case R.id.page_layout_prev_button:
			// On page 1 or below, currentPage is clamped to 1 and nothing is requested.
			if (currentPage <= 1) {
				currentPage = 1;
			} else {
				currentPage--;
				refreshCurrentPage();
			}
			break;

		case R.id.page_layout_first_button:
			if (1 != currentPage) {
				currentPage = 1;
				refreshCurrentPage();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		LinearLayout keywordBar = (LinearLayout) findViewById(R.id.content_headerbar_layout);
		int keywordBarHeight = keywordBar.getHeight();
		// The list fills the screen height left after the status bar, title bar, keyword bar and
		// page bar. For example, 1920 - 60 - 100 - 80 - 90 = 1590. It is recomputed on every focus
		// change, once those bars have been measured.
		params.height = AppContext.screenHeight - statusBarHeight - titleBar.getHeight() - keywordBarHeight
				- pageBar.getHeight();
		listView.setLayoutParams(params);
	}

	/**
	 * Built as the activity is constructed, so NoticeListTask's thread can post results to the
	 * main thread.
	 */
	Handler handler = new NoticeMainHandler(this);

}
