/*
 * Store picker screen that pages through store names twenty at a time from the StoreNames service,
 * optionally narrowed by a keyword. RepertoryMainActivity starts it for a result and reads n_value
 * and n_text from the returned intent. loadNamePage records currentPage, shows progress and starts
 * a ListFetchTask. NameSelectHandler and showNameList then fill tableResult and rebuild the list.
 * The helper listeners for the page field, spinner and list items are handed this activity and use
 * its package-private fields.
 */
package com.prinenex.erp.repertory;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class RepertoryNameSelectActivity extends BaseActivity implements View.OnClickListener {

	/** Manager */
	Manager manager;
	private String serviceUrl;
	
	/**
	 * These are the values loadPage sends. A search stores its keyword here, so later paging keeps
	 * it.
	 */
	private String storeClass = "0", keyword = "";
	
	private final int typeOne = 1, typeTwo = 2;

	/** The listView. */
	ListView listView;
	NameAdapter adapter;
	
	/** Init result and pageIndex */
	TableListResult tableResult;
	
	/**
	 * Page last requested, set before the response arrives.
	 */
	int currentPage = 1;
	boolean suppressPageEvent = false;
	/** The page toolbox */
	private Button backButton, doneButton, firstPageButton, prevPageButton,
			nextPageButton, lastPageButton, searchButton;
	TextView pageCountView;
	/**
	 * Despite its name, keywordEdit is the page number field (et_currentpage); keywordInput holds
	 * the search text.
	 */
	EditText keywordEdit;
	private EditText keywordInput;
	private TextView titleView;
	/** UI handler*/
	Handler handler = new NameSelectHandler(this);
	
	/**
	 * initData seeds the spinner with a single placeholder item whose value is -1.
	 */
	Spinner storeSpinner;
	List<KeyValue> spinnerItems;
	ArrayAdapter<KeyValue> spinnerAdapter;

	final void loadPage(int pageIndex) {
		// Pages below 1 are ignored; the stored storeClass and keyword are reused, so paging keeps
		// the last search.
		if (pageIndex > 0) {
			loadNamePage(pageIndex, storeClass, keyword);
		}
	}
	
	final void loadNamePage(int pageIndex, String storeCls, String keytext) {
		// Set before the request is sent, so a failed load still leaves currentPage at the
		// requested page.
		currentPage = pageIndex;
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult()
				.getSession()));
		params.add(new Param("PageIndex", pageIndex));
		params.add(new Param("PageSize", 20));
		// The first load sends "0" and empty text for this pair.
		params.add(new Param("storeCls", storeCls));
		params.add(new Param("keytext", keytext));
		Request req = new Request("StoreNames",
				serviceUrl, params, TableListResult.class);
		showProgress();
		Utility.log("showProgressDialog");
		new Thread(new ListFetchTask(this, req)).start();
	}

	/** Shows the loaded page of store names and the page numbers. */
	final void showNameList() {
		// Needs tableResult to be set; the clamp only affects the display: current 4 with 2 pages
		// shows 2/2, and zero or one page shows 1/1.
		int pageCount = tableResult.getPageCount();
		int current = currentPage;
		if (current > pageCount) current = pageCount;
		if (pageCount <= 1) current = pageCount = 1;

		// setText fires the SearchTextWatcher added in initListeners, and the flag marks this
		// change as coming from code.
		suppressPageEvent = true;
		keywordEdit.setText(new StringBuilder().append(current).toString());
		suppressPageEvent = false;

		pageCountView.setText("/" + pageCount);
		// A new NameAdapter is built on each load from the rows of the latest result.
		adapter = new NameAdapter(tableResult.getRows(), getApplicationContext());
		listView.setAdapter(adapter);
	}

	/** Query process task */
	private void refreshPage() {
		// Starts the load and writes currentPage into the page field at once, under the same
		// suppress flag.
		if (currentPage > 0) {
			loadPage(currentPage);
			suppressPageEvent = true;
			keywordEdit.setText(new StringBuilder().append(currentPage).toString());
			suppressPageEvent = false;
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_repertory_name);
	}

	@Override
	protected final void initViews() {
		titleView = (TextView)findViewById(R.id.head_title);
		listView = (ListView) findViewById(R.id.lv_storenames);
		/* Query page toolbar */
		backButton = (Button) findViewById(R.id.btn_back);
		doneButton = (Button) findViewById(R.id.btn_submit);
		firstPageButton = (Button) findViewById(R.id.btn_first);
		prevPageButton = (Button) findViewById(R.id.btn_pre);
		nextPageButton = (Button) findViewById(R.id.btn_next);
		lastPageButton = (Button) findViewById(R.id.btn_last);
		searchButton = (Button) findViewById(R.id.btn_search);
		pageCountView = (TextView) findViewById(R.id.tv_total_pagecount);
		keywordEdit = (EditText) findViewById(R.id.et_currentpage);
		keywordInput = (EditText)findViewById(R.id.edit_stopsearch);
		storeSpinner = (Spinner)findViewById(R.id.spinner_storelist);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);

		firstPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		lastPageButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		
		// Watches the page field, keywordEdit, not the search text field.
		keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
		storeSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this));
		
		listView.setOnItemClickListener(new NameItemClickListener(this));
	}

	@Override
	protected final void initData() {
		titleView.setText(getString(R.string.header_title_name_select));
		manager = Manager.getInstance();
		serviceUrl = new StringBuilder().append(appContext.getServerUrl()).append("/mobile/Store.asmx").toString();
		
		spinnerItems = new ArrayList<KeyValue>();
		// Placeholder first entry with value -1.
		KeyValue keyValue = new KeyValue("请选择", String.valueOf(-1));
		spinnerItems.add(keyValue);
		spinnerAdapter = new ArrayAdapter<KeyValue>(this,
				android.R.layout.simple_spinner_item, spinnerItems);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		storeSpinner.setAdapter(spinnerAdapter);
		
		// First load is page 1 with storeClass "0" and an empty keyword, matching the field
		// defaults.
		loadNamePage(1, "0", "");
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
			// Ignored until a page has loaded; on the last page it only clamps currentPage.
			if (tableResult != null) {
				if (currentPage >= tableResult.getPageCount()) {
					currentPage = tableResult.getPageCount();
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
			// Skipped when nothing has loaded or the last page is already shown.
			if (tableResult != null
					&& tableResult.getPageCount() != (currentPage)) {
				currentPage = tableResult.getPageCount();
				refreshPage();
			}
			break;
		case R.id.btn_submit:
			finishToMain();
			break;
		case R.id.btn_search:
			String skey = keywordInput.getText().toString();
			// Empty search text is ignored, so the previous keyword stays in effect; otherwise the
			// text is stored as keyword and page 1 reloads with storeClass "0".
			if(!TextUtils.isEmpty(skey)){
				keyword = skey;
				loadNamePage(1, "0", skey);
			}
			break;
		default:
			break;
		}
		
	}

}
