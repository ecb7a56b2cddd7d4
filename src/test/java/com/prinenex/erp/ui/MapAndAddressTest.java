/*
 * Checks that the map screen inflates a FrameLayout as its root content view. It then checks the
 * address search screen: it shows a toast when location permission is missing and, once the
 * permission is granted, a tapped suggestion is posted as a MessageAddress on the default EventBus
 * and the screen finishes. The test instance itself is the subscriber, through onAddress, and is
 * registered only around the tap.
 */
package com.prinenex.erp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ax.common.bean.SuggestionInfoManager;
import com.prinenex.erp.R;
import com.prinenex.erp.ui.activity.BaiDuMapActivity;
import com.prinenex.work.base.MessageAddress;
import com.prinenex.work.base.SuggestionSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 8 (the map screen) and job 9 (the address search: location, picking an address). */
@RunWith(RobolectricTestRunner.class)
public class MapAndAddressTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<MessageAddress> picked = new ArrayList<>();

	@Subscribe
	public void onAddress(MessageAddress event) {
		picked.add(event);
	}

	@Test
	public void mapScreenOpensItsLayout() {
		BaiDuMapActivity map = Robolectric.buildActivity(BaiDuMapActivity.class).setup().get();
		View content = ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof FrameLayout);
	}

	@Test
	public void addressSearchLocatesAndATapPostsTheAddress() {
		// no location permission: the toast
		SuggestionSearchActivity search = Robolectric.buildActivity(SuggestionSearchActivity.class).setup().get();
		// Building the screen without ACCESS_FINE_LOCATION is enough to raise the permission
		// toast.
		assertEquals("请开启您的手机定位权限", ShadowToast.getTextOfLatestToast());

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// A second screen is built after the grant, so the location request runs with the
		// permission held.
		search = Robolectric.buildActivity(SuggestionSearchActivity.class).setup().get();
		// the suggestions (the search as written fills none; the test does)
		SuggestionInfoManager office = new SuggestionInfoManager("普瑞内克斯大厦", "", "上海市", "浦东新区");
		// The adapter is filled directly; row 0's address line must join city and district with a
		// hyphen.
		search.adapter.setNewInstance(new ArrayList<>(Arrays.asList(office, new SuggestionInfoManager("东方广场", "长安街1号", "北京市", "东城区"))));
		RecyclerView list = search.findViewById(R.id.rvAddressSearch);
		// Fixed measure and layout create the rows' view holders; without a layout pass
		// findViewHolderForAdapterPosition returns null.
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1000, 2000);
		View row = list.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("上海市-浦东新区", ((android.widget.TextView) row.findViewById(R.id.tvSearchAddress)).getText().toString());

		EventBus.getDefault().register(this);
		try {
			row.performClick();
		} finally {
			// Unregistering in finally keeps the shared default bus free of this test instance
			// even if the click throws.
			EventBus.getDefault().unregister(this);
		}
		assertEquals(1, picked.size());
		// The event must carry the same suggestion object that was tapped, compared with equals.
		assertEquals(office, picked.get(0).address);
		assertTrue(search.isFinishing());
	}
}
