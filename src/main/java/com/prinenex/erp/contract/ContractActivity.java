/*
 * Sets up the contract list screen through the BaseActivity hooks. initLayout inflates
 * activity_contract, and initViews looks up its buttons, lists, search box and page text.
 * initListeners makes this activity the click handler for the eight buttons, and initData gets the
 * shared Manager and builds the sale service URL. onClick then routes the back, close and query
 * buttons.
 */
package com.prinenex.erp.contract;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.enums.EnumContractList;
import com.prinenex.erp.global.network.manager.Manager;

import java.util.Calendar;

public class ContractActivity extends BaseActivity implements View.OnClickListener {
	private Button allPactButton;

	private Button backButton;

	private Button optionButton1;

	private Button optionButton2;

	private Button optionButton3;

	private Button optionButton4;

	private Button queryButton;

	private Button closeButton;

	private ListView contractList;

	private ListView detailList;

	private EditText searchEdit;

	private TextView pageInfoText;

	private Manager manager;

	private String serverUrl;

	private boolean loaded = false;

	private Calendar calendar;

	private int pageIndex = 1;

	private String keyword = "";

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_contract);
	}

	@Override
	protected final void initViews() {
		allPactButton = (Button) findViewById(R.id.contract_all_button);
		backButton = (Button) findViewById(R.id.back_button);
		optionButton1 = (Button) findViewById(R.id.contract_option1_button);
		optionButton2 = (Button) findViewById(R.id.contract_option2_button);
		optionButton3 = (Button) findViewById(R.id.contract_option3_button);
		optionButton4 = (Button) findViewById(R.id.contract_option4_button);
		queryButton = (Button) findViewById(R.id.dbbrowser_query_button);
		closeButton = (Button) findViewById(R.id.dbbrowser_close_button);
		contractList = (ListView) findViewById(R.id.contract_contact_list);
		detailList = (ListView) findViewById(R.id.contract_detail_list);
		searchEdit = (EditText) findViewById(R.id.contract_option_edit);
		pageInfoText = (TextView) findViewById(R.id.contract_pageinfo);
	}

	@Override
	protected final void initListeners() {
		allPactButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();
		// The sale service path is appended to the server URL configured in appContext.
		serverUrl = appContext.getServerUrl() + "/mobile/sale.asmx";
		calendar = Calendar.getInstance();
		if (pageIndex > 0) {
			String text = keyword;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Back and close both go to onBackPressed, the query button calls finishToMain, and ids
		// without a case do nothing.
		switch (v.getId()) {
			case R.id.back_button: // 返回上一个页面
				onBackPressed();
				break;
			case R.id.dbbrowser_query_button: // 查询
				finishToMain();
				break;
			case R.id.dbbrowser_close_button: // 关闭
				onBackPressed();
				break;
			case R.id.contract_all_button: // 全部合同
				EnumContractList allPact = EnumContractList.allPact;
				break;
		}
	}
}
