/*
 * Loads tree data from the search service so the user can choose items, then returns the chosen
 * items' texts and ids to the calling screen. initViews both wires the buttons and starts the
 * GetSearchData request on a background thread, handing JSRHandler to the task; initData is empty.
 * The adapter field stays null until it is set, and save does nothing before then. Save returns
 * texts and ids as extras with RESULT_OK and closes the screen, while cancel, back and home close
 * it without setting a result.
 */
package com.prinenex.erp.cashbank;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TreeData;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.remind.entity.SaveResultReport;

import java.util.ArrayList;
import java.util.List;

public class JSRActivity extends BaseActivity implements View.OnClickListener {

	TreeData treeData;
	JSRTreeAdapter adapter = null;
	SaveResultReport saveReport;

	private Button backButton; // 顶部返回按钮
	private Button homeButton;
	private FuctionButton saveButton;
	private FuctionButton cancelButton;

	ListView listView;

	// 状态常量
	private final int STATE_LOAD = 0;
	private final int STATE_REFRESH = 1;
	private final int STATE_ERROR = 2;
	private final int STATE_DONE = 3;

	Handler handler = new JSRHandler(this);

	@Override
	protected final void initLayout() {
		setContentView(R.layout.jsr_layout);
	}

	@Override
	protected final void initViews() {
		homeButton = (Button) findViewById(R.id.homeBtn);
		backButton = (Button) findViewById(R.id.backBtn);
		saveButton = (FuctionButton) findViewById(R.id.saveBtn);
		cancelButton = (FuctionButton) findViewById(R.id.cancelBtn);
		listView = (ListView) findViewById(R.id.jsr_list_content);
		// The save and cancel buttons get their listeners and labels here rather than in
		// initListeners.
		saveButton.setOnClickListener(this);
		saveButton.setContent("保存", 0, R.drawable.saveimg_pressed);
		cancelButton.setOnClickListener(this);
		cancelButton.setContent("取消", 0, R.drawable.cancel);
		Handler hand = handler;
		// The request sends the session, SearchID, InitValue and a null InitText to GetSearchData
		// on Search.asmx, and the reply is parsed as TreeData.
		List<Param> params = new ArrayList<Param>();
		Param s = new Param("Session", appContext.getLoginResult().getSession());
		params.add(s);
		Param p = new Param("SearchID", "2");
		params.add(p);
		Param q = new Param("InitValue", "1");
		params.add(q);
		Param r = new Param("InitText", null);
		params.add(r);
		String url = appContext.getServerUrl() + "/mobile/Search.asmx";
		Request request = new Request("GetSearchData", url, params,
				TreeData.class);
		showProgress();
		// 开启线程查询数据显示
		new Thread(new JSRSearchTask(this, request, hand)).start();
		// Row clicks go to JSRItemClickListener, which receives the activity and so can reach its
		// adapter.
		listView.setOnItemClickListener(new JSRItemClickListener(this));
	}

	@Override
	protected final void initListeners() {
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homeBtn: // “主页”按钮
			// Starts the main screen and then falls through to finish, so this screen closes too
			// without a result.
			Intent it = new Intent(this, MainActivity.class);
			startActivity(it);
		case R.id.cancelBtn:
		case R.id.backBtn: // “返回”按钮
			finish();
			break;
		case R.id.saveBtn: // “保存”按钮
			// Save is ignored while no tree adapter has been set.
			if (adapter == null) {
				break;
			}
			// s[0] holds the texts and s[1] the ids, as the extras below show. A null or empty
			// text entry blanks both, so the caller gets empty strings rather than null.
			String[] s = adapter.getCheckedNodes();
			if (s[0] == null || s[0].equals("")) {
				s[0] = "";
				s[1] = "";
			}
			// This intent only carries the result back through setResult; the named activity is
			// not started from here.
			Intent intent1 = new Intent(this, CashbankDetailActivity.class);
			intent1.putExtra("ids", s[1]);
			intent1.putExtra("texts", s[0]);
			JSRActivity.this.setResult(RESULT_OK, intent1);
			finish();
		}
	}
}
