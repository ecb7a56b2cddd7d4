/*
 * Start-up screen that checks the network and then either logs in on its own or opens the login
 * screen. With no network, a dialog offers network settings or exit. Coming back with request code
 * 0 exits if the device is still offline and otherwise continues. autoLogin expires saved
 * credentials when the last login is more than 14 days away in either direction. If a password is
 * remembered it starts a UserLogin request on a worker thread; otherwise it opens LoginActivity.
 * checkNewVersion sends GetNewVersion with the session of the current login result.
 */
package com.prinenex.erp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.prinenex.erp.global.bean.LoginResult;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.ClientConfigUtils;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.service.LogService;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
	
	protected AppContext appContext;// 全局Context
	
	String pendingVersion = null;
	AppContext app;	
	Manager manager;
	ClientConfigUtils clientConfig;
	String userpowerUrl;
	
	private final int MAX_LOGIN_INTERVAL_DAYS = 14; // 免登录最长天数
	private final int NO_LOGIN_TIME = -1; // 无上次登录时间
	private final int STATE_ONE = 1;
	private final int STATE_SIX = 6;
	
	final Handler handler = new WelcomeHandler(this);

	/**
	 * 自动登录
	 */
	private void autoLogin() {
		// 计算上次登录时间到现在为止经过了多少天
		long currentTimeMillis = System.currentTimeMillis();

		// NO_LOGIN_TIME (-1) means no login time is recorded, and the expiry check is skipped.
		long preLoginDate = clientConfig.getPreviousLoginTime();

		// 如果大于，需要重新登录
		if (NO_LOGIN_TIME != preLoginDate) { // 存在前一次登录的时间
			// 8.64E07 is milliseconds per day, and the float constant makes this a floating
			// division. For example, 259,200,000 ms gives 3.0 days.
			double passDays = (currentTimeMillis - preLoginDate) / 8.64E07F;

			Utility.log(passDays + ":" + currentTimeMillis + ":" + preLoginDate);

			// Both limits are compared, so a clock moved back more than 14 days also expires the
			// saved choices; the time is reset to -1, so the next start skips this check.
			if (passDays > MAX_LOGIN_INTERVAL_DAYS // 超过2个星期，将重置保存用户名、密码选择
					|| passDays < -MAX_LOGIN_INTERVAL_DAYS) { // 时间被后调，超出2个星期
				clientConfig.setRememberUsername(false);
				clientConfig.setRememberPassword(false);
				clientConfig.setPreviousLoginTime(NO_LOGIN_TIME);
			} else {
				// 如果在2个星期之内，就更新当前登录时间
				clientConfig.setPreviousLoginTime(System.currentTimeMillis());
			}
		}
		
		// 如果记住密码，则自动登录
		if (clientConfig.getRememberPassword()) {
			// 获得参数
			List<Param> params = new ArrayList<Param>();
			params.add(new Param("username", clientConfig.getUsername()));
			params.add(new Param("password", clientConfig.getPassword()));
			params.add(new Param("mobilesn", Utility.getIMEI(this)));

			// 登录访问地址
			String loginUrl = clientConfig.getServerUrl() + "/mobile/userpower.asmx";
			Request request = new Request("UserLogin", loginUrl, params, LoginResult.class);

			new Thread(new WelcomeLoginTask(this, request)).start();
			
		} else {
			// 如果不记住密码，则直接跳转到登录页面
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// Finishing the splash means back from the login screen leaves the app rather than
			// coming back here.
			finish();
		}
	}
	
	/**
	 * 检查新版本
	 */
	static void checkNewVersion(WelcomeActivity activity) {
		// Sets appContext, manager and userpowerUrl on the activity. appContext.getLoginResult()
		// has to hold a result already, because its session is sent.
		activity.appContext = (AppContext) activity.getApplication();
		activity.manager = Manager.getInstance();
		activity.userpowerUrl = activity.clientConfig.getServerUrl() + "/mobile/userpower.asmx";
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("currVersion", AndroidUtil.GetVersionName(activity)));
		params.add(new Param("AutoMode", true));
		params.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
		Request request = new Request("GetNewVersion", activity.userpowerUrl, params, String.class);
		new Thread(new UpdateVersionTask(activity, request)).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 is handled. The network is checked again, and an offline device
		// closes the screen.
		if (requestCode == 0) {
			int networkState = LogService.getNetworkState(this);
			if (networkState == 0) {
				finish();
			} else {
				autoLogin();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, which is why it comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉窗口标题

		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.welcome);

		// 全局变量
		app = (AppContext) getApplication();
		// 日志服务（退出时由MainExitAppListener停止）
		startService(new Intent(this, LogService.class));

		// 客户端配置
		clientConfig = new ClientConfigUtils(this);

		// 无可用网络时询问是否进行网络设置，否则自动登录
		int networkState = LogService.getNetworkState(this);
		// State 0 means no network. Either dialog button hands control to its listener, and
		// autoLogin runs only on the other branch.
		if (networkState == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("没有可用的网络");
			builder.setMessage("是否对网络进行设置？");
			builder.setPositiveButton("是", new WifiSettingsClickListener(this))
					.setNeutralButton("否", new WelcomeExitClickListener(this))
					.show();
			
		} else {
			autoLogin();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
