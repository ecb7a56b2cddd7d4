/*
 * Opens the customer detail from a list row or directly by id, and checks what it lays out and
 * what it starts. detail taps a row and builds the activity from the intent the list started.
 * loaded then waits until the container has children, since content arrives after setup. texts
 * flattens the visible text views, and row/find locate a detail line by its label prefix, so the
 * tests read the screen through them rather than fixed ids. The returned ActivityController lets a
 * test pause and resume the detail, making it reload after an edit or a share.
 */
package com.prinenex.erp.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.AddTalks2Activity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.contact.ContactAddActivity;
import com.prinenex.erp.global.widget.EditTextBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer detail (CustomDetailActivity) from a list row, its buttons, and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomDetailTest {

	/** Taps the list row and builds the detail it starts, once loaded. */
	static ActivityController<CustomDetailActivity> detail(CustomMainActivity list, int row) throws Exception {
		// getView builds a fresh row view for the position; clicking it runs the same listener a
		// tapped row would.
		list.listAdapter.getView(row, null, list.generalListView).performClick();
		// The detail is built from the list's next started intent, so the row click has to come
		// first.
		return loaded(Robolectric.buildActivity(CustomDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup());
	}

	static ActivityController<CustomDetailActivity> loaded(ActivityController<CustomDetailActivity> c) throws Exception {
		CustomDetailActivity detail = c.get();
		// Content is added after setup; an empty container means the load has not finished yet.
		Screens.waitFor(() -> detail.containerLayout.getChildCount() > 0);
		return c;
	}

	/** The texts of the text views under the view, in order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		// Only each view's own visibility is checked, so GONE text views are left out, but the
		// children of a hidden group are still visited.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			out.add(((TextView) v).getText().toString());
		}
		// Depth first with the parent's text before its children, so the list follows layout
		// order.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	/** The detail row whose label starts with the text. */
	static View row(CustomDetailActivity detail, String label) {
		return find(detail.containerLayout, label);
	}

	static View find(View v, String label) {
		// findViewById also searches descendants, so every ancestor of a detail line, including
		// the container, finds a key here.
		TextView key = (TextView) v.findViewById(R.id.detail_dynamic_key);
		// Excluding the container stops it matching through its first line's key; for other groups
		// the test uses the first key below them, so the outermost view below the container whose
		// first key starts with the label is returned.
		if (key != null && v.getId() != R.id.custom_detail_layout_container && key.getText().toString().startsWith(label)) {
			return v;
		}
		// Children are searched in order and the first hit wins; null means no label starts with
		// the text.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View in = find(((ViewGroup) v).getChildAt(i), label);
			if (in != null) {
				return in;
			}
		}
		return null;
	}

	@Test
	public void rowOpensTheDetailWithItsGroupsPhonesAndButtons() throws Exception {
		CustomMainActivity list = CustomListTest.list("zhangsan", "zs123456");
		// Position 1 is the second customer on the first page.
		ActivityController<CustomDetailActivity> c = detail(list, 1);
		CustomDetailActivity detail = c.get();
		List<String> shown = texts(detail.containerLayout);
		assertTrue(shown.contains("上海东方电子科技公司"));
		assertTrue(shown.contains("需求确认"));
		for (String group : new String[] {"基本信息", "联系方式", "联系人", "合同", "费用", "洽谈进展"}) {
			assertTrue(group, shown.contains(group));
		}
		View office = row(detail, "办公电话"), mobile = row(detail, "手机号码");
		// The office number offers a call button but no message button, while the mobile number
		// offers a message.
		assertEquals(View.VISIBLE, office.findViewById(R.id.phone).getVisibility());
		assertEquals(View.GONE, office.findViewById(R.id.sendMessage).getVisibility());
		mobile.findViewById(R.id.sendMessage).performClick();
		// The message button starts an SMS intent addressed to the number shown.
		assertEquals("smsto:13110007331", shadowOf(detail).getNextStartedActivity().getDataString());

		detail.findViewById(R.id.activity_custom_detail_contact).performClick();
		Intent contact = shadowOf(detail).getNextStartedActivity();
		assertEquals(ContactAddActivity.class.getName(), contact.getComponent().getClassName());
		assertEquals("上海东方电子科技公司", contact.getStringExtra("glkh"));
		// The contact form receives the customer's name and id so it opens already linked to this
		// customer.
		assertEquals("2", contact.getStringExtra("glkhid"));
		detail.findViewById(R.id.activity_custom_detail_follow).performClick();
		Intent talk = shadowOf(detail).getNextStartedActivity();
		assertEquals(AddTalks2Activity.class.getName(), talk.getComponent().getClassName());
		// The follow-up screen receives the customer id under the company extra.
		assertEquals("2", talk.getStringExtra("company"));
		assertEquals("1", talk.getStringExtra("id"));

		// 修改: the edit form holds the record; 领用 saves it, and the detail shows the change
		detail.findViewById(R.id.activity_custom_detail_edit).performClick();
		CustomAddActivity edit = (CustomAddActivity) Screens.next(detail);
		Screens.waitFor(() -> edit.fieldGroups != null);
		// Group 1 holds the address field, and the lookup goes straight to it, unlike
		// CustomAddTest.field.
		EditTextBean address = (EditTextBean) edit.fieldGroups.get(1).getFieldByKey("address");
		assertEquals("中山路13号", address.getEt().getText().toString());
		address.getEt().setText("中山路15号");
		edit.findViewById(R.id.activity_custom_add_update_claim).performClick();
		// The edit form finishes only after the save reports success.
		Screens.waitFor(edit::isFinishing);
		assertEquals("客户修改成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming the detail makes it load again, so the new address can be waited
		// for.
		c.pause().resume();
		Screens.waitFor(() -> texts(detail.containerLayout).contains("中山路15号"));
	}

	@Test
	public void deniedActionsShowTheirOwnMessages() throws Exception {
		// This login lacks the add and share rights; the detail is opened straight from an intent
		// because no list row is tapped.
		Screens.login("wangwu", "ww123456");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomDetailActivity.class).putExtra("detailId", "27");
		CustomDetailActivity detail = loaded(Robolectric.buildActivity(CustomDetailActivity.class, open).setup()).get();
		detail.findViewById(R.id.activity_custom_detail_contact).performClick();
		assertEquals("您没有添加权限", CustomListTest.dialogText());
		// The first dialog is dismissed so the share button can be tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		detail.findViewById(R.id.activity_custom_add_update_public).performClick();
		assertEquals("您没有共享权限", CustomListTest.dialogText());
	}

	@Test
	public void shareSendsTheCheckedPeopleAndTheDetailShowsThem() throws Exception {
		CustomMainActivity list = CustomListTest.list("zhangsan", "zs123456");
		ActivityController<CustomDetailActivity> c = detail(list, 3); // shared with 李四
		CustomDetailActivity detail = c.get();
		detail.findViewById(R.id.activity_custom_add_update_public).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		// The share screen receives the ids already shared, here just one.
		assertArrayEquals(new String[] {"3"}, started.getStringArrayExtra("shareid"));
		PersonShareActivity share = Robolectric.buildActivity(PersonShareActivity.class, started).setup().get();
		Screens.waitFor(() -> share.shareAdapter != null);
		ListView tree = share.shareListView;
		// Only the three top-level nodes show before anything is expanded.
		assertEquals(3, tree.getAdapter().getCount());
		tree.performItemClick(null, 1, 1); // 销售部 expands: 张三, 李四 (already shared), 赵六
		// Expanding position 1 inserts its three people right after it, making six rows, so the
		// second person sits at 3 and the third at 4.
		assertEquals(6, tree.getAdapter().getCount());
		CheckBox lisi = (CheckBox) tree.getAdapter().getView(3, null, tree).findViewById(R.id.treeview_checkbox);
		assertEquals("李四", lisi.getText().toString());
		// People already shared start out checked.
		assertTrue(lisi.isChecked());
		// Tapping a person toggles their check.
		tree.performItemClick(null, 4, 4); // 赵六
		share.findViewById(R.id.OKButton).performClick();
		Screens.waitFor(share::isFinishing);
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		c.pause().resume();
		// Once the detail reloads, it lists the shared people joined by a comma without a space.
		Screens.waitFor(() -> texts(detail.containerLayout).contains("李四,赵六"));
	}
}
