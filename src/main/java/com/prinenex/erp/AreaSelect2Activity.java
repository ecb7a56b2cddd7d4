/*
 * Lets the user pick an area from a tree supplied by the server, either by browsing from the root
 * or by searching by text, and returns the choice to the screen that started it. loadAreaTree
 * builds a tree request and runs AreaSelect2TreeRunnable on a new thread. Package classes trigger
 * further loads through requestAreaTree and end the screen through returnSelectedArea. index, key
 * and srId come from the launching intent, and index and key go back unchanged with the result.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.global.bean.client.AreaTreeRequest;
import com.prinenex.erp.global.bean.client.TreeNode;
import com.prinenex.erp.global.network.manager.ClientManager;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.StringsUtil;

import java.util.List;

public class AreaSelect2Activity extends BaseActivity implements View.OnClickListener{

	private final int modeDefault = 0;
	
	private final int modeSearch = 1;
	
	private EditText searchEdit;
	
	private Button searchButton;
	
	private Button homeButton;
	
	private Button backButton;
	
	private LinearLayout headerLayout;
	
	private TextView searchHintText;
	
	private LinearLayout searchHintLayout;
	
	ListView areaList;
	
	ClientManager clientManager;
	
	List<TreeNode> areaNodes;
	
	List<TreeNode> filteredNodes;
	
	AreaSelect2Adapter adapter;
	
	int index;
	String key;
	String srId;
	Handler handler = new AreaSelect2Handler(this);
	
	/**
	 * An initValue of 0 loads from the root, and -1 is used together with search text.
	 * parentPosition and depth go only to the runnable, not into the request. The bill id sent is
	 * always AppConstants.COMPANYID.
	 */
	private void loadAreaTree(int initValue, int parentPosition, int depth, String searchId, String initText){
		AreaTreeRequest request = new AreaTreeRequest();
		request.setSession(appContext.getLoginResult().getSession());
		request.setInitValue(String.valueOf(initValue));
		request.setSearchId(searchId);
		request.setInitText(initText);
		
		request.setBillID(AppConstants.COMPANYID);
		Log.i("test","============setBillID============"+AppConstants.COMPANYID);
		Log.i("test","============setSearchId============"+searchId);
		showProgress();
		new Thread(new AreaSelect2TreeRunnable(this, request, parentPosition, depth)).start();
	}
	
	private void loadAreaTree(int initValue, int parentPosition, int depth, String searchId){
		loadAreaTree(initValue, parentPosition, depth, searchId, "");
	}
	
	/**
	 * Static entry so that package classes can reach the private overload. It always sends an
	 * empty search text.
	 */
	static void requestAreaTree(AreaSelect2Activity activity, int initValue, int parentPosition, int depth, String searchId){
		activity.loadAreaTree(initValue, parentPosition, depth, searchId);
	}
	
	// 返回选中的地区并结束界面
	static void returnSelectedArea(AreaSelect2Activity activity, String selectedArea, String areaText){
		Intent intent = new Intent(activity, AddTalks2Activity.class);
		intent.putExtra("selectedArea", selectedArea);
		intent.putExtra("areaText", areaText);
		// index and key are returned exactly as received. index is -1 if the launching intent had
		// no indexi extra.
		intent.putExtra("indexi", activity.index);
		intent.putExtra("key", activity.key);
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.areaselect_list);
	}

	@Override
	protected final void initViews() {
		searchEdit = (EditText)findViewById(R.id.edit_search);
		searchButton = (Button)findViewById(R.id.button_search);
		homeButton = (Button)findViewById(R.id.button_home);
		backButton = (Button)findViewById(R.id.button_back);
		areaList = (ListView)findViewById(R.id.list_areas);
		headerLayout = (LinearLayout)findViewById(R.id.header);
		searchHintLayout = (LinearLayout)findViewById(R.id.search_hint_layout);
		searchHintText = (TextView)findViewById(R.id.search_hint_text);
	}

	@Override
	protected final void initListeners() {
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		areaList.setOnItemClickListener(new AreaSelect2ItemClickListener(this));
	}

	@Override
	protected final void initData() {
		//获取intent
		Intent intent = getIntent();
        index = intent.getIntExtra("indexi", -1);
        key = intent.getStringExtra("key");
        srId = intent.getStringExtra("srId");
        clientManager = ClientManager.getInstance(appContext.getServerUrl());		
		// First load: root (initValue 0), no parent position (-1), depth 1, limited by srId.
		loadAreaTree(0, -1, 1, srId);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.button_home:
			// Opens the main screen without finishing this one or the rest of the stack, unlike
			// finishToMain.
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.button_back:
			finish();
			break;
		case R.id.button_search:
			// A search starts only when the box has text. With an empty box the tap does nothing.
			if (StringsUtil.hasText(searchEdit)){
				String searchText = searchEdit.getText().toString();
				loadAreaTree(-1, -1, 1, srId, searchText);
			}
			break;	
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
