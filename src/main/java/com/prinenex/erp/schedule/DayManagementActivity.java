/*
 * Shows the schedules for the login session as a paged list of 20 rows per page, with a search
 * panel holding a keyword box and a status spinner. Every load goes through requestSchedules,
 * which builds a ScheduleList request to the office service, shows progress and runs LoadListTask
 * on a new thread. refreshList then redraws the pager and the list from listResult. pageIndex,
 * whereColumn and sortColumn are shared state read on each reload, and onResume reloads with them,
 * so coming back from the add screen shows the same page again.
 */
package com.prinenex.erp.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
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
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DayManagementActivity extends BaseActivity implements View.OnClickListener {

    // UI references.
    private RelativeLayout layoutRoot;
    private LinearLayout layoutTopMenu;
    FuctionButton functionMenu;
    private LinearLayout layoutHeader;
    SearchMenuBean searchMenuFirst;
    SearchMenuBean searchMenuSecond;
    SearchMenuBean searchMenuThird;
    LinearLayout layoutSort;
    LinearLayout layoutSearch;
    LinearLayout layoutFilter;
    private LinearLayout layoutPager;

    FuctionButton btnSearch;
    private FuctionButton btnAdd;
    private Button btnFirstPage;
    private Button btnPrevPage;
    private Button btnNextPage;
    private Button btnLastPage;
    TextView tvPageCount;
    EditText etPageIndex;
    ListView listView;
    DayListAdapter listAdapter;
    LinearLayout layoutEmpty;

    // Data references.
    Manager networkManager;
    private String serviceUrl;
    /**
     * Rows per page; requestSchedules always sends this field as PageSize.
     */
    private final int pageSize = 20;
    private final int STATUS_UNSET = -1;
    private final int STATUS_ALL = 0;
    private final int STATUS_DONE = 2;
    private final int STATUS_OVERDUE = 4;
    /**
     * Sort sent as SortCol on each reload through onResume or the pager.
     */
    private String sortColumn = "";
    /**
     * Filter sent as WhereCol on each reload; initData seeds it from AppConstants.scheduleWhere.
     */
    String whereColumn = "";
    /**
     * True only while refreshList writes the page number into etPageIndex, so code reading it can
     * tell that write from typing.
     */
    boolean ignoreTextChange = false;
    private boolean firstLoad = true;
    /**
     * 1-based page to request; loadPage and reloadCurrentPage skip values below 1.
     */
    int pageIndex = 1;

    /**
     * Last loaded page result; null until a result is stored, which is why the next and last page
     * buttons check it first.
     */
    TableListResult listResult;
    TableListResult cachedResult;

    PageToPopupWindow pagePopup;

    Handler messageHandler;

    /**
     * Created in the constructor, so the handler already exists before any load thread is started.
     */
    public DayManagementActivity() {
        messageHandler = new DayManagementMessageHandler(this);
    }

    // Sets up the search panel: keyword box, status filter and its buttons.
    static View initSearchView(DayManagementActivity activity, View view) {
        EditText editText = (EditText) view.findViewById(R.id.editTextBalance1);
        Spinner spinner = (Spinner) view.findViewById(R.id.spPycode);
        Button btnConfirm = (Button) view.findViewById(R.id.btnSearch);
        Button btnKeyword = (Button) view.findViewById(R.id.btnReset);
        // The confirm and reset buttons both get the keyword box, and the spinner listener gets
        // statusMenus, so each listener works on the same views and entries built here.
        btnConfirm.setOnClickListener(new SubmitSearchClickListener(activity, editText));
        // Stored on the activity so the filter row can be reached after this method returns.
        activity.layoutFilter = (LinearLayout) view.findViewById(R.id.llPycode);
        // The spinner lists these in array order. TypeSelectListener receives the same array,
        // so a spinner position indexes this array directly.
        SearchMenuBean[] statusMenus = {new SearchMenuBean("全部", 0, ""),
                new SearchMenuBean("待完成", 1, "pym"),
                new SearchMenuBean("已延误", "tel.sort1", 3, "sort1"),
                new SearchMenuBean("已完成", 2, "zip")};
        ArrayAdapter<SearchMenuBean> adapter = new ArrayAdapter<SearchMenuBean>(activity,
                android.R.layout.simple_spinner_item, statusMenus);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new TypeSelectListener(activity, statusMenus));
        btnKeyword.setOnClickListener(new DayClearTextClickListener(activity, editText));
        return view;
    }

    static void showWarning(DayManagementActivity activity, String message) {
        activity.showMessageDialog(R.layout.dialog_warning,
                R.drawable.emotion_worry, message, Gravity.CENTER);
    }

    /**
     * Starts again at page 1 and passes the given filter and sort straight to the request. The
     * stored whereColumn and sortColumn are left unchanged, so a later pager button or onResume
     * reload uses the stored values.
     */
    static void search(DayManagementActivity activity, String whereCol, String sortCol) {
        activity.pageIndex = 1;
        activity.requestSchedules(1, 20, whereCol, sortCol);
    }

    // Updates the pager controls and the list from the loaded result.
    static void refreshList(DayManagementActivity activity) {
        int pageCount = activity.listResult.getPageCount();
        int currentPage = activity.pageIndex;
        // Clamps only the displayed page: with pageCount 5 and pageIndex 7 the box shows 5 while
        // pageIndex stays 7.
        if (currentPage > pageCount) {
            currentPage = pageCount;
        }
        // A count of 0 or 1 displays "1/1", so an empty result still reads as one page.
        if (pageCount <= 1) {
            pageCount = 1;
            currentPage = 1;
        }
        activity.ignoreTextChange = true;
        activity.etPageIndex.setText(String.valueOf(currentPage));
        activity.ignoreTextChange = false;
        activity.tvPageCount.setText("/" + pageCount);
        // Puts the caret after the number, e.g. selection 2 for "12".
        activity.etPageIndex.setSelection(String.valueOf(currentPage).length());
        // A new adapter is built over the current rows on each refresh; listResult must be
        // non-null by now.
        activity.listAdapter = new DayListAdapter(activity, activity.listResult.getRows(), activity);
        activity.listView.setAdapter(activity.listAdapter);
        if (activity.listResult.getRows().length == 0) {
            activity.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            activity.layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.act_day_management);
    }

    @Override
    protected final void initViews() {
        layoutRoot = (RelativeLayout) findViewById(R.id.layoutRoot);
        layoutTopMenu = (LinearLayout) findViewById(R.id.layoutTopMenu);
        layoutHeader = (LinearLayout) findViewById(R.id.rowHeader);
        layoutPager = (LinearLayout) findViewById(R.id.layoutPager);

        btnFirstPage = (Button) findViewById(R.id.buttonInputPage1);
        btnPrevPage = (Button) findViewById(R.id.buttonInputPage2);
        btnNextPage = (Button) findViewById(R.id.buttonInputPage3);
        btnLastPage = (Button) findViewById(R.id.buttonInputPage4);
        tvPageCount = (TextView) findViewById(R.id.textViewPage);
        etPageIndex = (EditText) findViewById(R.id.editTextPage);

        listView = (ListView) findViewById(R.id.listView);

        btnAdd = (FuctionButton) findViewById(R.id.btnAdd);
        btnSearch = (FuctionButton) findViewById(R.id.btnSearch);
        layoutEmpty = (LinearLayout) findViewById(R.id.layoutEmpty);
    }

    @Override
    protected final void initListeners() {
        btnFirstPage.setOnClickListener(this);
        btnPrevPage.setOnClickListener(this);
        btnNextPage.setOnClickListener(this);
        btnLastPage.setOnClickListener(this);
        // The page box starts unfocused with the soft keyboard hidden; the touch and click
        // listeners below decide how it is edited.
        etPageIndex.clearFocus();

        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPageIndex.getWindowToken(), 0);
        etPageIndex.setOnTouchListener(new InputTypeTouchListener(this));
        etPageIndex.setOnClickListener(new ShowPagePopupClickListener(this));
        layoutTopMenu.setOnTouchListener(new DayConsumeTouchListener(this));
    }

    @Override
    protected final void initData() {
        networkManager = Manager.getInstance();

        // requestSchedules reads serviceUrl, and networkManager is also set here, so both must be
        // ready before the first request from onResume.
        serviceUrl = appContext.getServerUrl() + "/mobile/office.asmx";
        btnAdd.setContent("添加日程",
                R.drawable.function_edit, R.drawable.function_edit_on);
        btnSearch.setContent("日程检索",
                R.drawable.function_search, R.drawable.function_search_on);
        btnAdd.setOnClickListener(this);
        // The search button gets the top menu and itself so its listener can open the search panel
        // there.
        btnSearch.setOnClickListener(new DayFunctionButtonClickListener(this,
                layoutTopMenu, this, btnSearch));

        whereColumn = AppConstants.scheduleWhere;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open top menu and forgets it; only a second press leaves the
        // screen.
        if (functionMenu != null && layoutTopMenu.getVisibility() == View.VISIBLE) {
            functionMenu.hideTopMenu();
            functionMenu = null;
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnAdd:
                // The shared static map is emptied so the add screen starts without earlier
                // entries.
                AppConstants.ZXRSAVE_MAP.clear();
                intent = new Intent(this, DayAddActivity.class);
                this.startActivity(intent);
                break;
            case R.id.buttonInputPage1:
                if (1 != pageIndex) {
                    pageIndex = 1;
                    reloadCurrentPage();
                }
                break;
            case R.id.buttonInputPage2:
                // On page 1 this only resets pageIndex to 1 and sends no request.
                if (pageIndex > 1) {
                    --pageIndex;
                    reloadCurrentPage();
                } else {
                    pageIndex = 1;
                }
                break;
            case R.id.buttonInputPage3:
                // Next and last need a page count, so they do nothing until a result is loaded.
                if (listResult == null) {
                    break;
                }
                if (pageIndex < listResult.getPageCount()) {
                    ++pageIndex;
                    reloadCurrentPage();
                } else {
                    // At or past the last page no request is made; pageIndex is pulled back to the
                    // page count.
                    pageIndex = listResult.getPageCount();
                }
                break;
            case R.id.buttonInputPage4:
                if (listResult == null) {
                    break;
                }
                if (listResult.getPageCount() != pageIndex) {
                    pageIndex = listResult.getPageCount();
                    reloadCurrentPage();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume with the stored page, filter and sort.
        loadFilteredPage(pageIndex, whereColumn, sortColumn);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    final void loadPage(int currentPage) {
        if (currentPage > 0) {
            loadFilteredPage(currentPage, whereColumn, sortColumn);
        }
    }

    /**
     * The pageIndex parameter shadows the field and is sent as given, while PageSize is read
     * through this.pageSize, so it is 20 whatever pageSize argument is passed.
     */
    private void requestSchedules(final int pageIndex, final int pageSize,
                                  final String whereCol, final String sortCol) {
        final List<Param> params = new ArrayList<Param>();
        params.add(new Param("Session", appContext.getLoginResult()
                .getSession()));
        params.add(new Param("PageIndex", pageIndex));
        params.add(new Param("PageSize", this.pageSize));
        params.add(new Param("WhereCol", whereCol));
        params.add(new Param("SortCol", sortCol));
        final Request request = new Request("ScheduleList", serviceUrl, params,
                TableListResult.class);

        showProgress();

        // The network call runs off the UI thread, after the progress indicator is shown.
        new Thread(new LoadListTask(this, request)).start();
    }

    private void loadFilteredPage(int pageIndex, String whereCol, String sortCol) {
        requestSchedules(pageIndex, pageSize, whereCol, sortCol);
    }

    /**
     * Reloads the stored page; below 1 nothing is requested.
     */
    private void reloadCurrentPage() {
        if (pageIndex > 0) {
            loadPage(pageIndex);
        }
    }
}
