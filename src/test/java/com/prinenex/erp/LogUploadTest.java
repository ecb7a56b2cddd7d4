/*
 * Follows the log file from its creation to its deletion. Welcome only asks for LogService to
 * start; the test builds the service itself and waits until the day's file holds the start line.
 * It then makes the active network Wi-Fi and logs in, which must upload the file and end with it
 * removed.
 */
package com.prinenex.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prinenex.service.LogService;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** LogService writes the log when Welcome starts it; a login on Wi-Fi (upload mode 2) uploads it, and the stand-in's reply deletes it. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

	@Test
	public void theLogWrittenAtStartIsUploadedAtLoginAndDeleted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// Robolectric records started services but does not run them, so the captured intent is
		// used to create the service and start it by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(LogService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(LogService.class, started).create().startCommand(0, 1);
		// The file is named after today's date, for example log/<yyyy-MM-dd>.log under the app's
		// files directory.
		File log = new File(app.getFilesDir(), "log/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
		Screens.waitFor(() -> log.length() > 0);
		assertTrue(new String(Files.readAllBytes(log.toPath()), "utf-8").contains("启动 V1.0"));

		// The network is set before logging in, because the upload happens during login.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Screens.login("zhangsan", "zs123456");
		Screens.waitFor(() -> !log.exists());
	}
}
