/*
 * Robolectric tests drive the follow-up forms only through their views and toasts. They log in as
 * the test user, then open a form either through the contact detail's button or by building the
 * activity from an intent with company, linkMan and id extras. They fill fields found by walking
 * the view tree, since the dynamic fields carry no fixed ids, and click save. save clears the
 * toast record before each click, so every check reads only what that click produced.
 * Screens.waitFor gates each step that depends on data loaded in the background.
 */
package com.prinenex.erp.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.AddTalks2Activity;
import com.prinenex.erp.AddTalksActivity;
import com.prinenex.erp.QTJZListActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.Screens;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The follow-up forms (the one the details start and the older one) and the talk-progress list. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

	/**
	 * Wraps every test in this class; the spinner lookups and selections below run under whatever
	 * Screens.realSpinners sets up.
	 */
	@Rule
	public final TestRule spinners = Screens.realSpinners();

	/** The views of the type under root, in order. */
	static <T extends View> List<T> views(View root, Class<T> type) {
		// Depth-first, root before children, children left to right, so the list follows layout
		// order and indexes such as fields.get(0) rely on it; a matching ViewGroup is both added
		// and searched.
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** The spinner under root whose first choice is first. */
	static Spinner spinner(View root, String first) {
		// Several spinners can start with the same choice, such as 请选择, so the first in layout
		// order under the given root wins and callers narrow the root to pick the right one.
		for (Spinner s : views(root, Spinner.class)) {
			// The count check keeps getItemAtPosition(0) off spinners that have no items yet.
			if (s.getCount() > 0 && first.equals(s.getItemAtPosition(0).toString())) {
				return s;
			}
		}
		// Failing with an assertion reports which spinner was missing, rather than a null pointer
		// further on.
		throw new AssertionError("no spinner " + first);
	}

	/**
	 * Calendar.add rolls over month and year ends, so day(-1) is yesterday and day(3) three days
	 * on; the pattern has no zero padding.
	 */
	static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return new SimpleDateFormat("yyyy-M-d", Locale.US).format(c.getTime());
	}

	/** The contact detail's 跟进 button, as zhangsan, on the first contact (王建国). */
	static AddTalks2Activity followUpOfTheFirstContact(ContactDetailActivity[] detail) throws Exception {
		// The list only loads once listAdapter is set, so the wait must come before opening the
		// first row.
		ContactMainActivity list = (ContactMainActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "联系人");
		Screens.waitFor(() -> list.listAdapter != null);
		// The one-slot array hands the detail back beside the returned form; the first test needs
		// it later to reach the talk progress.
		detail[0] = ContactTest.firstDetail(list);
		detail[0].findViewById(R.id.bottom_edit_bar_btn3).performClick();
		AddTalks2Activity form = (AddTalks2Activity) Screens.next(detail[0]);
		// The templates arrive asynchronously, so this wait lets callers read the radio buttons
		// right away.
		Screens.waitFor(() -> ((RadioGroup) form.findViewById(R.id.talk_list)).getChildCount() > 0);
		return form;
	}

	static void save(Activity form, int button, String toast) throws Exception {
		// Without the reset, a toast left from an earlier click would end the wait at once and be
		// checked instead.
		ShadowToast.reset();
		form.findViewById(button).performClick();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// contains rather than equals, because one toast can carry several messages; the actual
		// text becomes the failure message.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(toast));
	}

	@Test
	public void aFollowUpOfAContactChecksItsTimesSavesAndShowsInTheTalkProgress() throws Exception {
		ContactDetailActivity[] detail = new ContactDetailActivity[1];
		AddTalks2Activity form = followUpOfTheFirstContact(detail);
		assertEquals("联系人进展", ((TextView) form.findViewById(R.id.titlebar_platform_name)).getText().toString());
		RadioGroup templates = (RadioGroup) form.findViewById(R.id.talk_list);
		String content = ((RadioButton) templates.getChildAt(0)).getText().toString();
		assertEquals("电话沟通，客户有采购意向", content);
		// The first rule checked is that a follow-up method is chosen.
		save(form, R.id.side_save, "跟进方式不能为空");
		spinner(form.findViewById(R.id.container_sort), "请选择").setSelection(1);

		// 写入待完成 shows its group, with every field required, and checks 开始时间/结束时间
		Spinner schedule = spinner(form.findViewById(R.id.add_group), "不写入");
		schedule.setSelection(1);
		ViewGroup group = (ViewGroup) form.findViewById(R.id.add_group_container);
		// The three fields, subject, start and end, appear only after the selection, in that
		// layout order.
		Screens.waitFor(() -> views(group, EditText.class).size() == 3);
		List<EditText> fields = views(group, EditText.class);
		// The leading star on the first label marks the group's fields as required.
		assertTrue(views(group, TextView.class).get(0).getText().toString().startsWith("*"));
		save(form, R.id.side_save, "日程主题不能为空");
		// One toast reports both the missing subject and the missing start time.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("开始时间不能为空"));
		fields.get(0).setText("回访王建国");
		fields.get(1).setText(day(2));
		// Traced: start +2 with no end fails on the end; end +2 equals start; end +1 is before
		// start; start -1 is in the past; start +1 with end +3 passes.
		save(form, R.id.side_save, "结束时间不能为空");
		fields.get(2).setText(day(2));
		save(form, R.id.side_save, "开始时间结束时间不能相同");
		fields.get(2).setText(day(1));
		save(form, R.id.side_save, "开始时间不能大于结束时间");
		fields.get(1).setText(day(-1));
		save(form, R.id.side_save, "开始时间不能小于当前时间");
		fields.get(1).setText(day(1));
		fields.get(2).setText(day(3));
		save(form, R.id.side_save, "保存成功，跟进记录");
		// A successful save closes the form.
		assertTrue(form.isFinishing());

		// the talk progress of the contact lists it first
		View[] more = new View[2];
		// findMore fills more with the detail's section "more" views; more[1] is the one that
		// opens the talk-progress list.
		ContactTest.findMore(detail[0].contentLayout, more, new int[1]);
		more[1].performClick();
		QTJZListActivity replys = (QTJZListActivity) Screens.next(detail[0]);
		ListView rows = (ListView) replys.findViewById(R.id.lv_tableList);
		Screens.waitFor(() -> rows.getAdapter() != null);
		// A null convertView builds a fresh row, so row 0 can be read without laying out the list;
		// the newest record is expected first.
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals(content, ((TextView) first.findViewById(R.id.table_item_text2)).getText().toString());
		assertTrue(((TextView) first.findViewById(R.id.table_item_text1)).getText().toString().endsWith("张三"));
	}

	@Test
	public void templatesInputModeAndTheResetAndUpdateButtons() throws Exception {
		AddTalks2Activity form = followUpOfTheFirstContact(new ContactDetailActivity[1]);
		RadioGroup templates = (RadioGroup) form.findViewById(R.id.talk_list);
		// 添加 saves a template and the form reloads with it
		form.findViewById(R.id.side_add).performClick();
		((EditText) form.findViewById(R.id.etTalkContent)).setText("约好下周演示");
		// The count before adding gives the index the new template must take.
		int before = templates.getChildCount();
		form.findViewById(R.id.btnSearch).performClick();
		Screens.waitFor(() -> templates.getChildCount() == before + 1);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("约好下周演示", ((RadioButton) templates.getChildAt(before)).getText().toString());
		// 重填 checks the first template again; 更新 reloads
		((RadioButton) templates.getChildAt(before)).setChecked(true);
		form.findViewById(R.id.side_refresh).performClick();
		assertEquals(0, templates.getCheckedRadioButtonId());
		// Clearing the buttons first means the count can only reach before + 1 again if 更新
		// rebuilds them from loaded data.
		templates.removeAllViews();
		form.findViewById(R.id.side_update).performClick();
		Screens.waitFor(() -> templates.getChildCount() == before + 1);

		// input mode: the typed text, with a warning from 500 characters on
		form.findViewById(R.id.talk_input_code).performClick();
		EditText input = (EditText) form.findViewById(R.id.talk_edit);
		assertEquals(View.VISIBLE, input.getVisibility());
		assertEquals(View.GONE, templates.getVisibility());
		// new char[500] is all '\0', so the replace yields exactly 500 copies of the character,
		// the length that raises the warning.
		input.setText(new String(new char[500]).replace('\0', '字'));
		assertEquals("最多只能输入500个字符！", ShadowToast.getTextOfLatestToast());
	}

	/** Whether the form's contact fields show 王建国's mobile. */
	static boolean showsWangsPhone(AddTalks2Activity form) {
		// Tests poll this both ways: true once the contact's number fills a field, false after the
		// choice is cleared.
		return views(form.findViewById(R.id.add_group), EditText.class).stream().anyMatch(e -> "13810000000".equals(e.getText().toString()));
	}

	@Test
	public void aCustomersFollowUpReloadsItsFieldsForTheChosenContact() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		// as the customer detail starts it: company = linkMan = the customer, id "1"
		Intent intent = new Intent(main, AddTalks2Activity.class).putExtra("company", "1").putExtra("linkMan", "1").putExtra("id", "1");
		// setup runs create, start and resume, so the form starts loading as the customer detail
		// would start it.
		AddTalks2Activity form = Robolectric.buildActivity(AddTalks2Activity.class, intent).setup().get();
		Screens.waitFor(() -> ((RadioGroup) form.findViewById(R.id.talk_list)).getChildCount() > 0);
		assertEquals("客户跟进", ((TextView) form.findViewById(R.id.titlebar_platform_name)).getText().toString());
		Spinner person = spinner(form.findViewById(R.id.add_group), "请选择");
		// Waits for the spinner to rest on its first entry before choosing, so the pick follows
		// the form's initial load.
		Screens.waitFor(() -> person.getSelectedItemPosition() == 0);
		Screens.select(person, "王建国");
		Screens.waitFor(() -> showsWangsPhone(form));
		// The spinner is looked up afresh because the fields are reloaded for the chosen contact.
		assertEquals("王建国", spinner(form.findViewById(R.id.add_group), "请选择").getSelectedItem().toString());
		// 请选择 again empties the phones; the chosen contact's follow-up saves with its phones
		spinner(form.findViewById(R.id.add_group), "请选择").setSelection(0);
		Screens.waitFor(() -> !showsWangsPhone(form));
		Screens.select(spinner(form.findViewById(R.id.add_group), "请选择"), "王建国");
		Screens.waitFor(() -> showsWangsPhone(form));
		spinner(form.findViewById(R.id.container_sort), "请选择").setSelection(1);
		shadowOf(Looper.getMainLooper()).idle(); // the spinner reports its pick when it lays out
		save(form, R.id.side_save, "保存成功，跟进记录");
	}

	@Test
	public void theOlderFormSavesAListedTemplateAndAddsTemplates() throws Exception {
		Activity main = Screens.login("zhangsan", "zs123456");
		Intent intent = new Intent(main, AddTalksActivity.class).putExtra("company", "2").putExtra("linkMan", "2").putExtra("id", "8");
		AddTalksActivity form = Robolectric.buildActivity(AddTalksActivity.class, intent).setup().get();
		// The older form uses its own ids for templates, tabs and save.
		RadioGroup templates = (RadioGroup) form.findViewById(R.id.radiogroup_customer);
		Screens.waitFor(() -> templates.getChildCount() > 0);
		form.findViewById(R.id.button_lockarea_add).performClick();
		((EditText) form.findViewById(R.id.edit_template)).setText("寄送样品");
		int before = templates.getChildCount();
		form.findViewById(R.id.button_search).performClick();
		Screens.waitFor(() -> templates.getChildCount() == before + 1);
		assertEquals("寄送样品", ((RadioButton) templates.getChildAt(before)).getText().toString());
		((RadioButton) templates.getChildAt(before)).setChecked(true);
		save(form, R.id.button_leaveword_save, "保存成功");
		assertTrue(form.isFinishing());
		// the input tab sends the typed text
		AddTalksActivity again = Robolectric.buildActivity(AddTalksActivity.class, intent).setup().get();
		Screens.waitFor(() -> ((RadioGroup) again.findViewById(R.id.radiogroup_customer)).getChildCount() > 0);
		again.findViewById(R.id.button_lockarea_edit).performClick();
		// On the input tab with nothing typed, saving is refused.
		save(again, R.id.button_leaveword_save, "洽谈内容不能为空");
	}
}
