/*
 * Tests the launch screen's first run and a repeat start, plus refusal of the privacy notice.
 * Consent stores the isPrivacy flag and the web app's version name and starts the SDKs; after a
 * delay Welcome starts and the launch screen finishes. Delays are passed with idleFor on the main
 * looper instead of real waiting.
 */
package com.prinenex.erp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.prinenex.erp.WelcomeActivity;
import com.prinenex.erp.ui.activity.LaunchPageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dialog.PrivacyDialog;
import com.prinenex.erp.baiduocr.OcrTokenListener;
import prefs.AppPreferences;

/** Job 2: the launch page: privacy consent, the web app's version, then the program's start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPageTest {

	@Test
	public void consentStartsSdksStoresVersionAndGoesToWelcome() {
		SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
		LaunchPageActivity page = Robolectric.buildActivity(LaunchPageActivity.class).setup().get();
		// The privacy notice must be the dialog shown during setup, or the cast fails.
		PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.confirmButton.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(prefs.getBoolean("isPrivacy", false));
		// That the SDKs were started after consent is seen through OcrTokenListener.error, which
		// must contain the client id text. The error itself is the failure message.
		assertTrue(OcrTokenListener.error, OcrTokenListener.error.contains("ocr-client-id"));
		assertEquals("1.0.0", prefs.getString("versionName", null));

		// Advancing the main looper's clock by 2 s runs the delayed start of Welcome.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(page.isFinishing());

		// with the flag stored the next start shows no dialog and goes on at once
		LaunchPageActivity again = Robolectric.buildActivity(LaunchPageActivity.class).setup().get();
		// The latest dialog is still the first one, which proves the second start showed none
		// because the flag is stored.
		assertTrue(ShadowDialog.getLatestDialog() == dialog);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(WelcomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusingThePrivacyNoticeExits() {
		LaunchPageActivity page = Robolectric.buildActivity(LaunchPageActivity.class).setup().get();
		((PrivacyDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
		assertTrue(page.isFinishing());
		assertFalse(AppPreferences.getPreferences(page).getBoolean("isPrivacy", false));
		// The 3 s are more than the 2 s delay, so any delayed start would have run by now; none
		// may appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(shadowOf(page).getNextStartedActivity() == null);
	}
}
