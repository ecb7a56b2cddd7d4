/*
 * Tests the help screen reached from the grid: the update check and download, the help topic pages
 * with their next and previous buttons, and the feedback page. Each test logs in again through
 * Screens and drives the screens Robolectric starts. The installed version name is lowered to make
 * an update appear, and fetched topic pages are read back from the local ErpServer to check their
 * titles.
 */
package com.prinenex.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The help centre (help button of the grid): update check and download, help topics, feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * Logs in, taps the grid's help button and casts the screen that starts; the cast throws
	 * ClassCastException if that button opens any other screen.
	 */
	private static HelpActivity help() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		main.findViewById(R.id.main_help_button).performClick();
		return (HelpActivity) Screens.next(main);
	}

	/** The app's version name; older than the stand-in's newest version (1.0) makes it offer the update. */
	private static void appVersion(String name) {
		// Robolectric's package info is what the app reads its own version from, so changing
		// versionName here changes what the update check compares.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
	}

	/**
	 * Looks only at rows the ListView has laid out (getChildCount, not the adapter's count), so
	 * rows scrolled off screen are not found. It returns the row's R.id.layout view, which is the
	 * part the tests click, and throws AssertionError when no title matches.
	 */
	private static View row(ListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
				return list.getChildAt(i).findViewById(R.id.layout);
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static String page(String url) throws Exception {
		URL u = new URL(url);
		// The multi-argument URI constructor percent-encodes the non-ASCII section and topic names
		// in the path, and toASCIIString makes them usable by URL. Query and fragment are passed
		// as null, so they are dropped.
		URL ascii = new URL(new URI(u.getProtocol(), u.getAuthority(), u.getPath(), null, null).toASCIIString());
		try (InputStream in = ascii.openStream(); Scanner s = new Scanner(in, "utf-8")) {
			// The \A delimiter makes the whole stream a single token; an empty body makes next()
			// throw NoSuchElementException.
			return s.useDelimiter("\\A").next();
		}
	}

	/**
	 * The order of the two checks matters: the first click runs with the default version, which
	 * must not be older than the server's, so only the toast appears. Then 0.9 is set and the same
	 * row must offer the update in a dialog.
	 */
	@Test
	public void theUpdateRowSaysLatestOrOffersTheNewerVersion() throws Exception {
		HelpActivity help = help();
		help.findViewById(R.id.help_update_layout).performClick();
		Screens.waitFor(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));

		appVersion("0.9");
		help.findViewById(R.id.help_update_layout).performClick();
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本，请点击更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Logs in by hand instead of with Screens.login, because the flow has to stop at the update
	 * dialog that login shows. Its own device id keeps it apart from other tests' logins.
	 */
	@Test
	public void anUpdateOfferedAtLoginIsDownloadedAndInstalled() throws Exception {
		appVersion("0.9");
		Context app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-update");
		new com.prinenex.erp.global.utils.ClientConfigUtils(app).setServerUrl(TestServer.url());
		Activity login = Screens.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
		((EditText) login.findViewById(R.id.login_username_input)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password_input)).setText("zs123456");
		login.findViewById(R.id.login_login_button).performClick();
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The positive button starts the download on a worker thread, so the install screen is
		// polled for rather than read at once.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Intent[] install = new Intent[1];
		Screens.waitFor(() -> (install[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "zbERP.apk");
		assertEquals(apk.getPath(), install[0].getData().getPath());
		// Only the lengths are compared: the saved APK must be as long as the server's update
		// file, which shows it was downloaded completely.
		assertEquals(new File(System.getProperty("erp.server.data"), "update/erp-update.apk").length(), apk.length());
	}

	/**
	 * Walks section list, topic list and web page. Every step waits for the list to fill, because
	 * the rows come from the server on another thread.
	 */
	@Test
	public void helpTopicsShowTheServedPagesWithPrevAndNext() throws Exception {
		HelpActivity help = help();
		help.findViewById(R.id.help_help_layout).performClick();
		Activity sections = Screens.next(help);
		ListView list = (ListView) sections.findViewById(R.id.detail_list);
		Screens.waitFor(() -> list.getChildCount() > 0);
		// the two fixed sections, then one per "1" of zhangsan's helpModels (1,1,1,0,0,0,0,1,0)
		assertEquals(6, list.getChildCount());
		row(list, "客户").performClick();
		Activity topics = Screens.next(sections);
		ListView topicList = (ListView) topics.findViewById(R.id.detail_list);
		Screens.waitFor(() -> topicList.getChildCount() > 0);
		row(topicList, "客户列表").performClick();
		Activity web = Screens.next(topics);

		WebView view = (WebView) web.findViewById(R.id.help_web_webview);
		String url = shadowOf(view).getLastLoadedUrl();
		// The expected URL is the raw server URL with the section and topic names in its path;
		// page() encodes it before fetching.
		assertEquals(TestServer.url() + "/mobile/cshelp/客户/客户列表.html", url);
		assertTrue(page(url).contains("<title>客户列表</title>"));
		web.findViewById(R.id.help_web_next_image).performClick();
		// Next loads the following topic and shows that topic's name in the title bar; previous
		// must then load exactly the first URL again.
		assertTrue(page(shadowOf(view).getLastLoadedUrl()).contains("<title>添加客户</title>"));
		assertEquals("添加客户", ((TextView) web.findViewById(R.id.detail_title_text)).getText().toString());
		web.findViewById(R.id.help_web_prev_image).performClick();
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}

	/**
	 * The feedback screen only loads an external page. Robolectric's WebView records the URL
	 * without fetching it, so the test can only check the uid and mobile parameters the screen
	 * builds.
	 */
	@Test
	public void feedbackLoadsTheAdvicePageOfTheUser() throws Exception {
		HelpActivity help = help();
		help.findViewById(R.id.help_feedback_layout).performClick();
		Activity feedback = Screens.next(help);
		assertEquals("http://www.vendor.example/product/advice_cus_mobile.asp?uid=张三&mobile=1",
				shadowOf((WebView) feedback.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
