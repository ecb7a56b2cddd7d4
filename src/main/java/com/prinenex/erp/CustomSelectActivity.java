/*
 * Customer picker that lists customers page by page from the "CustomList" operation of the sale
 * service, 20 rows per page. The rows are filtered by a where clause built from the search box or
 * from the filter spinners. Each load raises the progress dialog and runs a ListLoader on a new
 * thread. showResult then renders the loaded result into the page bar and the list. A chosen
 * customer goes back to the caller through returnCustom as a RESULT_OK intent. The add and filter
 * menus open in the shared menuLayout. onResume reloads the current page every time the screen
 * becomes visible, so the first load also comes from there.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.contact.ContactAddActivity;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.listener.FuctionButtonClickListener;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PageToPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户(独立软件盒子)
 */
public class CustomSelectActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchInput;
    private Button searchButton;
    private LinearLayout topLayout;
    private LinearLayout listContainer;
    private TextView titleText;
    private Button homeButton;
    private Button backButton;
    private Button firstPageButton;
    private Button prevPageButton;
    private Button nextPageButton;
    private Button lastPageButton;
    private LinearLayout menuLayout;
    private LinearLayout pageBarLayout;
    TextView pageCountText;
    EditText pageEdit;
    LinearLayout firstFilterLayout;
    LinearLayout secondFilterLayout;
    LinearLayout thirdFilterLayout;

    SearchMenuBean selectedMenu1;
    SearchMenuBean selectedMenu2;
    SearchMenuBean selectedMenu3;
    CustomSelectAdapter resultAdapter;

    ListView listView;
    /**
     * Sent as PageSize on every list request, whatever pageSize argument loadPage receives.
     */
    private final int pageSize = 20;
    private final int menuGroupZero = 0;
    private final int menuGroupOne = 1;
    private final int menuGroupTwo = 2;
    private final int menuGroupThree = 3;
    private final int menuGroupFour = 4;
    private final int menuItemZero = 0;
    private final int menuItemOne = 1;
    private final int dialogIdSixteen = 16;
    private final int dialogIdSeventeen = 17;

    /**
     * Holds the most recently loaded page; showResult and the next and last page buttons read its
     * page count.
     */
    TableListResult result;
    TableListResult cachedResult;
    String serviceUrl;
    /**
     * Starts empty, so the first load from onResume asks for page 1 with an empty WhereCol. The
     * search button later replaces it with a name condition.
     */
    String whereClause = "";
    // 当前页
    int currentPage = 1;
    Manager manager;

    FuctionButton addButton;
    FuctionButton searchMenuButton;
    /**
     * onBackPressed reads this field, and a null value means back is not used to close a menu.
     */
    FuctionButton openedMenuButton;

    PageToPopupWindow pageWindow;
    /**
     * Raised only while the activity itself rewrites pageEdit, so that code watching the field can
     * tell these writes apart from user input.
     */
    boolean ignoreTextChange = false;
    private boolean firstLoad = true;
    Handler handler = new CustomSelectHandler(this);

    /** 初始化添加菜单 */
    static View initAddMenuView(CustomSelectActivity activity, View view) {
        Button firstButton = (Button) view.findViewById(R.id.top_menu_order_first_btn);
        Button secondButton = (Button) view.findViewById(R.id.top_menu_order_second_btn);
        AddCustomerTypeClickListener listener = new AddCustomerTypeClickListener(activity);
        firstButton.setOnClickListener(listener);
        secondButton.setOnClickListener(listener);
        return view;
    }

    /** 显示查询结果 */
    static void showResult(CustomSelectActivity activity) {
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
        activity.pageEdit.setSelection((page + "").length());
        // When the result's remark is "0", the add button's menu-opening listener set in initData
        // is replaced by AddCustomerClickListener. Any other remark leaves the menu listener in
        // place.
        if (activity.result.getRemark().equals("0")) {
            activity.addButton.setOnClickListener(new AddCustomerClickListener(activity));
        }
        activity.resultAdapter = new CustomSelectAdapter(activity, activity.result.getRows(), activity);
        activity.listView.setAdapter(activity.resultAdapter);
    }

    /** 按条件跳转到指定页 */
    static void jumpToPage(CustomSelectActivity activity, int pageNo, String wcol) {
        // The given wcol is used for this request only. whereClause is not updated, so refreshPage
        // and onResume return to the stored clause.
        activity.loadPage(false, pageNo, activity.pageSize, wcol, null);
    }

    /** 返回选中的客户 */
    static void returnCustom(CustomSelectActivity activity, String customName, String customType,
            String customFollow, String ord) {
        Intent intent = new Intent(activity, ContactAddActivity.class);
        intent.putExtra("customName", customName);
        intent.putExtra("ord", ord);
        intent.putExtra("customType", customType);
        intent.putExtra("customFollow", customFollow);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    /**
     * The request sends IsGeneral as false, SortCol as null and the pageSize field of 20 in every
     * case. Of the arguments, only pageNo and wcol reach the request.
     */
    final void loadPage(boolean isGeneral, int pageNo, int pageSize, String wcol, String scol) {
        currentPage = pageNo;

        // 参数
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("Session", appContext.getLoginResult().getSession()));
        params.add(new Param("IsGeneral", false));
        params.add(new Param("WhereCol", wcol));
        params.add(new Param("SortCol", null));
        params.add(new Param("PageIndex", pageNo));
        params.add(new Param("PageSize", this.pageSize));
        // 请求
        Request req = new Request("CustomList", serviceUrl, params,
                TableListResult.class);

        // The progress dialog is raised before the thread starts, so it is showing for the whole
        // background load.
        showProgress();
        new Thread(new ListLoader(this, req)).start();
    }

    /**
     * ArrayAdapter shows each bean through its toString. SearchMenuSelectListener receives the
     * same array so that a selected position maps back to its bean.
     */
    final void bindSpinner(SearchMenuBean[] data, Spinner spinner) {
        // 建立数据源
        ArrayAdapter<SearchMenuBean> menuAdapter = new ArrayAdapter<SearchMenuBean>(
                this, android.R.layout.simple_spinner_item, data);
        // 设置下拉框样式
        menuAdapter
                .setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // 绑定数据源
        spinner.setAdapter(menuAdapter);
        // 设置监听器
        spinner.setOnItemSelectedListener(new SearchMenuSelectListener(this, data));

    }

    /** 初始化检索菜单 */
    static View initSearchMenuView(CustomSelectActivity activity, View view) {
        Spinner firstSpinner = (Spinner) view.findViewById(R.id.search_filter_first_spinner);
        Spinner secondSpinner = (Spinner) view.findViewById(R.id.search_filter_second_spinner);
        Spinner thirdSpinner = (Spinner) view.findViewById(R.id.search_filter_third_spinner);
        ((Button) view.findViewById(R.id.custom_select_search_btn)).setOnClickListener(new SearchConditionClickListener(activity));
        Button confirmButton = (Button) view.findViewById(R.id.search_filter_confirm_btn);
        activity.firstFilterLayout = (LinearLayout) view.findViewById(R.id.search_filter_first_layout);
        activity.secondFilterLayout = (LinearLayout) view.findViewById(R.id.search_filter_second_layout);
        activity.thirdFilterLayout = (LinearLayout) view.findViewById(R.id.search_filter_third_layout);
        SearchMenuBean[] firstMenus = {new SearchMenuBean("\u5ba2\u6237\u540d\u79f0", 0, "name"),
                new SearchMenuBean("\u5ba2\u6237\u5206\u7c7b", "tel.sort", 0, "sort"),
                new SearchMenuBean("\u5ba2\u6237\u4f20\u771f", 0, "fax"),
                new SearchMenuBean("\u5ba2\u6237\u5730\u5740", 0, "address"),
                new SearchMenuBean("\u5ba2\u6237\u6765\u6e90", "tel.ly", 0, "ly")};
        SearchMenuBean[] secondMenus = {new SearchMenuBean("\u62fc\u97f3\u7801", 1, "pym"),
                new SearchMenuBean("\u8ddf\u8fdb\u7a0b\u5ea6", "tel.sort1", 1, "sort1"),
                new SearchMenuBean("\u5ba2\u6237\u90ae\u7f16", 1, "zip"),
                new SearchMenuBean("\u5ba2\u6237\u7f16\u53f7", 1, "khid"),
                new SearchMenuBean("\u5ba2\u6237\u4ef7\u503c", "tel.jz", 1, "jz")};
        SearchMenuBean[] thirdMenus = {new SearchMenuBean("\u5ba2\u6237\u7535\u8bdd", 2, "phone"),
                new SearchMenuBean("\u5ba2\u6237\u884c\u4e1a", "tel.trade", 2, "trade"),
                new SearchMenuBean("\u5ba2\u6237\u5907\u6ce8", 2, "intro"),
                new SearchMenuBean("\u5ba2\u6237\u7f51\u5740", 2, "url")};
        activity.bindSpinner(firstMenus, firstSpinner);
        activity.bindSpinner(secondMenus, secondSpinner);
        activity.bindSpinner(thirdMenus, thirdSpinner);
        // The confirm listener receives every menu array together with its spinner, so it can read
        // the current selection of all three.
        confirmButton.setOnClickListener(new BindSpinnersClickListener(activity, firstMenus, firstSpinner,
                secondMenus, secondSpinner, thirdMenus, thirdSpinner));
        return view;
    }

    /** 加载选项值 */
    static void loadOptionValues(CustomSelectActivity activity, SearchMenuBean bean) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
        params.add(new Param("OptionName", bean.getValue()));
        params.add(new Param("KeyValue", null));
        Request req = new Request("OptionsValues", activity.serviceUrl, params, TableListResult.class);
        activity.showProgress();
        new Thread(new OptionValuesLoader(activity, req, bean)).start();
    }

    /**
     * Reloads with the stored whereClause and updates pageEdit straight away, before the response
     * comes in. A currentPage of 0 or less sends no request.
     */
    private void refreshPage() {
        if (this.currentPage > 0) {
            loadPage(false, this.currentPage, pageSize, whereClause, null);
            this.ignoreTextChange = true;
            this.pageEdit.setText(this.currentPage + "");
            this.ignoreTextChange = false;
        }
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.custom_select_activity);
    }

    @Override
    protected final void initViews() {
        searchInput = (EditText) findViewById(R.id.custom_select_search_input);
        searchButton = (Button) findViewById(R.id.custom_select_search_btn);
        homeButton = (Button) findViewById(R.id.home_btn);
        backButton = (Button) findViewById(R.id.back_btn);
        listView = (ListView) findViewById(R.id.custom_select_listview);
        searchMenuButton = (FuctionButton) findViewById(R.id.custom_select_menu_btn);
        addButton = (FuctionButton) findViewById(R.id.custom_select_add_btn);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        listContainer = (LinearLayout) findViewById(R.id.custom_select_list_container);
        titleText = (TextView) findViewById(R.id.custom_select_title_text);
        pageBarLayout = (LinearLayout) findViewById(R.id.sys_page_bar);
        menuLayout = (LinearLayout) findViewById(R.id.top_menu_container);
        pageCountText = (TextView) findViewById(R.id.page_count_txt);
        pageEdit = (EditText) findViewById(R.id.page_input_text);
        firstPageButton = (Button) findViewById(R.id.first_page_btn);
        prevPageButton = (Button) findViewById(R.id.prev_page_btn);
        nextPageButton = (Button) findViewById(R.id.next_page_btn);
        lastPageButton = (Button) findViewById(R.id.last_page_btn);
    }

    /**
     * Clearing focus and hiding the soft keyboard keeps it from opening when the screen starts.
     * The page field is then driven by its touch and click listeners rather than by typing.
     */
    @Override
    protected final void initListeners() {
        homeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        pageEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pageEdit.getWindowToken(), 0);
        pageEdit.setOnTouchListener(new TouchNoKeyboardListener(this));
        pageEdit.setOnClickListener(new PageInputClickListener(this));
        firstPageButton.setOnClickListener(this);
        prevPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        lastPageButton.setOnClickListener(this);

    }

    @Override
    protected final void initData() {
        // serviceUrl is the server URL from appContext with "/mobile/sale.asmx" appended. Both
        // function buttons open their menu in the same menuLayout. Each one gets its own helper to
        // build the menu view.
        manager = Manager.getInstance();
        serviceUrl = appContext.getServerUrl() + "/mobile/sale.asmx";
        // 绑定按钮
        addButton.setContent("添加", R.drawable.btn_add_order,
                R.drawable.bottom_add_order_selected);
        // 绑定按钮2
        searchMenuButton.setContent("检索", R.drawable.btn_sift,
                R.drawable.btn_sift_selected);
        // 给按钮添加动作
        addButton.setOnClickListener(new FuctionButtonClickListener(this.menuLayout,
                R.layout.top_menu_order, this, this.addButton,
                new CustomButtonViewHelper(this)));
        searchMenuButton.setOnClickListener(new FuctionButtonClickListener(this.menuLayout,
                R.layout.top_menu_search_filter, this, this.searchMenuButton, new CustomMenuViewHelper(this)));

    }

    @Override
    public void onBackPressed() {
        if (openedMenuButton != null) {
            if (menuLayout.getVisibility() == View.VISIBLE) {
                // 如果下拉菜单是打开的，则关闭
                openedMenuButton.hideTopMenu();
                openedMenuButton = null;
                return;
            }
        }
        // 否则退出
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Home
            case R.id.home_btn:
                startActivity(new Intent(this, MainActivity.class));
                break;
            // 返回
            case R.id.back_btn:
                finish();
                break;
            // 查询
            case R.id.custom_select_search_btn:
                // A new search starts at page 1. Empty input sends "name=".
                whereClause = "name=" + searchInput.getText().toString();
                loadPage(false, 1, pageSize, whereClause, null);
                break;
            // 第一页
            case R.id.first_page_btn:
                if (1 != this.currentPage) {
                    this.currentPage = 1;
                    refreshPage();
                }
                break;
            // 上一页
            case R.id.prev_page_btn:
                if (this.currentPage <= 1) {
                    this.currentPage = 1;
                } else {
                    this.currentPage--;
                    refreshPage();
                }
                break;
            // 下一页
            case R.id.next_page_btn:
                if (this.currentPage >= result
                        .getPageCount()) {
                    this.currentPage = result
                            .getPageCount();
                } else {
                    this.currentPage++;
                    refreshPage();
                }
                break;
            // 尾页
            case R.id.last_page_btn:
                if (result.getPageCount() != this.currentPage) {
                    this.currentPage = result
                            .getPageCount();
                    refreshPage();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs at first start and every time the screen returns to the foreground, for example
        // after another screen closes, so the list is reloaded each time.
        loadPage(false, currentPage, pageSize, whereClause, null);
        super.onResume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ViewGroup.LayoutParams layoutParams = listContainer
                .getLayoutParams();
        LinearLayout toolbarLayout = (LinearLayout) findViewById(R.id.tool_bar_container);
        int toolbarHeight = toolbarLayout.getHeight();
        layoutParams.height = AppContext.screenHeight
                - topLayout.getHeight()
                - titleText.getHeight()
                - toolbarHeight
                - statusBarHeight
                - pageBarLayout.getHeight();
        listContainer.setLayoutParams(layoutParams);
    }
}
