/*
 * Shows the help hub: it displays the app version and opens the about, help-list and feedback
 * screens. The update row instead sends a version check to the server on a background thread. The
 * base-class hooks set the content layout, look up the views, attach this class as the click
 * listener, and fill in the data. Listeners can only be attached after the views have been looked
 * up. The update branch of onClick reads config, which initData creates.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.ClientConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnClickListener{
	
	private Button backButton, homeButton;
	private RelativeLayout helpLayout, aboutLayout, feedbackLayout,updateLayout;
	private TextView versionText;
	private ClientConfigUtils config;

	/** The manager. */
	Manager manager;	
	String url;
	
	/** RESULT CODE */
	private final int emptyCode = -1;
	private final int successCode = 1;
	private final int errorCode = 6;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.help_main_layout);
	}

	@Override
	protected final void initViews() {
		versionText = (TextView) findViewById(R.id.help_version_text);
		backButton = (Button) findViewById(R.id.backButton);
		homeButton = (Button) findViewById(R.id.homeButton);
		aboutLayout = (RelativeLayout) findViewById(R.id.help_about_layout);
		helpLayout = (RelativeLayout) findViewById(R.id.help_help_layout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.help_feedback_layout);
		updateLayout = (RelativeLayout) findViewById(R.id.help_update_layout); 
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		config = new ClientConfigUtils(this);
		// The version label is "V" plus the version name plus a fixed suffix; for example, version
		// name 2.1 gives "V2.1  For Android".
		versionText.setText("V" + AndroidUtil.GetVersionName(this) + "  For Android");
	}
	
	/**
	 * The handler is built with this activity when the field is initialised, so it exists before
	 * any click can start the update task.
	 */
	final Handler handler = new HelpHandler(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.homeButton:
			finishToMain();
			break;
		case R.id.help_about_layout:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.help_help_layout:
			startActivity(new Intent(this, HelpDetailActivity.class));
			break;
		case R.id.help_feedback_layout:
			startActivity(new Intent(this, FeedbackWebActivity.class));
			break;
		case R.id.help_update_layout:
			// The progress indicator is shown before the request thread starts, so it covers the
			// whole network call.
			showProgress();
			manager = Manager.getInstance();
    		// The update endpoint is the configured server URL with the fixed userpower service
    		// path appended.
    		String updateUrl = config.getServerUrl() + "/mobile/userpower.asmx";
    		List<Param> userpowerParams  = new ArrayList<Param>();
    		userpowerParams.add(new Param("currVersion", AndroidUtil.GetVersionName(this))); 
    		// AutoMode false marks this as a check the user asked for; LoginActivity.checkUpdate
    		// sends the same request with AutoMode true.
    		userpowerParams.add(new Param("AutoMode", false)); 
    		// The session comes from the stored login result, so this branch needs a completed
    		// login.
    		userpowerParams.add(new Param("Session", appContext.getLoginResult().getSession()));
    		
			// Asks the service to run its GetNewVersion operation and expects a String result.
			Request requestParams = new Request("GetNewVersion", updateUrl, userpowerParams, String.class);
			// The request runs on its own thread so the network call stays off the UI thread.
			new Thread(new HelpCheckUpdateTask(this, requestParams)).start();
			break;
		default:
			break;
		}
	}

}
