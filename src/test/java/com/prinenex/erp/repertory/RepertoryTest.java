/*
 * Drives the stock screens under Robolectric after logging in and opening the stock tile. The
 * first test checks the product list's first page, its paging and its sort by name. The second
 * walks the store picker from its class tree through a keyword search, then feeds the picked store
 * back into the list's search. The helpers detect a finished load by object identity: the list's
 * adapter or the picker's table result is captured before an action, and the wait ends once the
 * field holds a different object.
 */
package com.prinenex.erp.repertory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.system.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Stock (tile 库存): the product list with its sort and search menus, and the store picker. */
@RunWith(RobolectricTestRunner.class)
public class RepertoryTest {

	private static RepertoryMainActivity stock() throws Exception {
		RepertoryMainActivity a = (RepertoryMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "库存");
		// The list loads asynchronously, so the activity is returned only once its adapter exists,
		// because every caller reads the adapter straight away.
		Screens.waitFor(() -> a.adapter != null);
		return a;
	}

	private static void reloaded(RepertoryMainActivity a, Runnable action) throws Exception {
		ProductAdapter before = a.adapter;
		action.run();
		// This works only because each load installs a new adapter object; an action that leaves
		// the same adapter in place never satisfies the wait.
		Screens.waitFor(() -> a.adapter != before);
	}

	/** The texts of one product's view: its fields, then its quantity table. */
	private static List<String> product(RepertoryMainActivity a, int i) {
		// A null convert view makes the adapter inflate a fresh row, and all texts beneath it are
		// collected into the list in view order.
		return Screens.allTexts(a.adapter.getView(i, null, a.listView), new ArrayList<String>());
	}

	private static List<String> names(RepertoryNameSelectActivity p) {
		List<String> names = new ArrayList<String>();
		for (String[] row : p.tableResult.getRows()) {
			// Column 1 of each table row holds the displayed name.
			names.add(row[1]);
		}
		return names;
	}

	private static void tap(RepertoryNameSelectActivity p, int position) throws Exception {
		TableListResult before = p.tableResult;
		// A null view, with the position passed as both position and id, imitates a tap; each tap
		// here drills into a class and replaces the table result, which is what the wait watches
		// for.
		p.listView.performItemClick(null, position, position);
		Screens.waitFor(() -> p.tableResult != before);
	}

	@Test
	public void theStockListShowsProductsWithTheirQuantitiesPagesAndSorts() throws Exception {
		RepertoryMainActivity a = stock();
		assertEquals(20, a.adapter.getCount());
		// With 20 rows on page one and 4 on page two (asserted below), the stock list holds 24
		// products over two pages.
		assertEquals("/2", a.pageCountView.getText().toString());
		List<String> first = product(a, 0);
		assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("笔记本电脑", "CP0001", "品牌：", "联想", "总部成品仓", "现：28.00", "可：22.00", "预：5.00")));
		List<String> noStore = product(a, 4);
		// A product with no stock in the current store still shows its available quantity.
		assertTrue(noStore.toString(), noStore.containsAll(java.util.Arrays.asList("当前仓库无库存", "现：0.00", "可：2.00")));

		reloaded(a, () -> a.findViewById(R.id.btn_next).performClick());
		assertEquals(4, a.adapter.getCount());

		// The static flag persists across tests in the same process, so it is set explicitly
		// before the sort menu is opened.
		AppConstants.cpmc = false;
		a.filterButton.performClick();
		reloaded(a, () -> a.findViewById(R.id.btn_sort_name).performClick());
		assertEquals("+产品名称", a.filterKey);
		assertEquals("A4复印纸", product(a, 0).get(1));
		// A new sort sends the list back to page 1.
		assertEquals("1", a.pageEdit.getText().toString());
	}

	@Test
	public void theStorePickerDrillsDownTheClassesAndTheListFiltersByTheStore() throws Exception {
		RepertoryMainActivity a = stock();
		a.searchButton.performClick();
		a.findViewById(R.id.btn_store_select).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// The picker is built from the captured intent because Robolectric records started
		// activities without launching them.
		RepertoryNameSelectActivity p = Robolectric.buildActivity(RepertoryNameSelectActivity.class, pick).setup().get();
		Screens.waitFor(() -> p.tableResult != null);
		assertEquals("[华东仓储区, 华南仓储区, 总部成品仓, 退货仓]", names(p).toString());

		tap(p, 0);
		assertEquals("[上海仓储, 杭州仓]", names(p).toString());
		tap(p, 0);
		assertEquals("[上海浦东仓, 上海松江仓]", names(p).toString());
		assertEquals(3, p.storeSpinner.getAdapter().getCount()); // 请选择, 华东仓储区, 上海仓储

		TableListResult before = p.tableResult;
		p.storeSpinner.setSelection(1, false); // back up to 华东仓储区
		Screens.waitFor(() -> p.tableResult != before);
		assertEquals("[上海仓储, 杭州仓]", names(p).toString());
		((android.widget.EditText) p.findViewById(R.id.edit_stopsearch)).setText("州");
		TableListResult classes = p.tableResult;
		p.findViewById(R.id.btn_search).performClick();
		Screens.waitFor(() -> p.tableResult != classes);
		assertEquals("[杭州仓, 广州仓]", names(p).toString());
		// A row in a keyword search result is a store rather than a class, so tapping it finishes
		// the picker with that store instead of drilling further.
		p.listView.performItemClick(null, 0, 0);
		assertTrue(p.isFinishing());
		Intent result = shadowOf(p).getResultIntent();
		assertEquals("12", result.getStringExtra("n_value"));

		// The result is delivered by hand; the main screen then labels its store button with the
		// name and keeps the id for the next search.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
		assertEquals("杭州仓", a.nameSelectButton.getText().toString());
		reloaded(a, () -> a.findViewById(R.id.btn_search).performClick());
		// The store id from the picker ends up as the cklist value, with the other filter values
		// left empty.
		assertEquals("pname=;porder=;ptype=;cklist=12", a.whereClause);
		assertEquals(8, a.adapter.getCount());
		for (int i = 0; i < a.adapter.getCount(); i++) {
			List<String> shown = product(a, i);
			// Each of the 8 rows must show the picked store and none may show the store seen on
			// the unfiltered first page.
			assertTrue(shown.toString(), shown.contains("杭州仓") && !shown.contains("总部成品仓"));
		}
		// a second search keeps the store that the button shows
		reloaded(a, () -> a.findViewById(R.id.btn_search).performClick());
		assertEquals("pname=;porder=;ptype=;cklist=12", a.whereClause);
	}
}
