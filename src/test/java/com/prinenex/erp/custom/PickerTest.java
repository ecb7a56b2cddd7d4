/*
 * Starts the area tree pickers and the customer picker directly from intents, after logging in,
 * and drives them by tapping list items. nodes reads the shown tree as TreeNode texts. tap clicks
 * a node by its text and can wait until the tree shows an exact expected list, which is how
 * expanding and collapsing are checked. treeField builds the extras a form's tree field passes,
 * and the result carries indexi and key back so the caller can match it to its field. The customer
 * picker helpers mirror CustomListTest: picker waits for the first adapter, and reload waits for
 * it to be replaced.
 */
package com.prinenex.erp.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.AreaSelect2Activity;
import com.prinenex.erp.AreaSelectActivity;
import com.prinenex.erp.CustomSelectActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.global.bean.client.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tree pickers (AreaSelectActivity, AreaSelect2Activity), started with the extras TreeBean and
 * Tree2Bean pass, and the customer picker (CustomSelectActivity), started as the contact form does.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	/**
	 * Returns the flattened list as shown, so a node's index is its click position, and that
	 * changes as branches open and close.
	 */
	static List<String> nodes(ListView tree) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; tree.getAdapter() != null && i < tree.getAdapter().getCount(); i++) {
			out.add(((TreeNode) tree.getAdapter().getItem(i)).getText());
		}
		return out;
	}

	static void tap(ListView tree, String text, List<String> then) throws Exception {
		int at = nodes(tree).indexOf(text);
		tree.performItemClick(null, at, at);
		// A null expectation skips the wait; it is used where the tap collapses a branch or
		// finishes the picker.
		if (then != null) {
			Screens.waitFor(() -> nodes(tree).equals(then));
		}
	}

	static Intent treeField(Class<? extends Activity> picker) {
		// indexi and key go in unchanged and come back in the result, and srId matches the value
		// the add form passes.
		return new Intent(RuntimeEnvironment.getApplication(), picker).putExtra("indexi", 0).putExtra("key", "area")
				.putExtra("srId", "100");
	}

	@Test
	public void areaPickersExpandCollapseSearchAndReturnTheLeaf() throws Exception {
		Screens.login("zhangsan", "zs123456");
		AreaSelectActivity area = Robolectric.buildActivity(AreaSelectActivity.class, treeField(AreaSelectActivity.class)).setup().get();
		ListView tree = (ListView) area.findViewById(R.id.list_areas);
		Screens.waitFor(() -> nodes(tree).size() == 3);
		// Expanding a node inserts its children right after it.
		tap(tree, "华南", Arrays.asList("华北", "华东", "华南", "广州市", "深圳市"));
		tap(tree, "深圳市", Arrays.asList("华北", "华东", "华南", "广州市", "深圳市", "福田区", "南山区"));
		// Collapsing a top node also hides the grandchildren that were open, leaving only the
		// three top nodes.
		tap(tree, "华南", null); // collapses the whole branch
		assertEquals(Arrays.asList("华北", "华东", "华南"), nodes(tree));
		((EditText) area.findViewById(R.id.edit_search)).setText("区");
		area.findViewById(R.id.button_search).performClick();
		// A search replaces the tree with a flat list of the matching nodes: ten for this text,
		// the first being 海淀区.
		Screens.waitFor(() -> nodes(tree).size() == 10 && nodes(tree).get(0).equals("海淀区"));
		// Tapping a leaf in the results finishes the picker at once.
		tap(tree, "南开区", null);
		assertTrue(area.isFinishing());
		Intent result = shadowOf(area).getResultIntent();
		// The result holds the leaf's id in selectedArea and its name in areaText, with indexi and
		// key echoed back.
		assertEquals("122", result.getStringExtra("selectedArea"));
		assertEquals("南开区", result.getStringExtra("areaText"));
		assertEquals(0, result.getIntExtra("indexi", -1));
		assertEquals("area", result.getStringExtra("key"));

		AreaSelect2Activity area2 = Robolectric.buildActivity(AreaSelect2Activity.class, treeField(AreaSelect2Activity.class)).setup().get();
		ListView tree2 = (ListView) area2.findViewById(R.id.list_areas);
		Screens.waitFor(() -> nodes(tree2).size() == 3);
		tap(tree2, "华东", Arrays.asList("华北", "华东", "上海市", "江苏省", "华南"));
		tap(tree2, "江苏省", Arrays.asList("华北", "华东", "上海市", "江苏省", "南京市", "苏州市", "华南"));
		// Tapping the leaf sets the result; for this picker only the id and key are checked.
		tap(tree2, "苏州市", null);
		assertEquals("222", shadowOf(area2).getResultIntent().getStringExtra("selectedArea"));
		assertEquals("area", shadowOf(area2).getResultIntent().getStringExtra("key"));
	}

	static ListView rows(CustomSelectActivity pick) {
		return (ListView) pick.findViewById(R.id.custom_select_listview);
	}

	static String[] row(CustomSelectActivity pick, int i) {
		// Adapter items are String arrays, one per customer; column 1 holds the name.
		return (String[]) rows(pick).getAdapter().getItem(i);
	}

	static CustomSelectActivity picker(String user, String password) throws Exception {
		Screens.login(user, password);
		CustomSelectActivity pick = Robolectric.buildActivity(CustomSelectActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CustomSelectActivity.class)).setup().get();
		Screens.waitFor(() -> rows(pick).getAdapter() != null);
		return pick;
	}

	static void reload(CustomSelectActivity pick, Runnable action) throws Exception {
		Object before = rows(pick).getAdapter();
		action.run();
		Screens.waitFor(() -> rows(pick).getAdapter() != before);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void customerPickerPagesSearchesAndReturnsTheRow() throws Exception {
		CustomSelectActivity pick = picker("zhangsan", "zs123456");
		assertEquals(20, rows(pick).getAdapter().getCount());
		assertEquals("/2", text(pick, R.id.page_count_txt));
		assertEquals("北京华联商贸有限公司", row(pick, 0)[1]);
		reload(pick, () -> pick.findViewById(R.id.next_page_btn).performClick());
		assertEquals("2", text(pick, R.id.page_input_text));
		Object last = rows(pick).getAdapter();
		// On the last page next sends nothing, so the adapter is checked for identity rather than
		// through reload.
		pick.findViewById(R.id.next_page_btn).performClick();
		Screens.waitFor(() -> true);
		assertTrue(last == rows(pick).getAdapter());

		((EditText) pick.findViewById(R.id.custom_select_search_input)).setText("杭州");
		reload(pick, () -> pick.findViewById(R.id.custom_select_search_btn).performClick());
		assertEquals(1, rows(pick).getAdapter().getCount());
		// Tapping a row returns that customer's name, ord, type and follow values.
		rows(pick).performItemClick(null, 0, 0);
		Intent back = shadowOf(pick).getResultIntent();
		assertEquals("杭州西湖茶业有限公司", back.getStringExtra("customName"));
		assertEquals("5", back.getStringExtra("ord"));
		assertEquals("2", back.getStringExtra("customType"));
		assertEquals("1", back.getStringExtra("customFollow"));
	}

	@Test
	public void customerPickerMenusSearchByOptionAndAdd() throws Exception {
		CustomSelectActivity pick = picker("zhangsan", "zs123456");
		pick.findViewById(R.id.custom_select_menu_btn).performClick();
		LinearLayout slot = (LinearLayout) pick.findViewById(R.id.search_filter_first_layout);
		// The menu's slots fill in after it opens; a child in the third slot shows the menu has
		// been built.
		Screens.waitFor(() -> ((LinearLayout) pick.findViewById(R.id.search_filter_third_layout)).getChildCount() > 0);
		((Spinner) pick.findViewById(R.id.search_filter_first_spinner)).setSelection(1); // 客户分类, an option field
		// Choosing an option field puts a Spinner into the first slot's layout.
		Screens.waitFor(() -> slot.getChildCount() > 0 && slot.getChildAt(0) instanceof Spinner);
		Spinner options = (Spinner) slot.getChildAt(0);
		assertEquals("潜在客户", options.getAdapter().getItem(3).toString());
		options.setSelection(3);
		Screens.waitFor(() -> options.getSelectedItemPosition() == 3);
		// The search button is looked up inside top_menu_container because the same id is used for
		// the main search button above.
		reload(pick, () -> pick.findViewById(R.id.top_menu_container).findViewById(R.id.custom_select_search_btn).performClick());
		assertTrue(rows(pick).getAdapter().getCount() >= 8);
		for (int i = 0; i < rows(pick).getAdapter().getCount(); i++) {
			// Column 16 of every returned row must equal "3".
			assertEquals("3", row(pick, i)[16]);
		}

		pick.findViewById(R.id.custom_select_add_btn).performClick();
		// The add button opens a menu; its second button starts the add form with custom_type
		// present and false.
		pick.findViewById(R.id.top_menu_order_second_btn).performClick();
		Intent add = shadowOf(pick).getNextStartedActivity();
		assertEquals(CustomAddActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(false, add.getBooleanExtra("custom_type", true));

		// A second login in the same test switches the user for the next picker.
		CustomSelectActivity denied = picker("wangwu", "ww123456");
		denied.findViewById(R.id.custom_select_add_btn).performClick();
		assertEquals("您没有权限添加客户", CustomListTest.dialogText());
	}
}
