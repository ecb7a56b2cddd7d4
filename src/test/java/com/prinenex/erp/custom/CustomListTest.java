/*
 * Opens the customer list from its grid tile after logging in, then pages, searches, sorts and
 * filters it. Each test checks both the rows shown and the strings the list sends in searchColumns
 * and sortColumns. list and reload are also used by the other test classes: list waits for the
 * first adapter, and reload treats a replaced adapter as the sign that a new response arrived. So
 * any action that sends a request goes through reload before rows are read. The rule wraps every
 * test in Screens.realSpinners, so the spinner selections below go through it.
 */
package com.prinenex.erp.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.LoginActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.contact.ContactDetailActivity;
import com.prinenex.erp.global.system.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The customer list (CustomMainActivity) from the grid tile, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomListTest {

	@Rule
	public final TestRule spinners = Screens.realSpinners();

	/** Logs in and opens the 客户 tile; returns the list once its first page shows. */
	static CustomMainActivity list(String user, String password) throws Exception {
		// Screens.tile opens the tile with this label on the screen that login returns.
		CustomMainActivity list = (CustomMainActivity) Screens.tile(Screens.login(user, password), "客户");
		Screens.waitFor(() -> list.listAdapter != null);
		return list;
	}

	/** Runs the action and waits for the list that the request it sends brings. */
	static void reload(CustomMainActivity list, Runnable action) throws Exception {
		// The old adapter's identity is the marker, so reload only suits actions that do bring a
		// new list; a tap that sends nothing would leave it waiting.
		Object before = list.listAdapter;
		action.run();
		Screens.waitFor(() -> list.listAdapter != before);
	}

	static String dialogText() {
		// Reads only the latest dialog's message view, so earlier dialogs are not seen.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	@Test
	public void tileShowsAllCustomersInPagesAndMineOnTheDetailTab() throws Exception {
		CustomMainActivity list = list("zhangsan", "zs123456");
		// The first page holds 20 rows, and the label shows a total of two pages.
		assertEquals(20, list.generalListView.getAdapter().getCount());
		assertEquals("/2", list.pageLabel.getText().toString());
		View row = list.listAdapter.getView(0, null, list.generalListView);
		assertEquals("北京华联商贸有限公司", ((TextView) row.findViewById(R.id.summary_view1_text2)).getText().toString());
		assertEquals("KH0001", ((TextView) row.findViewById(R.id.summary_view1_txt3)).getText().toString());
		// the contact cell opens the contact's detail, the phone cell the dialer, the row the customer detail
		row.findViewById(R.id.summary_view2_text2).performClick();
		Intent contact = shadowOf(list).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), contact.getComponent().getClassName());
		// The contact cell passes the contact's id as detailId.
		assertEquals("1", contact.getStringExtra("detailId"));
		row.findViewById(R.id.summary_view3).performClick();
		assertEquals("tel:010-62000000", shadowOf(list).getNextStartedActivity().getDataString());
		row.performClick();
		assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("detailId"));
		// 李四's customer (row 23) opens nothing: a message instead
		reload(list, () -> list.findViewById(R.id.nextpage_button).performClick());
		// Position 2 on page two is the 23rd record: 20 on page one plus 3.
		list.listAdapter.getView(2, null, list.generalListView).performClick();
		assertEquals("您没有权限查看客户详情", dialogText());

		// The detail tab loads again, showing only the user's own customers.
		reload(list, () -> list.findViewById(R.id.customlist_detailbutton).performClick());
		assertEquals(View.VISIBLE, list.detailListView.getVisibility());
		assertTrue(list.summaryResult.getRecordCount() < 30);
		for (String[] r : list.summaryResult.getRows()) {
			// Every id must be at most 24 or above 30 and never 23, so ids 23 and 25 through 30
			// must be absent.
			assertTrue(Integer.parseInt(r[0]) <= 24 || Integer.parseInt(r[0]) > 30);
			assertNotEquals("23", r[0]);
		}
	}

	@Test
	public void searchMenuSendsOptionAndTextConditions() throws Exception {
		CustomMainActivity list = list("zhangsan", "zs123456");
		list.searchButton.performClick();
		Spinner first = (Spinner) list.findViewById(R.id.spCustom);
		Spinner second = (Spinner) list.findViewById(R.id.spPycode);
		Screens.waitFor(() -> list.sortMenuBean2 != null); // the third spinner starts on 行业, an option field
		first.setSelection(1); // 客户分类: an option field, its values come from OptionsValues
		// Choosing an option field swaps the first value slot for a spinner that is built after
		// the selection, hence the wait.
		Screens.waitFor(() -> list.sortMenuBean != null && list.sortMenuBean.getSpValue() != null);
		Spinner options = list.sortMenuBean.getSpValue();
		assertEquals("潜在客户", options.getAdapter().getItem(3).toString());
		options.setSelection(1);
		// fieldValue holds the chosen option's value, not its label.
		Screens.waitFor(() -> "1".equals(list.sortMenuBean.getFieldValue()));
		second.setSelection(3); // 客户编号: free text
		Screens.waitFor(() -> list.sortMenuBean1 != null && list.sortMenuBean1.getEtValue() != null);
		list.sortMenuBean1.getEtValue().setText("KH001");
		((Spinner) list.findViewById(R.id.spPhone)).setSelection(3); // 电话: free text, left empty
		// Waits until the third slot has switched to phone, so that its empty value is part of
		// what is sent.
		Screens.waitFor(() -> list.sortMenuBean2 != null && "phone".equals(list.sortMenuBean2.getFieldName()));
		reload(list, () -> list.findViewById(R.id.btnSearch).performClick());
		// Conditions are sent as key=value joined by semicolons in slot order, and an empty text
		// still sends its key with no value.
		assertEquals("sort=1;khid=KH001;phone=", list.searchColumns);
		String[][] rows = list.summaryResult.getRows();
		assertEquals(4, rows.length); // KH0010, 13, 16, 19
		for (String[] r : rows) {
			// Column 2 holds the customer number, and each number must start with the searched
			// text.
			assertTrue(r[2].startsWith("KH001"));
		}
	}

	@Test
	public void aNameAloneFindsTheCustomer() throws Exception {
		CustomMainActivity list = list("zhangsan", "zs123456");
		list.searchButton.performClick();
		Screens.waitFor(() -> list.sortMenuBean2 != null && list.sortMenuBean2.getSpValue() != null); // 行业 starts on 全部
		// With no selection the first slot is the name text field, ready for input.
		Screens.waitFor(() -> list.sortMenuBean != null && list.sortMenuBean.getEtValue() != null); // 客户名称
		list.sortMenuBean.getEtValue().setText("上海东方");
		reload(list, () -> list.findViewById(R.id.btnSearch).performClick());
		assertEquals(1, list.summaryResult.getRows().length);
		assertEquals("上海东方电子科技公司", list.summaryResult.getRows()[0][1]);
	}

	@Test
	public void sortDirectionTogglesInWhatIsSent() throws Exception {
		CustomMainActivity list = list("zhangsan", "zs123456");
		list.sortButton.performClick();
		String first = list.sortColumns.isEmpty() ? null : list.sortColumns;
		reload(list, () -> list.findViewById(R.id.btnNameAsc).performClick());
		// Keeps what the first tap sent and the top row it produced.
		String sent = list.sortColumns, top = list.summaryResult.getRows()[0][1];
		list.sortButton.performClick();
		reload(list, () -> list.findViewById(R.id.btnNameAsc).performClick());
		assertNotEquals(sent, list.sortColumns);
		// Tapping the same button again changes only the first character of sortColumns; the rest
		// stays the same.
		assertEquals(sent.substring(1), list.sortColumns.substring(1));
		// Reversing the direction brings a different customer to the top.
		assertNotEquals(top, list.summaryResult.getRows()[0][1]);
	}

	@Test
	public void pagingStopsAtTheLastPage() throws Exception {
		CustomMainActivity list = list("zhangsan", "zs123456");
		reload(list, () -> list.findViewById(R.id.lastpage_button).performClick());
		assertEquals("2", list.pageEdit.getText().toString());
		Object shown = list.listAdapter;
		// On the last page, next and last must send nothing, so reload is not used: it would wait
		// for an adapter that never comes.
		list.findViewById(R.id.nextpage_button).performClick();
		list.findViewById(R.id.lastpage_button).performClick();
		// The sleep gives any request these taps started time to answer before the adapter is
		// compared.
		Thread.sleep(300);
		Screens.waitFor(() -> true);
		// The same adapter instance and page index 2 show that neither tap loaded a page.
		assertTrue(shown == list.listAdapter);
		assertEquals(2, list.pageIndex);
	}

	@Test
	public void userWithoutTheAddRightGetsTheNoPermissionMessage() throws Exception {
		CustomMainActivity list = list("wangwu", "ww123456");
		list.addButton.performClick();
		assertEquals("您没有权限添加客户", dialogText());
	}

	@Test
	public void reminderOpensTheRemindedCustomers() throws Exception {
		Screens.login("zhangsan", "zs123456");
		// The remind extra makes the list open on the reminder filter instead of the full list.
		Intent remind = new Intent(RuntimeEnvironment.getApplication(), CustomMainActivity.class).putExtra("remind", "1");
		CustomMainActivity list = Robolectric.buildActivity(CustomMainActivity.class, remind).setup().get();
		Screens.waitFor(() -> list.listAdapter != null);
		// The filter is sent as IsRemind=1, and three records match it.
		assertEquals("IsRemind=1", list.searchColumns);
		assertEquals(3, list.summaryResult.getRecordCount());
	}

	@Test
	public void expiredSessionReturnsToLogin() throws Exception {
		CustomMainActivity list = list("zhangsan", "zs123456");
		((AppContext) list.getApplication()).getLoginResult().setSession("expired");
		list.findViewById(R.id.nextpage_button).performClick();
		Activity login = Screens.next(list);
		assertTrue(login instanceof LoginActivity);
		// The login screen is started with BEU set to "0".
		assertEquals("0", login.getIntent().getStringExtra("BEU"));
	}
}
