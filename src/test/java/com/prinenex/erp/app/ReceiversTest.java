package com.prinenex.erp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prinenex.erp.Screens;
import com.prinenex.erp.MainActivity;
import com.prinenex.erp.WelcomeActivity;
import com.prinenex.erp.components.broadcast.MsgTimeReceiver;
import com.prinenex.erp.components.broadcast.NotifyClickReceiver;
import com.prinenex.erp.entity.MsgPushBean;
import com.prinenex.erp.entity.ZBNotification;
import com.prinenex.erp.ui.activity.LaunchPageActivity;
import com.prinenex.erp.ui.activity.MyWebActivity;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import notice.NoticeEventListener;
import prefs.AppPreferences;

/** Jobs 5 and 6: the notification click receiver and the timed local push, as the host delivers their broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void notificationClickRaisesOrStartsTheApp() throws Exception {
		ZBNotification.DatasBean bean = new ZBNotification.DatasBean();
		bean.setName("日程提醒");
		bean.setTypeid(1);
		bean.setCount(2);
		bean.setListurl("/newhome/remind.html?typeid=1");
		bean.setFirstmsg("拜访华东客户");
		Intent click = new Intent("service_notification").setClass(app, NotifyClickReceiver.class).putExtra("datasBean", bean);

		// the page that listens for clicks (nothing in the program sets it; the test does)
		com.tencent.smtt.sdk.WebView page = new com.tencent.smtt.sdk.WebView(app);
		NoticeEventListener.webview = page;
		AppPreferences.putString("callBackID_NoticeEventListener", "cb7");

		// app not running: the JSON is kept and the launch page starts, then the page's callback runs
		deliver(click);
		String js = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
		assertTrue(js, js.startsWith("javascript:") && js.contains("\"cb7\",1,{") && js.contains("拜访华东客户"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LaunchPageActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
		JSONObject kept = new JSONObject(AppPreferences.getString("notifyMessageJson", "{}"));
		assertEquals("拜访华东客户", kept.getString("firstmsg"));
		assertEquals(1, kept.getInt("typeid"));

		// app running: its task comes forward with the screen on top
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, MainActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		deliver(click);
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

		// any other action opens the grid
		deliver(new Intent("client_notification").setClass(app, NotifyClickReceiver.class));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void timedPushPostsCountsAndOpensOnClick() throws Exception {
		MsgTimeReceiver.pushMsgCount = 0;
		deliver(new Intent("com.prinenex.erp.TIME_CHANGED_ACTION").setClass(app, MsgTimeReceiver.class));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("21", posted.get(0).getChannelId());
		assertEquals("推送标题", shadowOf(posted.get(0)).getContentTitle().toString());
		assertEquals(1, Screens.lastBadge());

		// the notification's click: count down, no url → the app comes forward (here: its launcher screen)
		deliver(shadowOf(posted.get(0).contentIntent).getSavedIntent());
		assertEquals(0, Screens.lastBadge());
		assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// a click on a message with a url opens it in the web page while the app is in front
		deliver(new Intent("com.prinenex.erp.TIME_CHANGED_ACTION").setClass(app, MsgTimeReceiver.class));
		MsgPushBean withUrl = new MsgPushBean();
		withUrl.setUrl("http://127.0.0.1:1/newhome/notice.html");
		withUrl.setFlag("公告");
		PrineNexApp.instance.appState = 1;
		deliver(new Intent("com.prinenex.erp.CLICK_SERVICE_NOTIFICATION").setClass(app, MsgTimeReceiver.class).putExtra("datasBean", withUrl));
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1:1/newhome/notice.html", page.getStringExtra("url"));

		// clearing a notification counts down too, never below 0
		deliver(shadowOf(posted.get(0).deleteIntent).getSavedIntent());
		deliver(shadowOf(posted.get(0).deleteIntent).getSavedIntent());
		assertEquals(0, Screens.lastBadge());
	}

	private void deliver(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
