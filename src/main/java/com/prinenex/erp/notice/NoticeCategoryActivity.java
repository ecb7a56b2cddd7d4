/*
 * Lets the user pick notice categories with check boxes and sends the choice back to
 * NoticeMainActivity. initData fetches the same category list as the add screen on a worker
 * thread. Check boxes are added through addCheckBox, which keeps checkContainer and checkBoxes in
 * the same order and gives the "全选" box its own listener. On confirm, the box at index 0 is
 * skipped and box i is mapped to keyValues[i - 1]. The rows must therefore be the select-all box
 * first, then one box for each category in array order. The checked ids go back joined by commas
 * as the "sort" extra.
 */
package com.prinenex.erp.notice;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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

public class NoticeCategoryActivity extends BaseActivity implements View.OnClickListener {

	private final int loadCode = 0;
	private final int errorCode = 1;


	private Button backButton;
	private Button homeButton;
    private Button confirmButton;
    private TextView titleView;
    LinearLayout checkContainer;
    List<CheckBox> checkBoxes;

    Manager manager;
    private String searchUrl;

    TableListResult searchResult;
    KeyValue[] keyValues;
    /**
     * addCheckBox matches this label by text, so any box whose text equals it gets the select-all
     * listener.
     */
    String selectAllLabel = "全选";
    boolean selectAllChecked = true;

    /**
     * 添加一个分类复选框，“全选”项使用单独的监听器
     */
    static void addCheckBox(NoticeCategoryActivity activity, String text) {
        // The box is inflated without a parent and then added to the container, and the list keeps
        // the same index as the container.
        CheckBox checkBox = (CheckBox) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.checkbox, null);
        checkBox.setText(text);
        activity.checkContainer.addView(checkBox);
        activity.checkBoxes.add(checkBox);
        if (activity.selectAllLabel.equals(text)) {
            checkBox.setOnCheckedChangeListener(new NoticeCategorySelectAllListener(activity));
        } else {
            checkBox.setOnCheckedChangeListener(new NoticeCategorySyncAllListener(activity));
        }
    }

	@Override
	protected final void initLayout() {
		setContentView(R.layout.notice_category);
	}

	@Override
	protected final void initViews() {
        titleView = (TextView) findViewById(R.id.titlebar_layout_title);
		backButton = (Button) findViewById(R.id.titlebar_layout_back);
		homeButton = (Button) findViewById(R.id.titlebar_layout_home);
        confirmButton = (Button) findViewById(R.id.titlebar_layout_save);
    }

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

	@Override
	protected final void initData() {
        titleView.setText(getString(R.string.titlebar_layout_save_title_12));

		searchUrl = appContext.getServerUrl() + "/mobile/Search.asmx";
        manager = Manager.getInstance();

        // The container and the list are only created here, so addCheckBox can be used only after
        // initData has run.
        checkContainer = (LinearLayout) findViewById(R.id.notice_category_check_container);
        checkBoxes = new ArrayList<CheckBox>();

		String session = appContext.getLoginResult().getSession();
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("Session", appContext.getLoginResult().getSession()));
		params.add(new Param("SearchID", "4"));
        params.add(new Param("InitValue", "0"));
        params.add(new Param("InitText",""));

		Request searchRequest = new Request("GetSearchData", searchUrl, params, TableListResult.class);
		showProgress();
		new Thread(new NoticeCategorySearchTask(this, searchRequest)).start();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.titlebar_layout_back:
			onBackPressed();
			break;

		case R.id.titlebar_layout_home:
			finishToMain();
			break;

        case R.id.titlebar_layout_save:
            StringBuffer sb = new StringBuffer();
            int checkLength = checkBoxes.size();
            // For example, with boxes [全选, A, B, C] and only B and C checked, i = 2 and i = 3 read
            // keyValues[1] and keyValues[2], which gives "idB,idC". With nothing checked, the
            // extra is an empty string.
            for (int i = 1; i < checkLength; i++) {
                if (checkBoxes.get(i).isChecked()) {
                    String categoryId = keyValues[i - 1].getV();
                    // Only the first id is written without a leading comma.
                    if (TextUtils.isEmpty(sb.toString())) {
                        sb.append(categoryId);
                    } else {
                        sb.append(",").append(categoryId);
                    }
                }
            }
            Intent intent = new Intent(this, NoticeMainActivity.class);
            intent.putExtra("sort", sb.toString());
            Utility.log("NoticeCategoryActivity wherreCol=" + sb.toString());
            setResult(RESULT_OK, intent);
            finish();

            break;

		default:
			break;
		}
	}

	/**
	 * Built as the activity is constructed, so it runs on the main thread and can be posted to by
	 * NoticeCategorySearchTask's thread.
	 */
	Handler handler = new NoticeCategoryHandler(this);

}
