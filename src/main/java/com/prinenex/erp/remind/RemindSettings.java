/*
 * Lists the reminder categories, each with an on/off state, and lets the user flip them. initData
 * sends a SettingState request through a background SettingsListLoader, and RemindSettingsHandler
 * then shows the rows through a SettingsAdapter. Tapping a state icon starts a VisibilitySaver.
 * When the save succeeds, the handler toggles the stored row and marks the result for the reminder
 * screen.
 */
package com.prinenex.erp.remind;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.network.manager.Manager;

import java.util.ArrayList;
import java.util.List;

public class RemindSettings extends BaseActivity implements View.OnClickListener {
    private TextView titleView;

    private Button backButton, refreshButton;

    ListView listView;

    String settingsUrl;
    Manager manager;

    /**
     * Shared with the loader, the handler and the adapter. The loader thread writes it, and after
     * a successful toggle the main thread reads and edits it in place.
     */
    TableListResult listResult;

    SettingsAdapter adapter;

    /**
     * Row of the pending toggle. The click listener sets it before the save starts, and the
     * handler reads it once the save returns.
     */
    int selectedIndex;

    /**
     * These codes match the literals used by the loader, the saver and the handler.
     */
    private final int errorWhat = 1;
    private final int loadedWhat = 2;
    private final int visibilitySavedWhat = 3, visibilityFailedWhat = 4;
    Handler handler = new RemindSettingsHandler(this);

    @Override
    protected final void initLayout() {
        setContentView(R.layout.main_remind_settings);
    }

    @Override
    protected final void initViews() {
        titleView = (TextView) findViewById(R.id.admin_title_text);
        backButton = (Button) findViewById(R.id.admin_title_back_button);
        refreshButton = (Button) findViewById(R.id.admin_title_fresh_button);

        listView = (ListView) findViewById(R.id.remind_settings_list_view);
    }

    @Override
    protected final void initListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        titleView.setText(getString(R.string.remind_settings));

        manager = Manager.getInstance();

        settingsUrl = appContext.getServerUrl() + "/mobile/remind.asmx";

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("Session", appContext.getLoginResult().getSession()));
        Request request = new Request("SettingState", settingsUrl, params, TableListResult.class);

        showProgress();
        new Thread(new SettingsListLoader(this, request)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.admin_title_back_button:
                onBackPressed();
                break;
            case R.id.admin_title_fresh_button:
                finishToMain();
                break;
        }
    }
}
