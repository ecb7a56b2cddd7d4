/*
 * Shows the current user's reminder categories in a grid and lets the user open the settings
 * screen. Loading starts in initData, where a background RemindListLoader fetches the rows.
 * RemindMainHandler, running on the main thread, then turns those rows into a RemindMainAdapter.
 * The settings screen is started for a result, and a result marked isUpdate triggers a fresh load.
 */
package com.prinenex.erp.remind;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class RemindMainActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;

    private Button backButton, refreshButton, settingsButton;

    private String serverUrl;
    Manager manager;

    TableListResult listResult;

    RemindMainAdapter adapter;
    GridView gridView;

    /**
     * Message codes shared with the loader and the handler, which use the literal numbers;
     * updatedWhat is also the request code for the settings screen.
     */
    private final int errorWhat = 1, loadedWhat = 2, updatedWhat = 3;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * grid updates from loader messages run there.
     */
    Handler handler = new RemindMainHandler(this);

    /**
     * Sends the session with a GetRemindInfos request. The progress indicator shown here is hidden
     * again by whichever handler message the loader sends.
     */
    private void loadRemindInfos() {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("Session", appContext.getLoginResult().getSession()));
        Request request = new Request("GetRemindInfos", serverUrl, params, TableListResult.class);

        showProgress();
        new Thread(new RemindListLoader(this, request)).start();
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.main_remind);
    }

    @Override
    protected final void initViews() {
        titleView = (TextView) findViewById(R.id.admin_title_text);
        backButton = (Button) findViewById(R.id.admin_title_back_button);
        refreshButton = (Button) findViewById(R.id.admin_title_fresh_button);
        settingsButton = (Button) findViewById(R.id.remind_main_button);

        gridView = (GridView) findViewById(R.id.remind_main_gridview);
    }

    @Override
    protected final void initListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        titleView.setText(getString(R.string.remind_btn));

        manager = Manager.getInstance();

        // The settings screen uses the same service path.
        serverUrl = appContext.getServerUrl() + "/mobile/remind.asmx";

        loadRemindInfos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case updatedWhat:
                    // RemindSettings sets isUpdate only after a toggle is saved, so a visit that
                    // changed nothing skips the reload.
                    if (data.getBooleanExtra("isUpdate", false)) {
                        loadRemindInfos();
                        Utility.log("update success!!!");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.admin_title_back_button:
                onBackPressed();
                break;
            case R.id.admin_title_fresh_button:
                // The refresh button leaves through finishToMain instead of reloading.
                finishToMain();
                break;
            case R.id.remind_main_button:
                startActivityForResult(new Intent(this, RemindSettings.class), updatedWhat);
                break;
        }
    }
}
