/*
 * Robolectric tests check the contract screens mostly through fields the activities expose, such
 * as adapter, summaryList, pageInput, whereClause and sortClause, rather than only through drawn
 * views. The list builds a new adapter on every load, so reload records the old one, runs a click
 * and waits for a different instance; paging, search, sort and the tab all go through it. pickDate
 * fills a date button through the date picker dialog, and a few buttons are reached by numeric
 * ids. Other tests open the detail, fee list and talk-progress list from the list or from an
 * intent with a where extra, and build two screens directly.
 */
package com.prinenex.erp.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.FYFLListActivity;
import com.prinenex.erp.MainActivity;
import com.prinenex.erp.QTJZListActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.custom.CustomDetailActivity;
import com.prinenex.erp.global.bean.LoginResult;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.system.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contract list and detail, the fee records and the two contract screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

	/**
	 * Compares instances, so a load that reused the old adapter would leave the wait running.
	 */
	static void reload(ContractMainActivity list, Runnable action) throws Exception {
		ContractListAdapter old = list.adapter;
		action.run();
		Screens.waitFor(() -> list.adapter != old);
	}

	/**
	 * A null convertView builds a standalone row, which can be read without laying out the list.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static ContractMainActivity listFromTile() throws Exception {
		ContractMainActivity list = (ContractMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "合同");
		Screens.waitFor(() -> list.adapter != null);
		return list;
	}

	static void pickDate(ContractMainActivity list, View button, int year, int month, int day) throws Exception {
		// Keeping the latest dialog from before the click keeps a picker left from an earlier call
		// from satisfying the wait.
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		button.performClick();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month is 1-based here and DatePickerDialog 0-based, so month 2 becomes 1.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button shows the date only once the positive click has been handled.
		Screens.waitFor(() -> ((TextView) button).getText().length() > 0);
	}

	@Test
	public void theTileListsContractsWithCurrencyCapsPagingSearchAndSort() throws Exception {
		ContractMainActivity list = listFromTile();
		View first = row(list.summaryList, 0);
		assertEquals("办公设备采购合同（1期）", text(first, R.id.title));
		// amounts carry the caps of the login's currency map, with moneyBit (2) decimals
		assertEquals("RMB 15500.00", text(first, R.id.amount));
		assertEquals("USD 40500.00", text(row(list.summaryList, 2), R.id.amount));
		// Two pages; the second holds the four rows checked after next page.
		assertEquals("/2", list.pageCountView.getText().toString());
		reload(list, () -> list.findViewById(R.id.nextpagebutton).performClick());
		assertEquals(4, list.summaryList.getAdapter().getCount());
		// Clicking the page number opens the jump popup, whose field and button drive the reload
		// back to page 1.
		list.pageInput.performClick();
		((EditText) list.pageJumpPopup.getContentView().findViewById(R.id.pageToNum_et)).setText("1");
		reload(list, () -> list.pageJumpPopup.getContentView().findViewById(R.id.pageToNum_btn).performClick());
		assertEquals("1", list.pageInput.getText().toString());

		// 检索: a money range and a date range picked with the date pickers
		list.searchButton.performClick();
		// The field named dateFilter takes the lower amount bound here and amountFilter the upper
		// one, as the where clause below shows.
		list.dateFilter.setText("20000");
		list.amountFilter.setText("60000");
		pickDate(list, list.startDateButton, 2026, 2, 1);
		pickDate(list, list.endDateButton, 2026, 6, 30);
		// The button with this numeric id runs the search and so brings a new adapter.
		reload(list, () -> list.findViewById(2131361836).performClick());
		// Empty title and code terms stay in the clause; pickDate's month and day come back
		// zero-padded.
		assertEquals("title=;htid=;money1_0=20000;money1_1=60000;date3_0=2026-02-01;date3_1=2026-06-30", list.whereClause);
		assertEquals(3, list.summaryList.getAdapter().getCount());
		assertEquals("HT2026002", text(row(list.summaryList, 0), R.id.code));
		list.searchButton.performClick();
		list.findViewById(2131361837).performClick();
		// Concatenating the three fields yields an empty string only when the button with this id
		// has cleared all of them.
		assertEquals("", list.amountFilter.getText().toString() + list.startDateButton.getText() + list.endDateButton.getText());

		// 排序: 合同编号 flips its direction on every tap
		list.sortButton.performClick();
		// The tag's leading sign gives the current direction, and the tap is expected to send the
		// opposite.
		String sent = list.findViewById(2131361979).getTag().toString().startsWith("+") ? "-合同编号" : "+合同编号";
		reload(list, () -> list.findViewById(2131361979).performClick());
		assertEquals(sent, list.sortClause);
		// AppConstants.htbh holds true exactly when the sort is ascending.
		assertEquals(sent.startsWith("+"), AppConstants.htbh);
		String a = text(row(list.summaryList, 0), R.id.code), b = text(row(list.summaryList, 1), R.id.code);
		// Ascending means the first code sorts before the second.
		assertTrue(sent.startsWith("+") == a.compareTo(b) < 0);
	}

	@Test
	public void afterAFailedLoadThePageJumpLoadsTheEnteredPage() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		LoginResult login = ((AppContext) main.getApplication()).getLoginResult();
		String session = login.getSession();
		// A replaced session makes the first load fail with the expiry toast, leaving adapter
		// null.
		login.setSession("expired");
		ContractMainActivity list = Robolectric.buildActivity(ContractMainActivity.class, new Intent(main, ContractMainActivity.class)).setup().get();
		Screens.waitFor(() -> "凭证失效，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
		// With the session restored, the jump alone has to load the entered page.
		login.setSession(session);
		list.pageInput.performClick();
		((EditText) list.pageJumpPopup.getContentView().findViewById(R.id.pageToNum_et)).setText("2");
		list.pageJumpPopup.getContentView().findViewById(R.id.pageToNum_btn).performClick();
		Screens.waitFor(() -> list.adapter != null);
		assertEquals("2", list.pageInput.getText().toString());
	}

	@Test
	public void theExpiringTabLinksTheCustomerAndARowOpensTheDetail() throws Exception {
		ContractMainActivity list = listFromTile();
		reload(list, () -> list.findViewById(R.id.tab_detail).performClick());
		assertEquals(View.VISIBLE, list.detailList.getVisibility());
		View first = row(list.detailList, 0);
		assertEquals("2027-01-01", text(first, R.id.date));
		TextView code = (TextView) first.findViewById(R.id.code);
		// The underline flag marks the code as a link to the customer.
		assertTrue((code.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		code.performClick();
		// getNextStartedActivity reads the intent the click fired without starting that screen.
		Intent customer = shadowOf(list).getNextStartedActivity();
		assertEquals(CustomDetailActivity.class.getName(), customer.getComponent().getClassName());
		assertEquals("1", customer.getStringExtra("detailId"));
		first.performClick();
		ContractDetailActivity detail = (ContractDetailActivity) Screens.next(list);
		// The detail id travels as an int extra; -1 shows it was absent.
		assertEquals(1, detail.getIntent().getIntExtra("detailId", -1));
	}

	@Test
	public void aContractReminderListsTheContractsToRemind() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		// With the where extra the list shows only contracts flagged for reminding, six here.
		Intent intent = new Intent(main, ContractMainActivity.class).putExtra("where", "IsRemind=1").putExtra("IsRemind", "合同到期");
		ContractMainActivity list = Robolectric.buildActivity(ContractMainActivity.class, intent).setup().get();
		Screens.waitFor(() -> list.adapter != null);
		assertEquals(6, list.summaryList.getAdapter().getCount());
	}


	/** The views under root with the id, in order. */
	static List<View> withId(View root, int id, List<View> found) {
		// Hidden views are not collected, but their children are still searched.
		if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				withId(((ViewGroup) root).getChildAt(i), id, found);
			}
		}
		return found;
	}

	@Test
	public void theDetailShowsMoneyTheCustomerLinkPhonesAndTheFeeRecords() throws Exception {
		ContractMainActivity list = listFromTile();
		row(list.summaryList, 0).performClick();
		ContractDetailActivity detail = (ContractDetailActivity) Screens.next(list);
		Screens.waitFor(() -> detail.detailContainer.getChildCount() > 0);
		String shown = Screens.texts(detail.detailContainer);
		// The trailing bar keeps a value from passing as the prefix of longer text.
		assertTrue(shown, shown.contains("RMB 15500.00|") && shown.contains("HT2026001|") && shown.contains("费用记录|"));
		// 关联客户 opens the customer detail
		TextView customer = null;
		// The last match wins; with none, customer stays null and the click below fails the test.
		for (View v : withId(detail.detailContainer, R.id.detall_dynamic_vertical_textview2, new ArrayList<View>())) {
			if ("北京华联商贸有限公司".equals(((TextView) v).getText().toString())) {
				customer = (TextView) v;
			}
		}
		customer.performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(CustomDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("detailId"));
		// 手机 gets call and SMS
		View sms = withId(detail.detailContainer, R.id.detall_dynamic_lianxiren_image2, new ArrayList<View>()).get(0);
		sms.performClick();
		assertEquals("smsto:13810000000", shadowOf(detail).getNextStartedActivity().getDataString());

		// "more" of 费用记录 lists the contract's fees
		withId(detail.detailContainer, R.id.item_head_more, new ArrayList<View>()).get(0).performClick();
		FYFLListActivity fees = (FYFLListActivity) Screens.next(detail);
		ListView feeRows = (ListView) fees.findViewById(R.id.feefl_list);
		Screens.waitFor(() -> feeRows.getAdapter() != null);
		assertEquals(11, feeRows.getAdapter().getCount());
		View fee = feeRows.getAdapter().getView(0, null, feeRows);
		// Fee amounts carry two decimals, as the contract amounts do.
		assertTrue(text(fee, R.id.fyflMoneyView).endsWith(".00"));
		assertEquals(View.GONE, fees.findViewById(R.id.feeflbak_empty_layout).getVisibility());

		// the query button goes to the module grid, the close button closes
		detail.findViewById(R.id.dbbrowser_query_button).performClick();
		// The query button starts the module grid; the close button finishes the detail.
		assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.dbbrowser_close_button).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void feesAndTalkProgressOfAContractWithoutThemShowTheEmptyLayout() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		// A where extra matching no fees shows the empty layout and a page count of one.
		Intent intent = new Intent(main, FYFLListActivity.class).putExtra("where", "cord=20");
		FYFLListActivity fees = Robolectric.buildActivity(FYFLListActivity.class, intent).setup().get();
		Screens.waitFor(() -> ((ListView) fees.findViewById(R.id.feefl_list)).getAdapter() != null);
		assertEquals(View.VISIBLE, fees.findViewById(R.id.feeflbak_empty_layout).getVisibility());
		assertEquals("/1", ((TextView) fees.findViewById(R.id.page_count_txt)).getText().toString());
		// The talk-progress list takes reply_id and where extras and shows its own empty layout
		// when nothing matches.
		intent = new Intent(main, QTJZListActivity.class).putExtra("reply_id", "5").putExtra("where", "cord=24");
		QTJZListActivity replys = Robolectric.buildActivity(QTJZListActivity.class, intent).setup().get();
		Screens.waitFor(() -> ((ListView) replys.findViewById(R.id.lv_tableList)).getAdapter() != null);
		assertEquals(View.VISIBLE, replys.findViewById(R.id.empty_layout).getVisibility());
	}

	@Test
	public void theOptionScreenAndTheListCheckOpen() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		ContractActivity options = Robolectric.buildActivity(ContractActivity.class, new Intent(main, ContractActivity.class)).setup().get();
		assertTrue(options.findViewById(R.id.contract_all_button).isShown());
		// Fully qualified so it is not confused with the org.junit.Test annotation imported above.
		com.prinenex.erp.contract.Test check = Robolectric.buildActivity(com.prinenex.erp.contract.Test.class,
				new Intent(main, com.prinenex.erp.contract.Test.class)).setup().get();
		Screens.waitFor(() -> check.result != null);
		// The first page holds ten of the twenty-four records.
		assertEquals(10, check.result.getRows().length);
		assertEquals(24, check.result.getRecordCount());
	}
}
