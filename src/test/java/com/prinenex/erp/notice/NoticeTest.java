/*
 * Exercises the notice screen opened from the home tiles: paging, keyword search, column sort, the
 * add-permission check, publishing and the category filter. Each test logs in through Screens,
 * opens the tile and waits for the first list adapter. List changes are detected by reference.
 * reload captures the adapter, runs an action and waits until the activity holds a different
 * adapter object, so an action that refreshes in place would never end the wait. Rows are string
 * arrays, with the title at index 1, the author at 2 and the category at 5.
 */
package com.prinenex.erp.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The notices (tile 通知公告): list, search, sort, paging, publish and the category filter, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	private static NoticeMainActivity notices(String user, String password) throws Exception {
		NoticeMainActivity notices = (NoticeMainActivity) Screens.tile(Screens.login(user, password), "通知公告");
		// Returns only once the adapter is set, so callers can read the first page straight away.
		Screens.waitFor(() -> notices.listAdapter != null);
		return notices;
	}

	/** Waits for the next list shown after the action, and returns it. */
	private static ListAdapter reload(NoticeMainActivity notices, Runnable action) throws Exception {
		// Captured before the action runs, so the wait compares against the old adapter and not
		// one the action already replaced.
		ListAdapter before = notices.listAdapter;
		action.run();
		Screens.waitFor(() -> notices.listAdapter != before);
		return notices.listAdapter;
	}

	private static String[] row(ListAdapter list, int i) {
		// The cast holds only while the adapter's items are string arrays.
		return (String[]) list.getItem(i);
	}

	@Test
	public void theListPagesSearchesAndSorts() throws Exception {
		NoticeMainActivity notices = notices("zhangsan", "zs123456");
		assertEquals("/2", ((TextView) notices.findViewById(R.id.page_layout_page_count_textview)).getText().toString());
		assertEquals(20, notices.listAdapter.getCount());
		// With 20 rows per page and two pages, the second page holds the rest: the record count
		// minus 20.
		assertEquals(notices.result.getRecordCount() - 20,
				reload(notices, () -> notices.findViewById(R.id.page_layout_next_button).performClick()).getCount());
		assertEquals("2", notices.pageInput.getText().toString());

		notices.searchButton.performClick();
		View menu = notices.findViewById(R.id.content_menu_container);
		((EditText) menu.findViewById(R.id.notice_add_layout_title_input)).setText("通知");
		// The search menu's save button runs the query, and every returned title must contain the
		// keyword.
		ListAdapter found = reload(notices, () -> menu.findViewById(R.id.titlebar_layout_save).performClick());
		assertTrue(found.getCount() >= 4);
		for (int i = 0; i < found.getCount(); i++) {
			assertTrue(row(found, i)[1].contains("通知"));
		}

		notices.sortButton.performClick();
		Button title = (Button) menu.findViewById(2131362141);
		// The tag is read before the tap and sets the expected direction. With a leading minus,
		// each title must not sort after the next one (ascending). Otherwise each title must not
		// sort before the next (descending).
		String tag = title.getTag().toString();
		ListAdapter sorted = reload(notices, () -> title.performClick());
		assertEquals(found.getCount(), sorted.getCount());
		for (int i = 1; i < sorted.getCount(); i++) {
			int order = row(sorted, i - 1)[1].compareTo(row(sorted, i)[1]);
			assertTrue(tag.startsWith("-") ? order <= 0 : order >= 0);
		}
	}

	@Test
	public void withoutTheAddRightAddToasts() throws Exception {
		NoticeMainActivity notices = notices("wangwu", "ww123456");
		// A user without the add right gets a toast and no add screen.
		notices.findViewById(R.id.content_add_button).performClick();
		assertEquals("没有添加权限", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPublishedNoticeShowsInTheListAndAnEmptyTitleShowsTheWatch() throws Exception {
		NoticeMainActivity notices = notices("zhangsan", "zs123456");
		notices.findViewById(R.id.content_add_button).performClick();
		Intent toAdd = shadowOf(notices).peekNextStartedActivityForResult().intent;
		NoticeAddActivity add = (NoticeAddActivity) Screens.next(notices);
		// The spinner fills asynchronously. Waiting for its four entries makes setSelection(2)
		// land on a loaded list, and that selection then sets the category id to 3.
		Screens.waitFor(() -> add.categorySpinner.getAdapter() != null && add.categorySpinner.getAdapter().getCount() == 4);
		add.categorySpinner.setSelection(2);
		Screens.waitFor(() -> "3".equals(add.categoryId));
		EditText title = (EditText) add.findViewById(R.id.notice_add_layout_title_input);
		((EditText) add.findViewById(R.id.notice_add_layout_content_input)).setText("本周五下午三点在三楼会议室召开部门例会。");

		// A title of only spaces counts as empty, so saving shows the numbered validation message
		// instead of finishing.
		title.setText("   ");
		add.findViewById(R.id.save_button).performClick();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("1.标题不能为空"));

		title.setText("部门例会通知");
		add.findViewById(R.id.save_button).performClick();
		Screens.waitFor(add::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The add screen's result is handed back by hand. That triggers the reload, and the new
		// notice must be the first row.
		ListAdapter list = reload(notices, () -> shadowOf(notices).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent()));
		assertEquals("部门例会通知", row(list, 0)[1]);
		assertEquals("人事公告", row(list, 0)[5]);
		assertEquals("张三", row(list, 0)[2]);
	}

	@Test
	public void theCategoryFilterNarrowsTheList() throws Exception {
		NoticeMainActivity notices = notices("zhangsan", "zs123456");
		notices.findViewById(R.id.content_category_button).performClick();
		Intent toCategory = shadowOf(notices).peekNextStartedActivityForResult().intent;
		NoticeCategoryActivity category = (NoticeCategoryActivity) Screens.next(notices);
		// Five boxes: select-all first, then one per category.
		Screens.waitFor(() -> category.checkBoxes.size() == 5);
		CheckBox all = category.checkBoxes.get(0);
		assertEquals("全选", all.getText().toString());
		all.performClick();
		for (CheckBox box : category.checkBoxes) {
			assertTrue(box.isChecked());
		}
		// A second tap on select-all clears every box, the category boxes included.
		all.performClick();
		for (CheckBox box : category.checkBoxes) {
			assertTrue(!box.isChecked());
		}
		category.checkBoxes.get(3).performClick();
		assertEquals("人事公告", category.checkBoxes.get(3).getText().toString());
		category.findViewById(R.id.titlebar_layout_save).performClick();
		// Only the fourth box is checked, so the result carries its category id, 3, under sort.
		assertEquals("3", shadowOf(category).getResultIntent().getStringExtra("sort"));

		ListAdapter list = reload(notices, () -> shadowOf(notices).receiveResult(toCategory, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent()));
		// The filtered list fits on one page, below the 20-row page size, and each row must be of
		// the chosen category.
		assertTrue(list.getCount() >= 6 && list.getCount() < 20);
		for (int i = 0; i < list.getCount(); i++) {
			assertEquals("人事公告", row(list, i)[5]);
		}
	}
}
