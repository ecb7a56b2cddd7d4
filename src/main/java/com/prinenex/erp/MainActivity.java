/*
 * Shows the menu grid after login and rebuilds the help-section lists that the help screens read.
 * Both the exit button and the back key open an exit confirmation, and logout asks for its own
 * confirmation. The static instance field points to the newest grid screen, so other screens can
 * finish it.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.prinenex.erp.global.adapter.gridview.MainAdapter;
import com.prinenex.erp.global.bean.Menus;
import com.prinenex.erp.global.system.AppConstants;

import java.util.List;

/**
 * The Class MainActivity.
 */
 public class MainActivity extends BaseMainActivity implements
		View.OnClickListener {
	
	/** The grid screen that is open (the fingerprint screen finishes it). */
	public static MainActivity instance;

	/** The exit button. */
	private Button exitButton, logoutButton, helpButton;
	
	/** The menu grid. */
	private GridView menuGrid;
	
	/** The menu adapter. */
	private MainAdapter menuAdapter;
	
	@Override
	protected final void initContentView() {
		// The field is set before the layout loads and always refers to the most recently created
		// grid screen.
		instance = this;
		setContentView(R.layout.main_layout);
	}
	
	@Override
	protected final void initViews() {
		menuGrid = (GridView) findViewById(R.id.main_grid);
		exitButton = (Button) findViewById(R.id.main_exit_button);
		logoutButton = (Button) findViewById(R.id.main_logout_button);
		helpButton = (Button) findViewById(R.id.main_help_button);
	}

	@Override
	protected final void initListeners() {
		exitButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		Log.i("test", "------app----"+appContext);
		// The menus and help flags come from the stored login result, so this screen needs a
		// completed login.
		List<Menus> ms = appContext.getLoginResult().getGlobalData().getMenus();		
		// helpModels is a comma-separated list of flags, one for each optional help section.
		String[] childs = appContext.getLoginResult().getGlobalData().getHelpModels().split(",");
		
		//子帮助入列
		AppConstants.HELP_TITLES_RES.clear();
		AppConstants.HELP_CHILD_TITLES_RES.clear();
		AppConstants.HELP_TITLES_RES.add(AppConstants.HELP_TITLES[0]);
		AppConstants.HELP_TITLES_RES.add(AppConstants.HELP_TITLES[1]);		
		AppConstants.HELP_CHILD_TITLES_RES.add(AppConstants.HELP_CHILE_TITLES[0]);
		AppConstants.HELP_CHILD_TITLES_RES.add(AppConstants.HELP_CHILE_TITLES[1]);
		for(int i=0; i<childs.length; i++){
			if("1".equals(childs[i])){
				AppConstants.HELP_TITLES_RES.add(AppConstants.HELP_TITLES[i+2]);
				AppConstants.HELP_CHILD_TITLES_RES.add(AppConstants.HELP_CHILE_TITLES[i+2]);
			}				
		}
		
		menuAdapter = new MainAdapter(this, ms);
		menuGrid.setAdapter(menuAdapter);
	}

	/**
	 * Show exit dialog.
	 */
	private void showExitDialog() {
		showAlertDialog("退出确认", "您确认要退出系统吗？", "确定", new MainExitAppListener(this),
				"取消", new MainDismissListener(this));
	}
	
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_exit_button:
			showExitDialog();
			break;
		case R.id.main_logout_button:
			showAlertDialog("退出确认", "您确认要注销系统吗？", "确定",
					new MainLogoutListener(this), "取消", new MainCancelListener(this));
			break;
		case R.id.main_help_button:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		default:
			break;
		}
	}
}
