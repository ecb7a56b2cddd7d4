/*
 * Lets the user pick people to share one customer with. initViews reads the customer id and
 * existing share ids from the launching intent and loads the person tree from the Search service's
 * GetSearchData on a background thread. Save sends the adapter's selection to SaveShareCustom,
 * also on a background thread. Back and cancel close the screen without saving.
 */
package com.prinenex.erp.custom;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TreeDataForPerson;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.remind.entity.SaveResultReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonShareActivity extends BaseActivity implements View.OnClickListener {
	
	
	private Button menuButton;
	private Button backButton;
	private FuctionButton saveButton;
	private FuctionButton cancelButton;
	ListView shareListView;


	/**
	 * Stays null until set outside this class; while it is null, save does nothing.
	 */
	PersonShareTreeAdapter shareAdapter = null; 
	TreeDataForPerson treeData;
	private String currentId;
	private String[] shareIds;
	SaveResultReport saveResult;
	
	private final int stateZero = 0;
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	
	
	List<String> shareIdList = null;
	
	Handler handler = new PersonShareHandler(this);
	
	public PersonShareActivity() {
	
	}
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.customshare);	
	}

	@Override
	protected final void initViews() {
		
		this.menuButton = ((Button) findViewById(R.id.topbar_menu_bt));
		this.backButton = ((Button) findViewById(R.id.topbar_back_bt));
		this.shareListView = ((ListView) findViewById(R.id.customshare_treeview));
		
		this.saveButton = ((FuctionButton) findViewById(R.id.OKButton));
		this.cancelButton = ((FuctionButton) findViewById(R.id.CancelButton));
		this.saveButton.setOnClickListener(this);
		this.saveButton.setContent("保存", 0, R.drawable.submit_btn_icon);
		this.cancelButton.setOnClickListener(this);
		this.cancelButton.setContent("取消", 0, R.drawable.cancel_btn_icon);
		
		Intent intent = getIntent();
		currentId = intent.getStringExtra("id");
		// The intent must carry a shareid array; Arrays.asList wraps it in a fixed-size list
		// backed by that array.
		shareIds = intent.getStringArrayExtra("shareid");
		shareIdList = Arrays.asList(shareIds);
				
		Handler handler = this.handler;
		List<Param> list = new ArrayList<Param>();
		list.add(new Param("Session", appContext.getLoginResult().getSession()));
		// SearchID and InitValue are both sent as "2" and InitText as null.
		list.add(new Param("SearchID", "2"));
		list.add(new Param("InitValue", "2"));
		list.add(new Param("InitText", null));
		Request request = new Request("GetSearchData", appContext.getServerUrl() + "/mobile/Search.asmx", list, TreeDataForPerson.class);
	    showProgress();
	    new Thread(new PersonShareSearchTask(this, request,handler)).start(); 

	}
	
	@Override
	protected final void initListeners() {
		this.menuButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.shareListView.setOnItemClickListener(new PersonShareItemClickListener(this));
	}
	
	@Override
	protected final void initData() {
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.topbar_back_bt:
			finish();
			break;
		case R.id.OKButton:
			if (shareAdapter == null) {
				break;
			}
			// Only element 1 of the selected items is sent, as the share list.
			String treeNode = shareAdapter.getSelectedItems()[1];
			List<Param> list = new ArrayList<Param>();
			list.add(new Param("Session", this.appContext.getLoginResult().getSession()));
			list.add(new Param("CurrCustomID", currentId));
			list.add(new Param("ShareCustomList", treeNode));
			Request request = new Request("SaveShareCustom", this.appContext.getServerUrl() + "/mobile/sale.asmx", list, SaveResultReport.class);
	   
		    showProgress();
		    new Thread( new PersonShareSaveTask(this, request)).start(); 
			// the handler closes the screen when the save succeeds
			break;
		case R.id.topbar_menu_bt:
			finishToMain();
			break;
		case R.id.CancelButton:
			finish();
			break;
		default:
			break;
		}
	}

}
