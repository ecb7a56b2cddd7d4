/*
 * Lets the user pick an auditor for a company just saved on the add screen. initData reads the
 * companyID extra and loads choices on a worker thread; PsersonSHHandler fills the list from the
 * reply, and tapping a row sends that row's id through commitAuditor. Both requests carry the
 * session and company id and go to sale.asmx.
 */
package com.prinenex.erp.custom;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.remind.entity.SaveResultReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择审核人员
 * 
 * @ClassName PsersonSHActivity
 * 
 */
public class PsersonSHActivity extends BaseActivity implements View.OnClickListener {
	private Button submitButton;
	private TextView hintText;// TITLE
	private Button cancelButton;

	ListView listView;
	String companyId;
	/**
	 * Set by PsersonSHHandler on load; the item listener reads it, so taps only work once loading
	 * has finished.
	 */
	DetailResult detailResult;// 业务数据，明细列表

	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateSuccess = 2;
	private final int stateError = 3;

	KeyValueAdapter adapter = null;// 数据适配器
	/**
	 * Built with the activity on the main thread, so its cases run on the UI thread while the
	 * tasks post from workers.
	 */
	final Handler handler = new PsersonSHHandler(this);

	// 提交选中的审核人员
	void commitAuditor(String cateId) {
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult()
				.getSession()));
		params.add(new Param("CompanyID", companyId));
		params.add(new Param("CateidSp", cateId));
		Request request = new Request("SaveCustomSp", appContext.getServerUrl() + "/mobile/sale.asmx", params, SaveResultReport.class);
		// Progress is shown before the thread starts; the handler hides it on every reply.
		showProgress();
		new Thread(new PersonSHCommitTask(this, request)).start();
	}

	@Override
	protected final void initLayout() {
		// Reuses the activity_personshare layout, so the ids looked up below must exist in it.
		setContentView(R.layout.activity_personshare);
	}

	@Override
	protected final void initViews() {
		submitButton = (Button) findViewById(R.id.title_right_btn);
		hintText = (TextView) findViewById(R.id.title_str);
		cancelButton = (Button) findViewById(R.id.title_left_btn1);
		listView = (ListView) findViewById(R.id.person_listView);
	}

	@Override
	protected final void initListeners() {
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(new PsersonSHItemClickListener(this));
	}

	@Override
	protected final void initData() {
		hintText.setText("请选择审核人员");
		// Set by CustomAddHandler from the saved company's reply.
		companyId = getIntent().getStringExtra("companyID");
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult().getSession()));
		params.add(new Param("CompanyID", companyId));
		Request request = new Request("InitCustonmSp", appContext.getServerUrl() + "/mobile/sale.asmx", params, DetailResult.class);
		showProgress();
		new Thread(new PersonSHLoadTask(this, request)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_btn1:
			finish();
			break;

		case R.id.title_right_btn:
			finishToMain();
			break;
		}

	}
}
