/*
 * Exercises the fingerprint login screen against Robolectric's shadow of the platform
 * FingerprintManager, whose hardware and enrolment flags are set before each screen is built. A
 * successful authentication must finish the screen and make the page held in WebViewHolder run
 * willLogin(). With no enrolled fingerprints, a dialog leads to the security settings. The
 * password and change-user buttons each log their event under LoginStatistics and close the
 * screen, and back also finishes a main screen left open by an earlier login.
 */
package com.prinenex.erp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.prinenex.erp.MainActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.ui.activity.FingerPrintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

import appdata.WebViewHolder;
import prefs.AppPreferences;

/** Job 4: fingerprint login over Android's fingerprint service (the host's shadow). */
@RunWith(RobolectricTestRunner.class)
public class FingerPrintTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * FingerprintManager is deprecated on newer API levels; the warning is suppressed for this
	 * helper only.
	 */
	@SuppressWarnings("deprecation")
	private FingerprintManager fingerprints(boolean enrolled) {
		FingerprintManager fm = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
		ShadowFingerprintManager shadow = Shadow.extract(fm);
		// Hardware is always reported present; only enrolment varies between the tests, which
		// selects the login path or the settings dialog.
		shadow.setIsHardwareDetected(true);
		shadow.setHasEnrolledFingerprints(enrolled);
		return fm;
	}

	@Test
	public void enrolledFingerprintLogsInThroughTheWebPage() {
		FingerprintManager fm = fingerprints(true);
		// commit() writes synchronously, so the stored last user is already in place when the
		// screen reads it during setup.
		AppPreferences.getPreferences(app).edit().putString("LAST_LOGIN_USERINFO", "zhangsan").commit();
		// the web shell's page (nothing in this program sets it; the test does)
		com.tencent.smtt.sdk.WebView page = new com.tencent.smtt.sdk.WebView(app);
		// Set before the authentication succeeds, so the screen's success path has a page to send
		// the login script to.
		WebViewHolder.webView = page;
		FingerPrintActivity screen = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
		assertEquals("zhangsan", ((TextView) screen.findViewById(R.id.username)).getText().toString());

		((ShadowFingerprintManager) Shadow.extract(fm)).authenticationSucceeds();
		assertTrue(screen.isFinishing());
		// The WebView from this SDK wraps a system WebView returned by getView(); that inner
		// view's shadow records the javascript URL it was asked to load.
		assertEquals("javascript:willLogin()", shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl());
	}

	@Test
	public void notEnrolledShowsTheDialogToSecuritySettings() {
		fingerprints(false);
		FingerPrintActivity screen = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("指纹登录", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The main looper is idled after the positive click so the posted button handling has
		// started the settings activity before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void buttonsSendTheirEventAndBackClosesTheMainScreenToo() throws Exception {
		fingerprints(true);
		// Clearing first means the LoginStatistics entries checked below can only come from this
		// test's clicks.
		ShadowLog.clear();
		FingerPrintActivity screen = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
		screen.findViewById(R.id.password).performClick();
		assertTrue(screen.isFinishing());
		// A fresh screen is built because the first one has already finished.
		screen = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
		screen.findViewById(R.id.changeUser).performClick();
		assertTrue(screen.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("LoginStatistics").stream().anyMatch(l -> l.msg.equals("usePwdToLogin")));
		assertTrue(ShadowLog.getLogsForTag("LoginStatistics").stream().anyMatch(l -> l.msg.equals("changeUser")));

		// Logging in leaves a main screen open; back on the fingerprint screen must then finish
		// that screen too.
		MainActivity main = (MainActivity) Screens.login("zhangsan", "zs123456");
		screen = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertTrue(main.isFinishing());
	}
}
