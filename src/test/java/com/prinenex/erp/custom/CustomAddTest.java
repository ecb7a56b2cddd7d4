/*
 * Drives the customer add form the way a user reaches it. addForm opens the list's add menu and
 * returns the form once its field groups load. field looks a key up across those groups, and
 * pickArea walks the area picker and feeds its result back into the form. The tests chain these
 * helpers in that order, since field needs fieldGroups filled and pickArea needs the area field
 * present. They cover a save the server refuses, a save later seen on the list's last page, reset
 * and cancel, and a company customer sent on to the auditor list.
 */
package com.prinenex.erp.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.prinenex.erp.AreaSelectActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.global.bean.client.TreeNode;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.TreeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customer add form (CustomAddActivity) from the list's add menu, and the auditor pick after it. */
@RunWith(RobolectricTestRunner.class)
public class CustomAddTest {

	/** Opens the list's add menu and taps the button with the label; returns the loaded form. */
	static CustomAddActivity addForm(CustomMainActivity list, String label) throws Exception {
		// The add button only opens the menu; the type button inside it starts the form, so both
		// clicks are needed in this order.
		list.addButton.performClick();
		// Any label other than the personal one selects the enterprise button, so "单位客户" and any
		// other text both open the company form.
		int id = "个人客户".equals(label) ? R.id.btnPerson : R.id.btnEnterprise;
		list.findViewById(id).performClick();
		// Screens.next yields the activity the list started; the cast fails at once if the menu
		// started something else.
		CustomAddActivity add = (CustomAddActivity) Screens.next(list);
		// Field groups arrive after setup, and field() reads fieldGroups without a null check, so
		// waiting here keeps later lookups from throwing.
		Screens.waitFor(() -> add.fieldGroups != null);
		return add;
	}

	/**
	 * Scans the groups in order and returns the first match; a key in no group fails the test with
	 * the key as the message instead of returning null.
	 */
	static EditBaseField field(CustomAddActivity add, String key) {
		for (int i = 0; i < add.fieldGroups.size(); i++) {
			// getFieldByKey is called a second time for the hit, so it has to return the same
			// field on both calls.
			if (add.fieldGroups.get(i).getFieldByKey(key) != null) {
				return add.fieldGroups.get(i).getFieldByKey(key);
			}
		}
		throw new AssertionError(key);
	}

	/** Taps the form's area field, picks the leaf with the text in the picker (expanding the path) and hands the result back. */
	static void pickArea(CustomAddActivity add, String... path) throws Exception {
		field(add, "area").getView().performClick();
		// The click must start the picker; the started intent both builds the picker and later
		// identifies the request in receiveResult.
		Intent started = shadowOf(add).getNextStartedActivity();
		assertEquals("100", started.getStringExtra("srId"));
		AreaSelectActivity area = org.robolectric.Robolectric.buildActivity(AreaSelectActivity.class, started).setup().get();
		ListView tree = (ListView) area.findViewById(R.id.list_areas);
		for (String text : path) {
			// Each tap can load children after the click, so every text is waited for before its
			// position is read.
			Screens.waitFor(() -> position(tree, text) >= 0);
			int at = position(tree, text);
			// The position doubles as the item id, and no row view is passed.
			tree.performItemClick(null, at, at);
		}
		// The picker's result intent is only read after tapping the last path entry has finished
		// the picker.
		Screens.waitFor(area::isFinishing);
		// Delivers the picker's result to the form as a returned activity result, which is what
		// fills the area field.
		shadowOf(add).receiveResult(started, Activity.RESULT_OK, shadowOf(area).getResultIntent());
	}

	/**
	 * Linear search by exact node text; it returns -1 while the adapter is unset or the text is
	 * absent, so waitFor can poll it before the tree loads.
	 */
	static int position(ListView tree, String text) {
		for (int i = 0; tree.getAdapter() != null && i < tree.getAdapter().getCount(); i++) {
			if (text.equals(((TreeNode) tree.getAdapter().getItem(i)).getText())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void personalCustomerIsSavedAfterTheServersWatchOnTheEmptyArea() throws Exception {
		CustomMainActivity list = CustomListTest.list("zhangsan", "zs123456");
		CustomAddActivity add = addForm(list, "个人客户");
		String khid = ((EditTextBean) field(add, "khid")).getEt().getText().toString();
		// The generated number must be KH0030 to KH0099; for example KH0031 matches, while KH0029
		// does not.
		assertTrue(khid.matches("KH00[3-9]\\d"));
		((EditTextBean) field(add, "name")).getEt().setText("测试客户");
		// The initials field fills itself from the typed name, with no further action.
		assertEquals("cskh", ((EditTextBean) field(add, "pym")).getEt().getText().toString());
		// the area is required: the form leaves it to the server, which answers a watch
		add.findViewById(R.id.activity_custom_add_save).performClick();
		// Waiting on the prefix skips any older toast, and String.valueOf turns a missing toast
		// into "null" so startsWith cannot throw.
		Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存失败"));
		assertEquals("保存失败1.客户区域不能为空\n", ShadowToast.getTextOfLatestToast());

		pickArea(add, "华东", "上海市", "浦东新区");
		// The field's value holds the picked leaf's id, while its visible text shows the leaf's
		// name.
		assertEquals("211", field(add, "area").getValue());
		assertEquals("浦东新区", ((EditText) field(add, "area").getView()).getText().toString());
		add.findViewById(R.id.activity_custom_add_save).performClick();
		Screens.waitFor(add::isFinishing);
		assertEquals("客户添加成功", ShadowToast.getTextOfLatestToast());

		// The new customer is expected at the end of the list, so it is read from the last page;
		// reload waits for the adapter to be replaced first.
		CustomListTest.reload(list, () -> list.findViewById(R.id.lastpage_button).performClick());
		String[][] rows = list.summaryResult.getRows();
		// In each summary row, column 1 holds the name and column 2 the customer number.
		assertEquals("测试客户", rows[rows.length - 1][1]);
		assertEquals(khid, rows[rows.length - 1][2]);
	}

	@Test
	public void resetRefillsAndCancelCloses() throws Exception {
		CustomAddActivity add = addForm(CustomListTest.list("zhangsan", "zs123456"), "个人客户");
		((EditTextBean) field(add, "name")).getEt().setText("重填前");
		// Reset clears the typed name back to an empty field.
		add.findViewById(R.id.activity_custom_add_reset_save).performClick();
		assertEquals("", ((EditTextBean) field(add, "name")).getEt().getText().toString());
		add.findViewById(R.id.activity_custom_add_cancel).performClick();
		assertTrue(add.isFinishing());
	}

	@Test
	public void companyCustomerAsksForTheAuditorAndTheTapCommitsIt() throws Exception {
		CustomMainActivity list = CustomListTest.list("zhangsan", "zs123456");
		CustomAddActivity add = addForm(list, "单位客户");
		((EditTextBean) field(add, "name")).getEt().setText("待审核单位");
		pickArea(add, "华北", "北京市", "朝阳区");
		add.findViewById(R.id.activity_custom_add_save).performClick();
		// For a company customer the save opens the auditor screen instead of finishing the form.
		PsersonSHActivity auditor = (PsersonSHActivity) Screens.next(add);
		String companyId = auditor.getIntent().getStringExtra("companyID");
		// The companyID extra has to parse as an integer above 30; a non-numeric value throws
		// here.
		assertTrue(Integer.parseInt(companyId) > 30);
		Screens.waitFor(() -> auditor.adapter != null);
		assertEquals(3, auditor.adapter.getCount()); // the other users with the update right
		assertEquals("系统管理员", ((android.widget.TextView) auditor.adapter.getView(0, null, auditor.listView)
				.findViewById(R.id.listitem_datafield_value)).getText().toString());
		// Taps the third listed auditor; the position doubles as the id.
		auditor.listView.performItemClick(null, 2, 2);
		Screens.waitFor(auditor::isFinishing);
		assertEquals("已提交王五审核", ShadowToast.getTextOfLatestToast());
		// Committing the auditor also finishes the add form left behind it.
		assertTrue(add.isFinishing());
	}
}
