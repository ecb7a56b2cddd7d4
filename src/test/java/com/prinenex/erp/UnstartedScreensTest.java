/*
 * Checks three screens that no flow of the app starts: each must be declared in the manifest and
 * stay open after setup. The dialog screen's button must finish it.
 */
package com.prinenex.erp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.prinenex.erp.project.ProjectMainActivity;
import com.prinenex.erp.statistics.StatisticsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DialogActivity, StatisticsMainActivity and ProjectMainActivity: nothing starts them; they are registered and open. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

	@Test
	public void theyAreRegisteredAndOpen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		for (Class<? extends Activity> cls : java.util.Arrays.asList(DialogActivity.class, StatisticsMainActivity.class, ProjectMainActivity.class)) {
			// getActivityInfo throws NameNotFoundException for a screen missing from the manifest;
			// the return value is not needed.
			app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0);
			assertFalse(Robolectric.buildActivity(cls).setup().get().isFinishing());
		}
		// A fresh instance, because the ones from the loop are not kept.
		Activity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
		dialog.findViewById(R.id.dialog_activity_btn).performClick();
		assertTrue(dialog.isFinishing());
	}
}
