/*
 * Exercises the contact screens as the program reaches them, from the home tile or by explicit
 * intents: the paged list with its search and sort panels, the add and edit form with its customer
 * picker and field checks, and the detail page with its buttons, phone actions and "more" links.
 * Every screen fills from network replies, so each step waits on a field the reply handler sets,
 * most often a new list adapter, before reading. Two logins are used, one whose rights allow
 * adding contacts and relatives and one whose rights don't, and the second is checked through the
 * permission dialogs. Helpers walk the view tree to find detail rows by key text and to collect
 * links.
 */
package com.prinenex.erp.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.CustomSelectActivity;
import com.prinenex.erp.QTJZListActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.HiddenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contact list, form and detail, started as the program starts them, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	/** Runs the action and waits until the list shows the reply it asked for. */
	static void reload(ContactMainActivity list, Runnable action) throws Exception {
		// The list's reply handler puts in a new adapter for each reply, so a change in identity
		// marks that the reply asked for by action has arrived.
		ContactListAdapter old = list.listAdapter;
		action.run();
		Screens.waitFor(() -> list.listAdapter != old);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static View row(ListView list, int position) {
		// Builds a fresh row view from the list's adapter, detached from the list, so its click
		// listeners can be triggered directly.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void theTileListsContactsWithPagingSearchAndSort() throws Exception {
		ContactMainActivity list = (ContactMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "联系人");
		Screens.waitFor(() -> list.listAdapter != null);
		View first = row(list.personList, 0);
		assertEquals("王建国", text(first, R.id.value1));
		// Tapping the phone column starts a dial intent whose data is tel: followed by the number
		// shown in that column.
		first.findViewById(R.id.value6).performClick();
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + text(first, R.id.value6), dial.getDataString());
		assertEquals("/2", list.pageLabel.getText().toString());
		reload(list, () -> list.findViewById(R.id.fp_page_next).performClick());
		// With 20 rows per page, the second page holds recordCount minus 20 rows.
		assertEquals(list.listResult.getRecordCount() - 20, list.personList.getAdapter().getCount());
		// the page box opens the popup, which jumps to the typed page
		list.pageEdit.performClick();
		((EditText) list.pagePopup.getContentView().findViewById(R.id.pageToNum_et)).setText("1");
		// The popup's button loads the page typed in its box, here page 1, and writes that number
		// back into the page box.
		reload(list, () -> list.pagePopup.getContentView().findViewById(R.id.pageToNum_btn).performClick());
		assertEquals("1", list.pageEdit.getText().toString());

		// 检索: 性别 is a choice of 男/女, the other columns are text boxes
		list.searchButton.performClick();
		Spinner personSpinner = (Spinner) list.findViewById(2131361925);
		// Each of the three search menus gets its first selection only after the search panel's
		// reply, so selecting earlier would have nothing to work on.
		Screens.waitFor(() -> list.selectedPersonMenu != null && list.selectedPhoneMenu != null && list.selectedBirthdayMenu != null);
		Screens.select(personSpinner, "性别");
		// Choosing 性别 switches the field name to sex and gives it a value, once its choices have
		// loaded.
		Screens.waitFor(() -> "sex".equals(list.selectedPersonMenu.getFieldName()) && list.selectedPersonMenu.getFieldValue() != null);
		// For a choice column, the value editor is a Spinner placed first in the container; text
		// columns get an EditText there instead.
		Spinner sexes = (Spinner) list.personSearchContainer.getChildAt(0);
		assertEquals("男", sexes.getItemAtPosition(0).toString());
		assertEquals("女", sexes.getItemAtPosition(1).toString());
		sexes.setSelection(1);
		Screens.waitFor(() -> "女".equals(list.selectedPersonMenu.getFieldValue()));
		reload(list, () -> list.findViewById(2131361836).performClick());
		// The search sends the chosen value as the first term of whereCol, sex=女 followed by a
		// semicolon, and 12 records match it.
		assertTrue(list.whereCol.startsWith("sex=女;"));
		assertEquals(12, list.listResult.getRecordCount());

		// 排序: the name button sends +name or -name and flips its direction
		list.sortButton.performClick();
		View nameSort = list.findViewById(2131361933);
		// each tap flips the direction: the tag shows the last one sent
		String sent = nameSort.getTag().toString().startsWith("+") ? "-name" : "+name";
		reload(list, nameSort::performClick);
		assertEquals(sent, list.sortCol);
		String a = list.listResult.getRows()[0][1], b = list.listResult.getRows()[1][1];
		// Column 1 of the first two rows is in ascending order only when + was sent, and in
		// descending order when - was sent.
		assertTrue(sent.startsWith("+") == a.compareTo(b) <= 0);
		// AppConstants.xm ends up true exactly when the name sort is ascending.
		assertEquals(sent.startsWith("+"), AppConstants.xm);
		// a name no contact has: 暂无联系人 instead of a blank body
		list.searchButton.performClick();
		Screens.select(personSpinner, "姓名");
		Screens.waitFor(() -> "name".equals(list.selectedPersonMenu.getFieldName()) && list.personSearchContainer.getChildAt(0) instanceof EditText);
		((EditText) list.personSearchContainer.getChildAt(0)).setText("无此人");
		reload(list, () -> list.findViewById(2131361836).performClick());
		// With no matches, the empty layout is shown and the page label still reads /1, not /0.
		assertEquals(0, list.listResult.getRecordCount());
		assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
		assertEquals("/1", list.pageLabel.getText().toString());
	}

	@Test
	public void aBirthdayReminderOpensTheBirthdayTabInWideRows() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		// The where extra filters to reminders, and the IsRemind label makes the list show the
		// birthday list instead of the plain person list.
		Intent intent = new Intent(main, ContactMainActivity.class).putExtra("where", "IsRemind=1").putExtra("IsRemind", "生日提醒");
		ContactMainActivity list = Robolectric.buildActivity(ContactMainActivity.class, intent).setup().get();
		Screens.waitFor(() -> list.listAdapter != null);
		assertEquals(View.VISIBLE, list.birthdayList.getVisibility());
		assertEquals(View.GONE, list.personList.getVisibility());
		View first = row(list.birthdayList, 0);
		assertEquals("王建国", text(first, R.id.value1));
		// In the wider birthday row, column 3 (the birthday) shows in value3, column 4 in value9
		// and column 6 in value7.
		assertEquals("1970-01-01", text(first, R.id.value3));
		// column 4 (职务) has a view of its own in row 5, apart from column 6 (手机)
		assertEquals("总经理", text(first, R.id.value9));
		assertEquals(list.listResult.getRows()[0][6], text(first, R.id.value7));
	}

	@Test
	public void addingNeedsTheAddRight() throws Exception {
		// This login lacks the add right, so the add button shows a dialog and starts nothing.
		ContactMainActivity list = (ContactMainActivity) Screens.tile(Screens.login("wangwu", "ww123456"), "联系人");
		Screens.waitFor(() -> list.listAdapter != null);
		list.addButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您没有权限添加联系人", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	/** Opens the add form from the list's add button and waits for its fields. */
	static ContactAddActivity addForm(ContactMainActivity list) throws Exception {
		list.addButton.performClick();
		ContactAddActivity form = (ContactAddActivity) Screens.next(list);
		// fieldGroups is set only once the form's field-definition reply has arrived.
		Screens.waitFor(() -> form.fieldGroups != null);
		return form;
	}

	static EditTextBean field(ContactAddActivity form, String key) {
		// Every key used here lives in the first group, and the cast assumes it is a text field.
		return (EditTextBean) form.fieldGroups.get(0).getFieldByKey(key);
	}

	@Test
	public void theAddFormPicksTheCustomerChecksItsFieldsAndSaves() throws Exception {
		ContactMainActivity list = (ContactMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "联系人");
		Screens.waitFor(() -> list.listAdapter != null);
		ContactAddActivity form = addForm(list);
		assertEquals("联系人添加", form.titleText.getText().toString());
		field(form, "name").getEt().setText("钱多多");
		// The hidden pym field is filled from the name while it is typed: the three characters of
		// the name give qdd.
		assertEquals("qdd", ((HiddenBean) form.fieldGroups.get(0).getFieldByKey("pym")).getValue());
		// the company field opens the customer picker (166), whose answer fills company, sort and sort1
		field(form, "company").getEt().performClick();
		// The company field does not take typed input; tapping it starts the customer picker for a
		// result.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(CustomSelectActivity.class.getName(), pick.getComponent().getClassName());
		// From the reply, customName fills the company text, ord becomes its value, and customType
		// and customFollow become the sort and sort1 values.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("customName", "上海东方电子科技公司")
				.putExtra("ord", "2").putExtra("customType", "2").putExtra("customFollow", "1"));
		assertEquals("上海东方电子科技公司", field(form, "company").getEt().getText().toString());
		assertEquals("2", field(form, "company").getValue());
		assertEquals("2", form.fieldGroups.get(0).getFieldByKey("sort").getValue());
		assertEquals("1", form.fieldGroups.get(0).getFieldByKey("sort1").getValue());

		// a field that fails checkData is listed in the toast and nothing is sent
		field(form, "mobile").getEt().setText("123");
		field(form, "email").getEt().setText("qian.duoduo.sales.department.shanghai@example.com.cn");
		form.findViewById(R.id.main_save).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("不符合手机号格式"));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("数据最多为50个字符"));
		assertEquals(null, form.saveResult);

		field(form, "mobile").getEt().setText("13912345678");
		field(form, "email").getEt().setText("qdd@example.com");
		form.findViewById(R.id.main_save).performClick();
		// The form finishes only after the save reply arrives, so waiting on isFinishing also
		// waits for the save.
		Screens.waitFor(form::isFinishing);
		assertEquals("联系人已保存", ShadowToast.getTextOfLatestToast());
		// Reloading with a name filter brings the new contact to row 0, so its saved company and
		// mobile can be read back.
		reload(list, () -> list.loadFirstPage("name=钱多多", ""));
		View saved = row(list.personList, 0);
		assertEquals("上海东方电子科技公司", text(saved, R.id.value2));
		assertEquals("13912345678", text(saved, R.id.value6));
	}

	@Test
	public void withoutTheRightTheFormShowsTheServersMessage() throws Exception {
		Activity main = Screens.login("wangwu", "ww123456");
		// Starts the form directly with the extras the list uses for adding, so the server's
		// refusal arrives in the detail reply instead of coming from the list's own rights check.
		Intent intent = new Intent(main, ContactAddActivity.class).putExtra("isLinkMan", true).putExtra("what", 0)
				.putExtra("CONTACT_LIST_DETAIL", false);
		ContactAddActivity form = Robolectric.buildActivity(ContactAddActivity.class, intent).setup().get();
		Screens.waitFor(() -> form.detailResult != null && ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您没有添加联系人的权限", ((TextView) dialog.findViewById(R.id.msgtext)).getText().toString());
		// Confirming the refusal dialog closes the form.
		dialog.findViewById(R.id.msgOk).performClick();
		assertTrue(form.isFinishing());
	}

	/** Opens the detail of the list's first row (王建国, who has relatives, contracts and follow-ups). */
	static ContactDetailActivity firstDetail(ContactMainActivity list) throws Exception {
		// The detached row's own click listener starts the detail screen.
		row(list.personList, 0).performClick();
		ContactDetailActivity detail = (ContactDetailActivity) Screens.next(list);
		// The detail has content only once its reply has added views to contentLayout.
		Screens.waitFor(() -> detail.contentLayout.getChildCount() > 0);
		return detail;
	}


	/** The rows whose key text is label (spaced like the detail keys), in order. */
	static java.util.List<View> detailRows(View root, String label) {
		java.util.List<View> rows = new java.util.ArrayList<View>();
		// Removes whitespace, en spaces, ideographic spaces and full-width colons before
		// comparing, so spaced keys like 手 机： match the label; the matching key's parent is taken
		// as the row.
		if (root instanceof TextView && ((TextView) root).getText().toString().replaceAll("[\\s\u2002\u3000：]", "").equals(label)) {
			rows.add((View) root.getParent());
		}
		// The walk is depth-first in child order, so rows come back in the order they appear on
		// screen.
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				rows.addAll(detailRows(((android.view.ViewGroup) root).getChildAt(i), label));
			}
		}
		return rows;
	}

	@Test
	public void theDetailShowsTheContactWithItsButtonsPhonesAndMoreLinks() throws Exception {
		ContactMainActivity list = (ContactMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "联系人");
		Screens.waitFor(() -> list.listAdapter != null);
		ContactDetailActivity detail = firstDetail(list);
		String shown = Screens.texts(detail.contentLayout);
		assertTrue(shown, shown.contains("王建国|") && shown.contains("北京华联商贸有限公司|") && shown.contains("亲友|"));
		View mobile = detailRows(detail.contentLayout, "手机号码").get(0);
		// The mobile row offers both the add and SMS buttons, while the office phone row hides
		// SMS.
		assertEquals(View.VISIBLE, mobile.findViewById(R.id.add).getVisibility());
		assertEquals(View.VISIBLE, mobile.findViewById(R.id.add_sms).getVisibility());
		assertEquals(View.GONE, detailRows(detail.contentLayout, "办公电话").get(0).findViewById(R.id.add_sms).getVisibility());
		mobile.findViewById(R.id.add_sms).performClick();
		// The SMS intent uses column 6 of the contact's list row, the mobile number.
		assertEquals("smsto:" + list.listResult.getRows()[0][6], shadowOf(detail).getNextStartedActivity().getDataString());

		// a relative's name (text=id) opens that contact
		TextView relative = (TextView) detailRows(detail.contentLayout, "姓名").get(1).findViewById(R.id.value);
		assertEquals("唐磊", relative.getText().toString());
		relative.performClick();
		// The relative's name opens a detail screen with that relative's id as detailId.
		assertEquals("25", shadowOf(detail).getNextStartedActivity().getStringExtra("detailId"));

		// "more" of 亲友 lists the relatives, "more" of 跟进记录 the talk progress
		View[] more = new View[2];
		// Collects the first two visible "more" links, 亲友 first, then 跟进记录.
		findMore(detail.contentLayout, more, new int[1]);
		more[0].performClick();
		ContactMainActivity relatives = (ContactMainActivity) Screens.next(detail);
		Screens.waitFor(() -> relatives.listAdapter != null);
		// The relatives list is filtered with pord set to this contact's id, which gives 3 rows.
		assertEquals("pord=1", relatives.whereCol);
		assertEquals(3, relatives.personList.getAdapter().getCount());
		more[1].performClick();
		QTJZListActivity replys = (QTJZListActivity) Screens.next(detail);
		Screens.waitFor(() -> ((ListView) replys.findViewById(R.id.lv_tableList)).getAdapter() != null);
		// The follow-up list is only checked to have at least 6 rows.
		assertTrue(((ListView) replys.findViewById(R.id.lv_tableList)).getAdapter().getCount() >= 6);

		// 修改 opens the form with the contact's values
		detail.findViewById(R.id.bottom_edit_bar_btn1).performClick();
		ContactAddActivity form = (ContactAddActivity) Screens.next(detail);
		Screens.waitFor(() -> form.fieldGroups != null);
		assertEquals("联系人修改", form.titleText.getText().toString());
		assertEquals("王建国", field(form, "name").getEt().getText().toString());
		assertEquals("北京华联商贸有限公司", field(form, "company").getEt().getText().toString());

		// 亲友 opens the relatives form, whose hidden "person" is this contact
		detail.findViewById(R.id.bottom_edit_bar_btn2).performClick();
		ContactAddActivity relativeForm = (ContactAddActivity) Screens.next(detail);
		Screens.waitFor(() -> relativeForm.fieldGroups != null);
		// The relatives form carries the contact's id in its hidden person field, which ties the
		// new relative to this contact.
		assertEquals("1", relativeForm.fieldGroups.get(0).getFieldByKey("person").getValue());
		field(relativeForm, "name").getEt().setText("王小明");
		field(relativeForm, "relation").getEt().setText("儿子");
		relativeForm.findViewById(R.id.main_save).performClick();
		Screens.waitFor(relativeForm::isFinishing);
		assertEquals("联系人已保存", ShadowToast.getTextOfLatestToast());
	}

	/** Collects the visible "more" links in order. */
	static void findMore(View root, View[] found, int[] n) {
		// n is a one-element array so that every level of the recursion shares the same count;
		// once found is full, the walk goes on but stores nothing more.
		if (root.getId() == R.id.item_head_more && root.getVisibility() == View.VISIBLE && n[0] < found.length) {
			found[n[0]++] = root;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				findMore(((android.view.ViewGroup) root).getChildAt(i), found, n);
			}
		}
	}

	@Test
	public void theDetailsButtonsFollowTheRights() throws Exception {
		ContactMainActivity list = (ContactMainActivity) Screens.tile(Screens.login("wangwu", "ww123456"), "联系人");
		Screens.waitFor(() -> list.listAdapter != null);
		ContactDetailActivity detail = firstDetail(list);
		// Without the right, the relatives button starts nothing and shows a dialog instead.
		detail.findViewById(R.id.bottom_edit_bar_btn2).performClick();
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		assertEquals("您没有权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
		// The third button is allowed for this login: it starts AddTalks2Activity, found through
		// the package name, with the id and company extras.
		detail.findViewById(R.id.bottom_edit_bar_btn3).performClick();
		Intent talk = shadowOf(detail).getNextStartedActivity();
		assertEquals("8", talk.getStringExtra("id"));
		assertEquals("1", talk.getStringExtra("company"));
		assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".AddTalks2Activity", talk.getComponent().getClassName());
	}
}
