/*
 * Walks the cash-and-bank screens from the home tile through their network replies: the account
 * list with its date and money filters, an account's transactions with paging, and the person
 * picker whose result filters the transactions. Each screen loads asynchronously, and its handler
 * puts in a new adapter for every reply, so the helpers wait for the adapter field to change
 * before reading any rows. Rows are read by asking the adapter for a fresh view at each position
 * and taking text from it. The filter state sent to the server is checked through each screen's
 * whereCol string.
 */
package com.prinenex.erp.cashbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Cash and bank: the accounts (tile 现金银行), their transactions and the JSR tree picker. */
@RunWith(RobolectricTestRunner.class)
public class CashBankTest {

	/**
	 * Logs in, taps the tile and waits for the first reply's adapter, so callers get a filled
	 * list.
	 */
	private static CashBankMainActivity accounts() throws Exception {
		CashBankMainActivity a = (CashBankMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "现金银行");
		Screens.waitFor(() -> a.adapter != null);
		return a;
	}

	/** Waits for the list's next reply (the handler builds a new adapter for each). */
	private static void loaded(CashBankMainActivity a) throws Exception {
		// Must be called before the reply arrives: if the handler has already swapped the adapter,
		// the wait sees no change.
		CashbankListAdapter before = a.adapter;
		Screens.waitFor(() -> a.adapter != null && a.adapter != before);
	}

	private static List<String> names(CashBankMainActivity a) {
		List<String> names = new ArrayList<String>();
		// getView with a null convertView inflates a new row for each position, so no recycled
		// text can leak between rows.
		for (int i = 0; i < a.adapter.getCount(); i++) {
			names.add(((TextView) a.adapter.getView(i, null, a.listView).findViewById(R.id.cashbank_list_item_name)).getText().toString());
		}
		return names;
	}

	private static String amount(CashBankMainActivity a, int row) {
		// The amount text is the currency code, a space and the balance with two decimals, for
		// example RMB 6350.00.
		return ((TextView) a.adapter.getView(row, null, a.listView).findViewById(R.id.cashbank_list_item_amount)).getText().toString();
	}

	/**
	 * The extras BankId and bank_whereCol pick the account and the filter, the same way the
	 * account list passes them.
	 */
	private static CashbankDetailActivity transactions(Intent intent) throws Exception {
		CashbankDetailActivity d = Robolectric.buildActivity(CashbankDetailActivity.class, intent).setup().get();
		Screens.waitFor(() -> d.adapter != null);
		return d;
	}

	@Test
	public void accountsShowTheirBalanceAndARowOpensItsTransactions() throws Exception {
		CashBankMainActivity a = accounts();
		assertEquals("[工商银行基本户, 建设银行一般户, 现金, 农业银行结算户, 支付宝, 招商银行美元户]", names(a).toString());
		assertEquals("RMB 6350.00", amount(a, 2));
		assertEquals("USD 15000.00", amount(a, 5));
		assertEquals("/1", a.pageCountView.getText().toString());

		// Position 2 minus the header is adapter row 1, the second account, whose BankId is "2".
		a.listView.performItemClick(null, 2, 0); // position 0 is the header
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(CashbankDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("2", started.getStringExtra("BankId"));
		// With no filter applied, the list passes an empty whereCol.
		assertEquals("", started.getStringExtra("bank_whereCol"));
	}

	@Test
	public void transactionsShowTheSummaryAndPage() throws Exception {
		Screens.login("zhangsan", "zs123456");
		// The filter string holds lower and upper bounds for date and money (suffixes _0 and _1);
		// here only the upper date bound is set.
		CashbankDetailActivity d = transactions(new Intent().putExtra("BankId", "1").putExtra("bank_whereCol", "date1_0=;date1_1=2026-06-15;money1_0=;money1_1="));
		assertEquals("工商银行基本户", d.summaryView1.getText().toString());
		assertEquals("/1", d.pageCountView.getText().toString());

		CashbankDetailActivity all = transactions(new Intent().putExtra("BankId", "1").putExtra("bank_whereCol", ""));
		// Unfiltered, the account has 26 transactions: page 1 shows 20, page 2 the remaining 6, so
		// the page count reads /2.
		assertEquals("/2", all.pageCountView.getText().toString());
		assertEquals(20, all.adapter.getCount());
		TextView row = (TextView) all.adapter.getView(0, null, all.listView).findViewById(R.id.textViewMoney);
		// Each money cell is 收 (in) or 支 (out), a colon and a whole amount with two decimals.
		assertTrue(row.getText().toString().matches("[收支]:\\d+\\.00"));
		CashbankDetailAdapter first = all.adapter;
		all.findViewById(R.id.nextPageBtn).performClick();
		Screens.waitFor(() -> all.adapter != first);
		assertEquals(6, all.adapter.getCount());
		assertEquals("2", all.pageInput.getText().toString());
	}

	@Test
	public void previousAndNextDayChangeTheDateSentAndTheRows() throws Exception {
		CashBankMainActivity a = accounts();
		a.dateButton.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month index 5 is June and the button then shows month
		// 06.
		dialog.updateDate(2026, 5, 15);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		loaded(a);
		assertEquals("2026-06-15", a.dateButton.getText().toString());
		assertEquals(6, a.adapter.getCount());
		String balance = amount(a, 0);

		a.findViewById(R.id.previousDayBtn).performClick();
		loaded(a);
		assertEquals("2026-06-14", a.dateButton.getText().toString());
		assertEquals(5, a.adapter.getCount()); // the dollar account opened on 06-15
		// The first row's balance differs on the previous day, so the balance is computed for the
		// selected date.
		assertTrue(!balance.equals(amount(a, 0)));

		a.findViewById(R.id.nextDayBtn).performClick();
		loaded(a);
		assertEquals("2026-06-15", a.dateButton.getText().toString());
		// Stepping forward again gives the first row the same balance as before.
		assertEquals(balance, amount(a, 0));
	}

	@Test
	public void theMoneyRangeFilterKeepsTheAccountsInIt() throws Exception {
		CashBankMainActivity a = accounts();
		// Opens the filter panel whose edits give the money range.
		a.functionButton.performClick();
		((EditText) a.findViewById(R.id.filterEdit1)).setText("10000");
		((EditText) a.findViewById(R.id.filterEdit2)).setText("80000");
		a.findViewById(R.id.filterOkBtn).performClick();
		loaded(a);
		assertEquals("[建设银行一般户, 农业银行结算户, 招商银行美元户]", names(a).toString());
		// The money range goes into money1_0 and money1_1, while both date bounds stay empty.
		assertEquals("date1_0=;date1_1=;money1_0=10000;money1_1=80000", a.whereCol);
	}

	@Test
	public void jsrPicksComeBackIntoTheTransactionsFilter() throws Exception {
		Screens.login("zhangsan", "zs123456");
		CashbankDetailActivity d = transactions(new Intent().putExtra("BankId", "1").putExtra("bank_whereCol", ""));
		d.functionButton.performClick();
		d.findViewById(R.id.selectBtn).performClick();
		// The transactions screen starts the picker for a result; the test builds the picker from
		// that same intent so its result can be sent back.
		Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
		JSRActivity jsr = Robolectric.buildActivity(JSRActivity.class, pick).setup().get();
		Screens.waitFor(() -> jsr.adapter != null);
		// The tree shows three departments at first; tapping the department at position 1 expands
		// its three people, giving 6 rows, and positions 2 and 3 then select two of them.
		assertEquals(3, jsr.adapter.getCount()); // the departments
		jsr.listView.performItemClick(null, 1, 1); // 销售部: expands 张三, 李四, 赵六
		assertEquals(6, jsr.adapter.getCount());
		jsr.listView.performItemClick(null, 2, 2);
		jsr.listView.performItemClick(null, 3, 3);
		jsr.findViewById(R.id.saveBtn).performClick();
		assertTrue(jsr.isFinishing());
		Intent result = shadowOf(jsr).getResultIntent();
		// The selected ids come back joined by commas, in the order they were picked.
		assertEquals("2,3", result.getStringExtra("ids"));

		CashbankDetailAdapter before = d.adapter;
		// receiveResult hands the result to the screen, which writes the chosen names, joined by
		// commas, onto the select button.
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK, result);
		assertEquals("张三,李四", d.selectButton.getText().toString());
		d.findViewById(R.id.filterOkBtn).performClick();
		Screens.waitFor(() -> d.adapter != before);
		// The picked ids are added to the filter as a cateidname term at the end of whereCol.
		assertTrue(d.whereCol.endsWith(";cateidname=2,3"));
		for (int i = 0; i < d.adapter.getCount(); i++) {
			String who = ((TextView) d.adapter.getView(i, null, d.listView).findViewById(R.id.textViewOperator)).getText().toString();
			assertTrue(who, who.equals("张三") || who.equals("李四"));
		}
	}
}
