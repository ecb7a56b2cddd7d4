/*
 * Starts PollingService directly against its own ErpServer and checks two things: reminder
 * notifications with the badge broadcast, and GPS points kept after a failed upload and sent on
 * the next run. The server is built once, from a copy of the shared data with the reminder lists
 * replaced. Each test logs in for a session, writes ServiceMangeParam.txt and only then starts the
 * service. PollingService keeps its timers and counters in static fields, so stopTimers resets
 * them after every test and between the two runs of the GPS test.
 */
package com.prinenex.erp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.WelcomeActivity;
import com.prinenex.erp.components.broadcast.NotifyClickReceiver;
import com.prinenex.erp.components.service.PollingService;
import com.prinenex.erp.entity.ZBNotification;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.ClientConfigUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPendingIntent;

import badge.BadgeUtil;
import erpserver.ErpServer;

/**
 * Job 4: PollingService, started by its action, with its input files written as the survey lists
 * them. It talks to a back-end stand-in of its own (loopback, free port) whose reminder records are
 * two lists: 2 schedules and 1 notice marked IsRemind "1".
 */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

	/**
	 * The data files with these names are left out of the copy; only schedules and notices are
	 * then written again with the test's own records.
	 */
	private static final String[] REMIND_LISTS = {"customers", "contacts", "contracts", "schedules", "notices", "receivables"};
	/**
	 * Static, so the first test creates the server and later tests in the same class reuse it;
	 * base is its server_url.
	 */
	private static ErpServer server;
	private static String base;
	private Application app;
	private ServiceController<PollingService> service;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Set before every start, because the service reads the application from this static
		// field.
		PollingService.app = PrineNexApp.instance;
		if (server == null) {
			// A temporary directory, so the shared data given by erp.server.data is never changed.
			File dir = Files.createTempDirectory("erp-polling").toFile();
			for (File f : new File(System.getProperty("erp.server.data")).listFiles()) {
				String name = f.getName().replace(".json", "");
				if (f.isFile() && !java.util.Arrays.asList(REMIND_LISTS).contains(name)) {
					Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
				}
			}
			// Schedules: two of three have IsRemind "1". Notices: one of two does.
			write(new File(dir, "schedules.json"), "[{\"id\":\"1\",\"title\":\"拜访华东客户\",\"IsRemind\":\"1\"},"
					+ "{\"id\":\"2\",\"title\":\"周例会\",\"IsRemind\":\"1\"},{\"id\":\"3\",\"title\":\"季度总结\",\"IsRemind\":\"0\"}]");
			write(new File(dir, "notices.json"), "[{\"id\":\"1\",\"title\":\"春节放假通知\",\"IsRemind\":\"1\"},"
					+ "{\"id\":\"2\",\"title\":\"新员工入职\",\"IsRemind\":\"0\"}]");
			// Port 0 lets ErpServer pick a free port; server.port() reports the one it got.
			server = ErpServer.start(0, dir);
			base = "http://127.0.0.1:" + server.port() + "/soft/alla";
		}
	}

	/**
	 * Cancels the static timer and the location timer and zeroes the counters, so the next start
	 * runs like a first start.
	 */
	@After
	public void stopTimers() {
		if (PollingService.timer != null) {
			PollingService.timer.cancel();
			PollingService.timer = null;
		}
		PollingService.stopLocationTimer();
		PollingService.runCount = 0;
		PollingService.nextGpsSendTime = 0;
		PollingService.nextRemindTime = 0;
	}

	@Test
	public void remindersGiveOneNotificationPerEntryAndTheBadge() throws Exception {
		// Login comes first because the parameter file needs its session; the file is written
		// before start() because the service is started after it.
		params(login());
		start();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits for exactly two notifications; the texts checked below are the first schedule and
		// the notice.
		Screens.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals("2023", posted.get(0).getChannelId());
		String texts = shadowOf(posted.get(0)).getContentText() + "|" + shadowOf(posted.get(1)).getContentText();
		assertTrue(texts, texts.contains("日程提醒：拜访华东客户") && texts.contains("公告通知：春节放假通知"));
		// Tapping a notification sends a broadcast to NotifyClickReceiver with the entry attached
		// as a Serializable extra.
		ShadowPendingIntent click = shadowOf(posted.get(0).contentIntent);
		assertTrue(click.isBroadcast());
		Intent clickIntent = click.getSavedIntent();
		assertEquals(NotifyClickReceiver.class.getName(), clickIntent.getComponent().getClassName());
		assertEquals("service_notification", clickIntent.getAction());
		assertTrue(clickIntent.getSerializableExtra("datasBean") instanceof ZBNotification.DatasBean);
		Intent badge = last(BadgeUtil.ACTION);
		// The badge count of the newest badge broadcast must equal the two notifications posted.
		assertEquals(2, badge.getIntExtra("badge_count", -1));
	}

	@Test
	public void failedGpsUploadKeepsTheDataForTheNextTry() throws Exception {
		String session = login();
		// The two switch files are written before the service starts; the GPSData lines are fields
		// separated by |, with latitude second and longitude third.
		write(new File(app.getFilesDir(), "OpenServiceGPS.txt"), "1~#@");
		write(new File(app.getFilesDir(), "info_config_toolmsgOpen.txt"), "0");
		write(new File(app.getFilesDir(), "GPSData.txt"), "上海市浦东新区世纪大道100号|31.2397|121.4998|2026-12-16 09:01:15|0|61\n"
				+ "上海市浦东新区世纪大道200号|31.2379|121.5031|2026-12-16 09:05:40|0|61\n");
		// The server's point count before the run, so the checks below count only what this test
		// adds.
		int stored = ((JSONArray) server.data("gpspoints")).size();

		// a session the server does not know: "fail:…;", the points wait in GPSDataSend.txt
		params("no-such-session");
		start();
		File pending = new File(app.getFilesDir(), "GPSDataSend.txt");
		// nextGpsSendTime turns positive once the service has tried to send and scheduled the next
		// attempt. After that the pending file must exist and the server count must be unchanged.
		Screens.waitFor(() -> PollingService.nextGpsSendTime > 0);
		assertTrue(pending.exists());
		assertEquals(stored, ((JSONArray) server.data("gpspoints")).size());
		// The first service is destroyed and the static state reset, so the second start runs from
		// scratch.
		service.destroy();
		stopTimers();

		// the next try, with the right session, sends them: the server stores both, the file goes
		params(session);
		start();
		Screens.waitFor(() -> !pending.exists());
		JSONArray points = (JSONArray) server.data("gpspoints");
		assertEquals(stored + 2, points.size());
		// Index stored + 1 is the second line's point (latitude 31.2379), and the user comes from
		// the valid session.
		assertEquals("31.2379", points.getJSONObject(stored + 1).getString("lat"));
		assertEquals("zhangsan", points.getJSONObject(stored + 1).getString("user"));
	}

	/** Logs in through Welcome → Login against this test's stand-in and returns the session. */
	private String login() throws Exception {
		// Mirrors Screens.login but uses this class's server address. The session is read from the
		// login result kept by the application.
		new ClientConfigUtils(app).setServerUrl(base);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-zhangsan");
		Activity login = Screens.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
		((EditText) login.findViewById(R.id.login_username_input)).setText("zhangsan");
		((EditText) login.findViewById(R.id.login_password_input)).setText("zs123456");
		login.findViewById(R.id.login_login_button).performClick();
		Screens.next(login);
		return ((AppContext) app).getLoginResult().getSession();
	}

	private void params(String session) throws Exception {
		// Fields joined by "~#@": the session, the remind URL, the GPS URL, then three 0 fields.
		write(new File(app.getFilesDir(), "ServiceMangeParam.txt"), session + "~#@" + base + "/mobile/ServiceRemind.ashx~#@" + base
				+ "/mobile/ServiceGPS.ashx~#@0~#@0~#@0");
	}

	private void start() {
		// The service is created with its action intent and then given one start command (flags 0,
		// startId 1).
		service = Robolectric.buildService(PollingService.class, new Intent("com.prinenex.plus.TimerService")).create().startCommand(0, 1);
	}

	/**
	 * Searches from the newest broadcast backwards and returns the latest one with the action;
	 * throws AssertionError if none was sent.
	 */
	private Intent last(String action) {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (action.equals(sent.get(i).getAction())) {
				return sent.get(i);
			}
		}
		throw new AssertionError("no broadcast " + action);
	}

	/**
	 * Overwrites the file with the text as UTF-8.
	 */
	private static void write(File f, String text) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
