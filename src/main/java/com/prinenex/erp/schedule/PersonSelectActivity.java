/*
 * Lets the user check people in the tree held in PersonTreeBean.mTreeData, shown through
 * PersonSelectAdapter. On save it returns the checked names and ids along with the key and group
 * index it was given, which is what the add screens read back for request 170.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.TreeData;
import com.prinenex.erp.global.utils.ClientConfigUtils;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PersonTreeBean;

/** 选择人员
 */
public class PersonSelectActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;// 标题栏返回按钮
	private Button homeButton;// 标题栏首页按钮
	/** ListView控件 */
	private ListView personList;
	private FuctionButton saveButton;
	private FuctionButton cancelButton;
	private TreeData treeData;
	/** 用于记录外部调用的是哪个treeBean */
	private String selectKey;
	/** 用于记录外部调用的是哪个fieldGroup */
	private int selectIndex;
	private ClientConfigUtils configUtils;

	@Override
	protected final void initLayout() {
		this.setContentView(R.layout.select_person);
	}

	@Override
	protected final void initViews() {
		// This reads a static field, so the tree must be filled before this screen opens.
		treeData = PersonTreeBean.mTreeData;
		homeButton = (Button) findViewById(R.id.homeButton);
		backButton = (Button) findViewById(R.id.gobackButton);
		personList = (ListView) findViewById(R.id.personList);
		adapter = new PersonSelectAdapter(this, this, treeData);
		personList.setAdapter(adapter);
		saveButton = (FuctionButton) findViewById(R.id.save);
		cancelButton = (FuctionButton) findViewById(R.id.cancel);
		saveButton.setOnClickListener(this);
		saveButton.setContent("保存", 0, R.drawable.save_icon);
		cancelButton.setOnClickListener(this);
		cancelButton.setContent("取消", 0, R.drawable.cancel);
		Intent lastIntent = this.getIntent();
		selectKey = lastIntent.getStringExtra("key");
		// Not used here; it is echoed back so the caller can find its field, and -1 comes back if
		// the caller gave none.
		selectIndex = lastIntent.getIntExtra("indexi", -1);
		configUtils = new ClientConfigUtils(this);// 客户端配置
	}

	@Override
	protected final void initListeners() {
		homeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		personList.setOnItemClickListener(new PersonSelectItemClickListener(this));
	}

	@Override
	protected final void initData() {

	}

	PersonSelectAdapter adapter = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homeButton:
			// Opens the main screen without finishing this one.
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.gobackButton:
			this.finish();
			break;
		case R.id.save:
			// Index 0 holds the checked names and index 1 the ids.
			String name[] = adapter.getCheckedNodes();// 被选择的节点
			// An empty or null name list blanks both values, so the field is cleared rather than
			// given "null".
			if (name[0] == null|| name[0].equals("")) {
				name[0] = "";
				name[1] = "";
			}
			// The component class does not matter to setResult; the extras reach whichever
			// activity started this one.
			Intent lastIntent = new Intent(this, DayAddActivity.class);
			lastIntent.putExtra("ids", name[1]);
			lastIntent.putExtra("texts", name[0]);
			lastIntent.putExtra("key", selectKey);// 被调用的是哪个treeBean
			lastIntent.putExtra("indexi", selectIndex);// 调用的是哪个fieldGroup
			this.setResult(RESULT_OK, lastIntent);
			// 保存后继续执行关闭
		case R.id.cancel:
			this.finish();
			break;
		default:
			break;
		}
	}

}
