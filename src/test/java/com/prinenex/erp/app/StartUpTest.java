package com.prinenex.erp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.prinenex.erp.global.system.AppContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.prinenex.erp.baiduocr.OcrTokenListener;
import prefs.AppPreferences;

/** Job 1: the application start (PrineNexApp through the manifest's AppContext), both privacy branches. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Test
	public void privacyFlagDecidesWhichStartUpRuns() {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		assertTrue(PrineNexApp.instance == app);
		// the host creates the manifest's lifecycle-process provider
		Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
		// flag unset (a fresh install): only the OCR set-up, with the placeholder keys
		assertTrue(OcrTokenListener.error, OcrTokenListener.error.contains("YOUR_OCR_API_KEY"));
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		assertEquals(0, app.appState);
		first.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// flag set: the SDKs start; the lifecycle observer follows the app to the front and back
		AppPreferences.getPreferences(app).edit().putBoolean("isPrivacy", true).commit();
		app.onCreate();
		assertTrue(OcrTokenListener.error, OcrTokenListener.error.contains("ocr-client-id"));
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		assertEquals(1, app.appState);
		screen.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, app.appState);
	}
}
