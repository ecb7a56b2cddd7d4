/*
 * Tests the reminder grid opened from its home tile and the settings screen that hides a reminder
 * type. cells reads each laid-out grid cell into a map from title to count text, in grid order.
 * cell and row find a grid cell or a settings row by title and fail the test with an
 * AssertionError when none matches. They read only child views that already exist, so the tests
 * wait for layout before using them. The settings test hands the settings result back to the grid
 * by hand, and the grid then reloads without the hidden type.
 */
package com.prinenex.erp.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.notice.NoticeMainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reminder grid (tile 消息提醒) and its settings, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

	/** Title → count of the grid's cells. */
	private static Map<String, String> cells(Activity remind) {
		GridView grid = (GridView) remind.findViewById(R.id.remind_main_gridview);
		Map<String, String> cells = new LinkedHashMap<String, String>();
		// Reads laid-out children, not the adapter. If a title repeats, only its last count stays
		// in the map.
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			cells.put(((TextView) cell.findViewById(R.id.remind_main_item_title)).getText().toString(),
					((TextView) cell.findViewById(R.id.remind_main_item_desc)).getText().toString());
		}
		return cells;
	}

	private static View cell(Activity remind, String title) {
		GridView grid = (GridView) remind.findViewById(R.id.remind_main_gridview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (title.equals(((TextView) grid.getChildAt(i).findViewById(R.id.remind_main_item_title)).getText().toString())) {
				return grid.getChildAt(i);
			}
		}
		throw new AssertionError("no cell " + title);
	}

	@Test
	public void theGridShowsTheDueRemindersAndATapOpensTheRemindedNotices() throws Exception {
		Activity remind = Screens.tile(Screens.login("zhangsan", "zs123456"), "消息提醒");
		// Waits for the adapter and then for the notice cell, since the adapter may be set before
		// the cells are laid out.
		Screens.waitFor(() -> ((RemindMainActivity) remind).adapter != null);
		Screens.waitFor(() -> cells(remind).containsKey("通知公告"));
		// notices.json holds 4 notices with IsRemind "1"; types whose count is "0" are left out
		assertEquals("4", cells(remind).get("通知公告"));
		assertFalse(cells(remind).containsValue("0"));

		cell(remind, "通知公告").performClick();
		NoticeMainActivity notices = (NoticeMainActivity) Screens.next(remind);
		ListView list = (ListView) notices.findViewById(R.id.notice_main_layout_list);
		Screens.waitFor(() -> list.getAdapter() != null);
		// The notices screen opened from the reminder lists only the reminded notices, matching
		// the cell's count of 4.
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void aTypeHiddenInTheSettingsIsGoneFromTheGrid() throws Exception {
		RemindMainActivity remind = (RemindMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "消息提醒");
		Screens.waitFor(() -> cells(remind).containsKey("通知公告"));
		remind.findViewById(R.id.remind_main_button).performClick();
		Intent toSettings = shadowOf(remind).peekNextStartedActivityForResult().intent;
		RemindSettings settings = (RemindSettings) Screens.next(remind);
		ListView list = (ListView) settings.findViewById(R.id.remind_settings_list_view);
		// Waits until all six settings rows are laid out, because row searches only the list's
		// children.
		Screens.waitFor(() -> list.getChildCount() == 6);

		View icon = row(list, "通知公告").findViewById(R.id.ediealert_state_icon);
		// The icon's tag holds the state as text: "1" shown, "0" hidden.
		assertEquals("1", icon.getTag());
		icon.performClick();
		Screens.waitFor(() -> "0".equals(row(list, "通知公告").findViewById(R.id.ediealert_state_icon).getTag()));
		// The settings screen already has an OK result with isUpdate set after the change, while
		// it is still open.
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isUpdate", false));

		// The result is delivered with the same intent that started the settings screen.
		shadowOf(remind).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		Screens.waitFor(() -> !cells(remind).containsKey("通知公告"));

		// shown again (the stand-in keeps the setting for the user)
		row(list, "通知公告").findViewById(R.id.ediealert_state_icon).performClick();
		// A second tap sets the type back to shown, and the row is looked up again on each check.
		Screens.waitFor(() -> "1".equals(row(list, "通知公告").findViewById(R.id.ediealert_state_icon).getTag()));
	}

	private static View row(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.ediealert_name)).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name);
	}
}
