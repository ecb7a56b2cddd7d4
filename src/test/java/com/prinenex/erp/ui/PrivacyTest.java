/*
 * Checks the permissions screen's seven-row list. Each row's status text shows either the granted
 * label or the go-to-settings label, based on the app's current runtime grants. Tapping an
 * ungranted row opens this app's details page in the system settings, while tapping the granted
 * first row starts nothing. A pause and resume makes the list re-read the grants.
 */
package com.prinenex.erp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.erp.R;
import com.prinenex.erp.ui.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 5: the permission list and its granted states. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Measures and lays out the list on every call, so the holders reflect the adapter's latest
	 * binding, such as the refresh after resume.
	 */
	private static String status(RecyclerView list, int row) {
		// all seven rows laid out (the host's screen is short)
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1000, 4000);
		return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvStatus)).getText().toString();
	}

	@Test
	public void rowsShowGrantStatesOpenSettingsAndRefreshOnResume() {
		// Location and notifications are granted, so rows 0 and 5 must show granted while rows 1
		// and 6 must not.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.POST_NOTIFICATIONS);
		ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class).setup();
		PrivacyActivity screen = controller.get();
		RecyclerView list = screen.findViewById(R.id.rvPrivacy);
		assertEquals(7, list.getAdapter().getItemCount());
		assertEquals("位置权限", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPermission)).getText().toString());
		assertEquals("已开启", status(list, 0));
		assertEquals("去设置", status(list, 1));
		// the notification row checks the notification permission, not the overlay one
		assertEquals("已开启", status(list, 5));
		assertEquals("去设置", status(list, 6));

		list.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.prinenex.erp", details.getDataString());
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		// getNextStartedActivity takes intents off the queue, so null here means the tap on the
		// granted row started no activity.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		// granted in the settings, shown on return
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// RECORD_AUDIO is granted while the screen is open; row 1 changes only if the screen
		// re-reads the grants when it resumes.
		controller.pause().resume();
		assertEquals("已开启", status(list, 1));
	}
}
