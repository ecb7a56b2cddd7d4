/*
 * Screen that lists stock records twenty per page from the StoreList service and lets the user
 * page, search and sort them. Every load goes through loadRepertoryPage, which records
 * currentPage, builds the request from the session, whereClause and filterKey, shows progress and
 * starts a RepertoryListTask. MainHandler later fills storeResult and the list. The
 * package-private fields are state shared with the listener classes: SearchClickListener writes
 * whereClause, FilterTagClickListener writes filterKey, and onActivityResult fills selectedValue.
 * initListeners and initData use views that initViews binds, so initViews has to run first.
 */
package com.prinenex.erp.repertory;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;
import com.prinenex.erp.repertory.entity.Repertory;

import java.util.ArrayList;
import java.util.List;

public class RepertoryMainActivity extends BaseActivity implements View.OnClickListener {
	/** The adapter. */
	ProductAdapter adapter;
	/** The listView. */
	ListView listView;
	/** The page toolbox */
	private LinearLayout topLayout, bottomLayout, menuLayout;
	private Button backButton, doneButton, firstPageButton, prevPageButton,
			nextPageButton, lastPageButton;
	TextView pageCountView;
	EditText pageEdit;
	LinearLayout emptyLayout;
	FuctionButton searchButton, filterButton, topMenuButton;
	Button nameSelectButton;
	/**
	 * Value of the store picked in RepertoryNameSelectActivity; empty means none, and it becomes
	 * the cklist entry of the next search.
	 */
	String selectedValue = "";

	/** The page jump popup window */
	PageToPopupWindow pagePopup;

	/** Manager */
	Manager manager;
	private String serviceUrl;

	/**
	 * typeThree is the request code NameSelectClickListener starts the picker with.
	 */
	private final int typeOne = 1, typeTwo = 2, typeThree = 3;

	/** Init result and pageIndex */
	Repertory storeResult;
	/**
	 * Page last requested, set before its response arrives; the paging buttons and refreshPage
	 * read it.
	 */
	int currentPage = 1;
	boolean suppressPageEvent = false;
	/**
	 * Both start empty, though the first load in initData passes null instead of these fields.
	 */
	String filterKey = "", whereClause = "";

	/** UI handler*/
	final Handler handler = new MainHandler(this);

	/** Binds the views and listeners of the search menu. */
	View initSearchMenu(View view) {
		// All three listeners below get the same three edit fields, so search and clear act on one
		// set of inputs.
		EditText nameEdit = (EditText) view.findViewById(R.id.et_product_name);
		EditText codeEdit = (EditText) view.findViewById(R.id.et_product_code);
		EditText typeEdit = (EditText) view.findViewById(R.id.et_product_type);
		Button confirmButton = (Button) view.findViewById(R.id.btn_search);
		Button clearButton = (Button) view.findViewById(R.id.btn_clear);
		// Rebound each time a search menu view is passed in; ClearFilterClickListener and
		// onActivityResult write its text.
		nameSelectButton = (Button) view.findViewById(R.id.btn_store_select);
		confirmButton.setOnClickListener(new SearchClickListener(this, nameEdit, codeEdit, typeEdit));
		nameSelectButton.setOnClickListener(new NameSelectClickListener(this));
		clearButton.setOnClickListener(new ClearFilterClickListener(this, nameEdit, codeEdit, typeEdit));
		return view;
	}

	final void loadPage(int pageIndex) {
		// Pages below 1 are ignored, so a 0 from the jump popup loads nothing; the current search
		// and sort are reused.
		if (pageIndex > 0) {
			loadRepertoryPage(pageIndex, whereClause, filterKey);
		}
	}

	final void loadRepertoryPage(int pageIndex,String whereclause,String sortCol) {
		// Updated before the request goes out, so a failed load still leaves currentPage at the
		// requested page.
		currentPage = pageIndex;
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult()
				.getSession()));
		params.add(new Param("IsGeneral", false));
		params.add(new Param("WhereCol", whereclause));
		params.add(new Param("SortCol", sortCol));
		params.add(new Param("PageIndex", pageIndex));
		params.add(new Param("PageSize", 20));
		Request req = new Request("StoreList", serviceUrl, params,
				Repertory.class);
		// Progress shown here is hidden by MainHandler on either message type.
		showProgress();
		new Thread(new RepertoryListTask(this, req)).start();
	}

	/** Binds the sort buttons of the sort menu and shows their current direction. */
	View initSortMenu(View view) {
		Button nameSortButton = (Button) view.findViewById(R.id.btn_sort_name);
		Button codeSortButton = (Button) view.findViewById(R.id.btn_sort_code);
		Button typeSortButton = (Button) view.findViewById(R.id.btn_sort_type);
		FilterTagClickListener listener = new FilterTagClickListener(this);
		// Tags and icons come from the static flags so a rebuilt menu shows the last chosen
		// direction: a true flag gives a + tag and the ascending icon.
		nameSortButton.setTag(AppConstants.cpmc ? "+产品名称" : "-产品名称");
		nameSortButton.setBackgroundResource(AppConstants.cpmc ? R.drawable.icon_asc : R.drawable.icon_desc);
		codeSortButton.setTag(AppConstants.cpbh ? "+产品编号" : "-产品编号");
		codeSortButton.setBackgroundResource(AppConstants.cpbh ? R.drawable.icon_asc : R.drawable.icon_desc);
		typeSortButton.setTag(AppConstants.cpxh ? "+产品型号" : "-产品型号");
		typeSortButton.setBackgroundResource(AppConstants.cpxh ? R.drawable.icon_asc : R.drawable.icon_desc);
		nameSortButton.setOnClickListener(listener);
		codeSortButton.setOnClickListener(listener);
		typeSortButton.setOnClickListener(listener);
		return view;
	}

	/** Query process task */
	private void refreshPage() {
		// Starts the load and writes currentPage into pageEdit at once; MainHandler may later show
		// a lower number if it exceeds the page count.
		if (currentPage > 0) {
			loadPage(currentPage);
			suppressPageEvent = true;
			pageEdit.setText(new StringBuilder().append(currentPage).toString());
			suppressPageEvent = false;
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_repertory);
	}

	@Override
	protected final void initViews() {
		topLayout = (LinearLayout) findViewById(R.id.layout_top);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_pagetool);
		emptyLayout = (LinearLayout) findViewById(R.id.error_layout);
		listView = (ListView) findViewById(R.id.listView);

		/* Query page toolbar */
		backButton = (Button) findViewById(R.id.btn_back);
		doneButton = (Button) findViewById(R.id.btn_submit);
		firstPageButton = (Button) findViewById(R.id.btn_first);
		prevPageButton = (Button) findViewById(R.id.btn_pre);
		nextPageButton = (Button) findViewById(R.id.btn_next);
		lastPageButton = (Button) findViewById(R.id.btn_last);
		pageCountView = (TextView) findViewById(R.id.tv_total_pagecount);
		pageEdit = (EditText) findViewById(R.id.et_currentpage);
		searchButton = (FuctionButton) findViewById(R.id.img_search);
		filterButton = (FuctionButton) findViewById(R.id.img_filter);
		menuLayout = (LinearLayout) findViewById(R.id.layout_top_menu);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);

		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);

		/* "Page jump" eliminate input method, set OnTouchListener event */
		pageEdit.clearFocus();
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pageEdit.getWindowToken(), 0);
		pageEdit.setOnTouchListener(new PageEditTouchListener(this));
		pageEdit.setOnClickListener(new PageInputClickListener(this));

		// Stops touches on the top menu layout from going any further.
		menuLayout.setOnTouchListener(new NoOpTouchListener(this));
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		// Same Store.asmx path under the server url as the name picker uses.
		serviceUrl = new StringBuilder().append(appContext.getServerUrl()).append("/mobile/Store.asmx").toString();

		searchButton.setContent(getString(R.string.search), R.drawable.ic_search_red,
				R.drawable.ic_search_cyan);
		filterButton.setContent(getString(R.string.sort), R.drawable.ic_sort_red,
				R.drawable.ic_sort_cyan);

		searchButton.setOnClickListener(new TopMenuClickListener(this, menuLayout,
				R.layout.top_search_menu, this, searchButton));

		filterButton.setOnClickListener(new TopMenuClickListener(this, menuLayout,
				R.layout.top_filter_menu, this, filterButton));

		// First load uses null where and sort values.
		loadRepertoryPage(currentPage, null, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the request-code-3 picker is used: the text goes on the
		// button, the value into selectedValue for the next search.
		if(resultCode==RESULT_OK && requestCode==typeThree){
			String nvalue = data.getStringExtra("n_value");
			String ntext = data.getStringExtra("n_text");
			Utility.log("n_value="+nvalue+",n_text="+ntext);
			nameSelectButton.setText(ntext);
			selectedValue = nvalue;
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open top menu and clears topMenuButton, so the following back
		// leaves the screen.
		if (topMenuButton != null && menuLayout.getVisibility() == View.VISIBLE) {
			topMenuButton.hideTopMenu();
			topMenuButton = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;

		case R.id.btn_pre:
			// On page 1 this only pins currentPage at 1 without reloading.
			if (currentPage <= 1) {
				currentPage = 1;
			} else {
				currentPage--;
				refreshPage();
			}
			break;
		case R.id.btn_next:
			// Ignored until a page has loaded; on the last page it only clamps currentPage to the
			// page count.
			if (storeResult != null) {
				if (currentPage >= storeResult.getPageCount()) {
					currentPage = storeResult.getPageCount();
				} else {
					currentPage++;
					refreshPage();
				}
			}
			break;
		case R.id.btn_first:
			if (1 != currentPage) {
				currentPage = 1;
				refreshPage();
			}
			break;
		case R.id.btn_last:
			// Jumps to the page count, skipped when nothing has loaded or already there.
			if (storeResult != null
					&& storeResult.getPageCount() != (currentPage)) {
				currentPage = storeResult.getPageCount();
				refreshPage();
			}
			break;
		case R.id.btn_submit:
			finishToMain();
			break;
		default:
			break;
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		ViewGroup.LayoutParams linearParams = listView.getLayoutParams(); // 取控件listView当前的布局参数
		LinearLayout bottomlinear = (LinearLayout) findViewById(R.id.btntools);
		int bottomheight = bottomlinear.getHeight();
		// List height is the screen height minus the status bar, top bar, btntools row and paging
		// bar, e.g. 1920 - 60 - 120 - 80 - 100 = 1560 px; it is recomputed on each focus change,
		// when the measured heights are available.
		linearParams.height = AppContext.screenHeight - statusBarHeight
				- topLayout.getHeight() - bottomheight
				- bottomLayout.getHeight();
		listView.setLayoutParams(linearParams);
	}

}
