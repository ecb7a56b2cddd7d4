/*
 * Minimal activity that sends a single ContractList request for page 1 at startup and hands it to
 * ContractListFetchTask on a new thread. It reuses the act_main layout but binds only the two tab
 * buttons and the two lists. Its click handler is empty, so tapping a tab has no effect. Unlike
 * ContractMainActivity, it sends a page size of 10, an empty WhereCol and SortCol, and isExpiring
 * false.
 */
package com.prinenex.erp.contract;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.enums.EnumContractList;
import com.prinenex.erp.global.network.manager.Manager;

import java.util.ArrayList;
import java.util.List;

public class Test extends BaseActivity implements View.OnClickListener {
	// 定义了所有的控件
	private Button summaryTab;// 聚合Tab按钮
	private Button detailTab;// 明细Tab按钮

	private ListView summaryList;// 聚合表
	private ListView detailList;// 明细表
 
	private String url;
	Manager manager;// 实例化的管理器用来响应客户端和服务器端的交互

	TableListResult result;// 客户端的列表数据结果集

	private final int pageSize = 20;// 聚合表的分页大小
	private final int detailPageSize = 20;// 明细表的分页大小

	// 附加信息代码定义
	private final int noneCode = -1;
	private final int zeroCode = 0;
	private final int oneCode = 1;
 

	private EnumContractList viewMode = null;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.act_main);

	}

	@Override
	protected final void initViews() {
		summaryTab = (Button) findViewById(R.id.tab_summary);
		detailTab = (Button) findViewById(R.id.tab_detail);
		summaryList = (ListView) findViewById(R.id.list1);
		detailList = (ListView) findViewById(R.id.list2);
	}

	@Override
	protected final void initListeners() {
		summaryTab.setOnClickListener(this);
		detailTab.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		manager = Manager.getInstance();

		url = appContext.getServerUrl() + "/mobile/sale.asmx";
		// Requires a completed login, because the session is read from the login result.
		String session = appContext.getLoginResult().getSession();
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", session));
		params.add(new Param("PageIndex", 1));
		params.add(new Param("PageSize", 10));
		params.add(new Param("WhereCol", ""));
		params.add(new Param("SortCol", ""));
		params.add(new Param("isExpiring", false));
		
		 
		System.out.println("params"+params.toString());
		Request request = new Request("ContractList", url, params,
				TableListResult.class);
		// Started without showing a progress indicator, unlike ContractMainActivity.requestList.
		new Thread(new ContractListFetchTask(this, request)).start();

	}

	@Override
	public void onClick(View v) {
		
	}

 

}
