/*
 * Tests the receivables list opened from its home tile, its search menu and the detail screen.
 * list logs in, opens the tile and waits for the table data. Rows are then built through the list
 * view's adapter with getView, so their texts come from freshly made row views. reloaded captures
 * the current adapter, runs an action and waits for the list view to hold a different adapter;
 * paging and querying are detected that way. The detail test opens the detail screen directly with
 * a detail id after logging in, and walks its view tree for the visible text-message icon.
 */
package com.prinenex.erp.receivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Receivables: the list (tile 回款) with its search menu, and the detail. */
@RunWith(RobolectricTestRunner.class)
public class ReceivablesTest {

	private static ReceivablesMainActivity list() throws Exception {
		ReceivablesMainActivity a = (ReceivablesMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "回款");
		// tableData is set once the first page has loaded, so the adapter can be read after this
		// wait.
		Screens.waitFor(() -> a.tableData != null);
		return a;
	}

	private static ListAdapter adapter(ReceivablesMainActivity a) {
		return ((android.widget.ListView) a.findViewById(R.id.recv_list)).getAdapter();
	}

	private static View row(ReceivablesMainActivity a, int i) {
		// A null recycled view makes the adapter build a new row, whatever the list has laid out
		// on screen.
		return adapter(a).getView(i, null, (ViewGroup) a.findViewById(R.id.recv_list));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void reloaded(ReceivablesMainActivity a, Runnable action) throws Exception {
		ListAdapter before = adapter(a);
		action.run();
		// Compared by reference: the wait ends only when a new adapter replaces the captured one.
		Screens.waitFor(() -> adapter(a) != before);
	}

	@Test
	public void theListPagesAndARowOpensItsDetail() throws Exception {
		ReceivablesMainActivity a = list();
		assertEquals(20, adapter(a).getCount());
		// Searching from the decor view finds the page count wherever it sits in the layout.
		assertEquals("/2", text(a.getWindow().getDecorView(), R.id.recv_page_count));
		View first = row(a, 0);
		assertEquals("2026-01-15", text(first, R.id.date));
		assertEquals("RMB6400.00", text(first, R.id.balance));
		assertEquals("HK2026001", text(first, R.id.ordercode));
		assertEquals("已回款", text(first, R.id.status));
		// The recall marker exists in the row but is hidden for this receivable.
		assertEquals(View.INVISIBLE, first.findViewById(R.id.recall).getVisibility());

		first.performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ReceivablesDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the row's id under detailId, 1 for the first row. The -1 default
		// only shows when the extra is absent.
		assertEquals(1, detail.getIntExtra("detailId", -1));

		reloaded(a, () -> a.findViewById(R.id.recv_next_btn).performClick());
		// Page two holds the remaining 5 records, so the list has 25 in all.
		assertEquals(5, adapter(a).getCount());
		assertEquals("HK2026021", text(row(a, 0), R.id.ordercode));
	}

	@Test
	public void aRowWithoutTheRightShowsThePrompt() throws Exception {
		ReceivablesMainActivity a = list();
		row(a, 3).performClick(); // another salesman's receivable, not shared
		assertEquals("您没有权限查看详情", ShadowToast.getTextOfLatestToast());
		// A refused row shows only the toast and starts no activity.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void theSearchMenuFiltersByPayerTypeAndPhoneAndResets() throws Exception {
		ReceivablesMainActivity a = list();
		a.findViewById(R.id.filter_btn).performClick();
		a.findViewById(R.id.recv_payer_btn).performClick();
		Spinner payers = (Spinner) a.findViewById(R.id.recv_payer_spinner);
		// Tapping the payer button shows the spinner, and its entries load afterwards, so the test
		// waits for it to become visible.
		Screens.waitFor(() -> payers.getVisibility() == View.VISIBLE);
		assertEquals(4, payers.getAdapter().getCount());
		assertEquals("银行转账", payers.getAdapter().getItem(1).toString());
		// The false argument skips the animation. The listeners still have to set the selected
		// payer and type, which the wait below checks.
		payers.setSelection(1, false);
		((Spinner) a.findViewById(R.id.recv_type_spinner)).setSelection(2, false); // 已回款
		// The payer is matched by reference to the second menu entry. The third type item maps to
		// type 1.
		Screens.waitFor(() -> a.selectedPayer == a.menuBeans[1] && a.selectedPaymentType.getType() == 1);
		reloaded(a, () -> a.findViewById(R.id.recv_query_btn).performClick());
		// Each filter is key=value, joined by semicolons and left empty when unset. The
		// bank-transfer payer becomes pay=2 and the settled status becomes paybacktype=1.
		assertEquals("pay=2;paybacktype=1;telname=;money1_0=;money1_1=;date1_0=;date1_1=", a.searchCondition);
		assertEquals(2, adapter(a).getCount());
		assertEquals("HK2026010", text(row(a, 0), R.id.ordercode));
		assertEquals("HK2026022", text(row(a, 1), R.id.ordercode));

		a.findViewById(R.id.filter_btn).performClick();
		a.findViewById(R.id.recv_reset_btn).performClick();
		// Reset hides the payer spinner again and clears the payer and type, as the next condition
		// string shows.
		assertEquals(View.GONE, a.findViewById(R.id.recv_payer_spinner).getVisibility());
		((EditText) a.findViewById(R.id.recv_phone)).setText("139");
		reloaded(a, () -> a.findViewById(R.id.recv_query_btn).performClick());
		// The phone digits go into telname and match 5 rows.
		assertEquals("pay=;paybacktype=;telname=139;money1_0=;money1_1=;date1_0=;date1_1=", a.searchCondition);
		assertEquals(5, adapter(a).getCount());
	}

	@Test
	public void theDetailLaysOutTheReceivableWithPhoneAndSmsIcons() throws Exception {
		Screens.login("zhangsan", "zs123456");
		ReceivablesDetailActivity d = Robolectric.buildActivity(ReceivablesDetailActivity.class,
				new Intent().putExtra("detailId", 2)).setup().get();
		// Detail fields are added to the layout after the record loads, so the test waits for the
		// first child.
		Screens.waitFor(() -> d.detailLayout.getChildCount() > 0);
		List<String> shown = Screens.allTexts(d.detailLayout, new ArrayList<String>());
		assertTrue(shown.toString(), shown.contains("HK2026002"));
		assertTrue(shown.toString(), shown.contains("RMB 77300.00"));
		assertTrue(shown.toString(), shown.contains("银行转账"));
		assertTrue(shown.toString(), shown.contains("13902020002"));

		View sms = null;
		List<View> icons = new ArrayList<View>();
		// Several rows may carry an icon with this id. The loop keeps the last visible one.
		collect(d.detailLayout, R.id.a1_sms, icons);
		for (View v : icons) {
			if (v.getVisibility() == View.VISIBLE) {
				sms = v;
			}
		}
		sms.performClick();
		Intent send = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, send.getAction());
		// The SMS intent carries the detail's phone number as an smsto URI.
		assertEquals("smsto://13902020002", send.getDataString());

		d.findViewById(R.id.detail_note_btn).performClick();
		assertEquals("敬请期待..", ShadowToast.getTextOfLatestToast());
	}

	private static void collect(View v, int id, List<View> out) {
		// Depth-first walk that collects every view with the id, the root included, in layout
		// order.
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}
}
