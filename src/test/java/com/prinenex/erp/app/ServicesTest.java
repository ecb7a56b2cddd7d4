/*
 * Drives the app's services and its file provider through Robolectric controllers and shadows,
 * then checks what each one posted, started, bound or broadcast. The push test registers the
 * assist service's binder with the shadow application before it creates the push service, so the
 * push service's bind reaches that instance. The keep-alive test gives the shadow media player a
 * media-info provider before any start, so the silent audio loop can prepare and play. The
 * listener test posts notifications on two channels and reads the resulting count through
 * Screens.lastBadge. The provider test resolves the manifest's authority first, so the provider is
 * created with its meta-data.
 */
package com.prinenex.erp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.os.Process;

import androidx.core.content.FileProvider;

import com.prinenex.erp.MainActivity;
import com.prinenex.erp.Screens;
import com.prinenex.erp.components.broadcast.MsgTimeReceiver;
import com.prinenex.erp.components.service.AssistService;
import com.prinenex.erp.components.service.BackGroundService;
import com.prinenex.erp.components.service.MyNotificationListenerService;
import com.prinenex.erp.components.service.PushMsgService;
import com.prinenex.erp.util.MyFileProvider;
import com.prinenex.plus.PlayerMusicService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;


/** Jobs 7-10: push and assist services, keep-alive services, the badge listener, the file provider. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/**
	 * Robolectric builds this from the manifest for each test; its shadow records the intents
	 * started, bound, unbound and broadcast that the assertions below read.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void pushServiceGoesForegroundSchedulesTheTaskAndBindsTheAssistService() throws Exception {
		AssistService assist = Robolectric.buildService(AssistService.class).create().get();
		// Without this mapping the shadow has no binder to hand the push service's connection;
		// with it, the bind connects to this assist instance, whose foreground state is checked
		// further down.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AssistService.class), assist.onBind(null));
		// create() alone already puts the service in the foreground on channel 20, which is
		// checked before any start command is sent.
		ServiceController<PushMsgService> push = Robolectric.buildService(PushMsgService.class).create();
		assertEquals("20", shadowOf(push.get()).getLastForegroundNotification().getChannelId());
		// Start command with flags 0 and start id 1; idling the main looper then runs what the
		// start and the bind posted to the main thread.
		push.startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// both go foreground under the pid with the service's notification; the assist one steps back
		Notification shared = shadowOf(push.get()).getLastForegroundNotification();
		// The push service uses the process id as its foreground notification id, unlike the
		// keep-alive service below, which uses a fixed id.
		assertEquals(Process.myPid(), shadowOf(push.get()).getLastForegroundNotificationId());
		assertEquals("20", shared.getChannelId());
		assertTrue((shared.flags & Notification.FLAG_AUTO_CANCEL) == 0);
		// The assist service has left the foreground and exactly one connection has been unbound,
		// the one to the assist service.
		assertTrue(shadowOf(assist).isForegroundStopped());
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		// the task's first run is at once: it sends the timed push
		Screens.waitFor(() -> sent(MsgTimeReceiver.class));
		push.destroy();
	}

	@Test
	public void keepAliveServicesRunInTheForegroundWithTheSilentLoop() throws Exception {
		// the audio player is a device: the host's player takes any source
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// The provider gives each data source 100 ms of media and no preparation delay, so the
		// service's prepare and start succeed straight away.
		ServiceController<BackGroundService> keep = Robolectric.buildService(BackGroundService.class).create().startCommand(0, 1);
		assertEquals(2479, shadowOf(keep.get()).getLastForegroundNotificationId());
		Notification n = shadowOf(keep.get()).getLastForegroundNotification();
		assertEquals("行动轨迹，正在运行中", shadowOf(n).getContentText().toString());
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(BackGroundService.trackThread.isAlive());
		assertTrue(keep.get().player.isLooping() && keep.get().player.isPlaying());
		// Keep a reference to the running thread, because the static field is cleared on destroy;
		// join then waits up to 6 seconds for the thread to end.
		Thread first = BackGroundService.trackThread;
		keep.destroy();
		first.join(6000);
		// a later start runs a log thread of its own
		Robolectric.buildService(BackGroundService.class).create().startCommand(0, 1).destroy();
		// After a second create, start and destroy, the static field is null again and the first
		// thread has ended, so each start's thread is stopped by its own destroy.
		assertTrue(BackGroundService.trackThread == null && !first.isAlive());

		ServiceController<PlayerMusicService> music = Robolectric.buildService(PlayerMusicService.class).create().startCommand(0, 1);
		// A second start command (start id 2) reaches the already running music service before it
		// is destroyed.
		music.startCommand(0, 2).destroy();
	}

	@Test
	public void listenerCountsTheAppsReminderNotificationsForTheBadge() throws Exception {
		ServiceController<MyNotificationListenerService> c = Robolectric.buildService(MyNotificationListenerService.class).create();
		MyNotificationListenerService listener = c.get();
		// Only notifications on channel 2023 count toward the badge: two of the three posted below
		// use it, so the expected count is 2.
		Notification reminder = new Notification.Builder(app, "2023").setSmallIcon(android.R.drawable.ic_dialog_info).build();
		Notification other = new Notification.Builder(app, "21").setSmallIcon(android.R.drawable.ic_dialog_info).build();
		shadowOf(listener).addActiveNotification("com.prinenex.erp", 1, reminder);
		shadowOf(listener).addActiveNotification("com.prinenex.erp", 2, reminder);
		shadowOf(listener).addActiveNotification("com.prinenex.erp", 3, other);
		// Moves the main-thread clock on by one second, so any count the listener has scheduled on
		// it runs before the badge is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, Screens.lastBadge());
		android.service.notification.StatusBarNotification[] active = listener.getActiveNotifications();
		// Removing one reminder drops the badge to 1 with no further idling, so a removal updates
		// the count straight away.
		listener.onNotificationRemoved(active[0]);
		assertEquals(1, Screens.lastBadge());
	}

	@Test
	public void fileProviderServesTheAppsFiles() throws Exception {
		// the host creates the provider from its manifest entry
		ProviderInfo info = app.getPackageManager().resolveContentProvider("com.prinenex.erp.fileprovider", PackageManager.GET_META_DATA);
		// Created with a ProviderInfo that includes meta-data, from which FileProvider reads its
		// path configuration.
		Robolectric.buildContentProvider(MyFileProvider.class).create(info);
		File f = new File(app.getFilesDir(), "GPSData.txt");
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write("上海|31.2|121.5".getBytes(StandardCharsets.UTF_8));
		}
		// The files directory maps to the "files" path segment, so files/GPSData.txt under the
		// authority becomes the uri's path.
		Uri uri = FileProvider.getUriForFile(app, "com.prinenex.erp.fileprovider", f);
		assertEquals("content://com.prinenex.erp.fileprovider/files/GPSData.txt", uri.toString());
		// FileProvider takes the type from the file extension, so .txt gives text/plain.
		assertEquals("text/plain", app.getContentResolver().getType(uri));
		// A query with a null projection returns one row with the display name and size columns.
		try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("GPSData.txt", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(f.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
		}
	}

	/**
	 * Returns true only when a recorded broadcast was explicitly addressed to the receiver's
	 * class; implicit broadcasts have no component and are skipped.
	 */
	private boolean sent(Class<?> receiver) {
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (i.getComponent() != null && receiver.getName().equals(i.getComponent().getClassName())) {
				return true;
			}
		}
		return false;
	}
}
