package com.prinenex.erp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.prinenex.erp.global.utils.ClientConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the back-end stand-in, then the app from the manifest's launcher
 * screen under Robolectric. With no remembered password it shows Login; it logs in as the user
 * given by -Duser/-Dpassword and shows the module grid. Each screen is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		new ClientConfigUtils(app).setServerUrl(TestServer.url());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		Screens.shot(screen, "1-" + screen.getClass().getSimpleName());
		screen = Screens.next(screen);
		Screens.shot(screen, "2-" + screen.getClass().getSimpleName());
		if (screen instanceof LoginActivity) {
			((EditText) screen.findViewById(R.id.login_username_input)).setText(System.getProperty("user", "zhangsan"));
			((EditText) screen.findViewById(R.id.login_password_input)).setText(System.getProperty("password", "zs123456"));
			screen.findViewById(R.id.login_login_button).performClick();
			screen = Screens.next(screen);
			Screens.shot(screen, "3-" + screen.getClass().getSimpleName());
		}
	}
}
