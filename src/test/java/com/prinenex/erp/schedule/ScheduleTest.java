/*
 * Exercises the schedule module screen by screen under Robolectric: a login and the schedule tile,
 * then the day, week and month lists with paging and search, their add, summary and review forms,
 * the person pickers, the detail screens and the refusals for a user lacking rights. Robolectric
 * does not run activities embedded in the tab hub, so each tab screen is built directly by open(),
 * whose controller is kept in a static field so that back() can later pause and resume that screen
 * and make it reload. Pickers are driven the same way: the started intent is captured, the picker
 * is built from it, and its result intent is delivered back with receiveResult. Saved data is
 * checked by rebuilding a detail or form from its original intent and waiting for the new text.
 * Static AppConstants fields carry state between screens, so tests set or read them directly.
 */
package com.prinenex.erp.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.Screens;
import com.prinenex.erp.global.bean.client.AddSavePersonRequest;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.SaveRProcessRequest;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.widget.EditBaseField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowToast;

/** The schedule module through its screens against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * The shared rule wraps every test in the class; several tests select spinner items and read
	 * their selections back.
	 */
	@Rule
	public final TestRule spinners = Screens.realSpinners();

	/** A tab's screen as the hub's tab intent starts it (no extras); Robolectric does not run embedded activities. */
	private static <T extends Activity> T open(Class<T> cls) {
		// Each call replaces the stored controller, so back() always acts on the screen opened
		// last, not on any earlier one.
		opened = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
		return cls.cast(opened.get());
	}

	/** The last screen open() started, to bring it back to the front (onResume reloads). */
	private static ActivityController<? extends Activity> opened;

	private static void back() {
		// Pausing before resuming keeps the lifecycle order valid, and the resume is what lets a
		// list show an item saved on a screen that has just finished.
		opened.pause().resume();
	}

	private static DayManagementActivity dayList(String user, String password) throws Exception {
		// The tile opens the hub, which also resets the schedule filter (see the hub test); the
		// day list itself is then built on its own.
		Screens.tile(Screens.login(user, password), "日程");
		DayManagementActivity day = open(DayManagementActivity.class);
		Screens.waitFor(() -> day.listAdapter != null);
		return day;
	}

	private static String rowText(View row) {
		StringBuilder s = new StringBuilder();
		// Reads the four row fields in a fixed order and ends each with '|', so a row with texts
		// A, B, C and D becomes "A|B|C|D|" and assertions can match on field boundaries.
		for (int id : new int[] {R.id.day_tv_title, R.id.day_tv_content, R.id.day_tv_status, R.id.day_tv_time}) {
			s.append(((TextView) row.findViewById(id)).getText()).append('|');
		}
		return s.toString();
	}

	/** The texts of the page's rows that contain the text. */
	private static String listed(DayManagementActivity day, String text) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < day.listAdapter.getCount(); i++) {
			// The row is inflated twice, once to test and once to append; matching rows are joined
			// with nothing between them, and no match gives an empty string.
			if (rowText(row(day, i)).contains(text)) {
				s.append(rowText(row(day, i)));
			}
		}
		return s.toString();
	}

	private static View row(DayManagementActivity day, int i) {
		// A null convert view makes the adapter build a fresh, unrecycled row each time.
		return day.listAdapter.getView(i, null, day.listView);
	}

	@Test
	public void hubFromTheTileSwitchesItsTabs() throws Exception {
		// A leftover reminder filter is planted first so the test can show that entering from the
		// tile clears it.
		AppConstants.scheduleWhere = "IsRemind=1";
		TabActivity hub = (TabActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "日程");
		assertEquals("", AppConstants.scheduleWhere);
		// The hub opens on the day tab, and checking each radio button switches the tab host to
		// the matching tab.
		assertEquals("day_tab", hub.getTabHost().getCurrentTabTag());
		((RadioButton) hub.findViewById(R.id.week_radio)).setChecked(true);
		assertEquals("week_tab", hub.getTabHost().getCurrentTabTag());
		((RadioButton) hub.findViewById(R.id.month_radio)).setChecked(true);
		assertEquals("month_tab", hub.getTabHost().getCurrentTabTag());
	}

	@Test
	public void dayListPagesAndSearches() throws Exception {
		DayManagementActivity day = dayList("zhangsan", "zs123456");
		assertEquals(20, day.listAdapter.getCount());
		assertEquals("/2", day.tvPageCount.getText().toString());
		assertTrue(listed(day, "年度计划沟通").startsWith("2026-12-22 12:00—— 14:30|年度计划沟通：中联物流"));
		day.findViewById(R.id.buttonInputPage3).performClick();
		// The page change loads asynchronously; the page box showing 2 is the sign that the second
		// page has arrived.
		Screens.waitFor(() -> "2".equals(day.etPageIndex.getText().toString()));
		assertTrue(listed(day, "拜访华信科技").startsWith("2026-12-01 09:00—— 11:30|"));
		// the page box opens a popup that jumps to the typed page
		day.etPageIndex.performClick();
		View pager = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) pager.findViewById(R.id.pageToNum_et)).setText("1");
		pager.findViewById(R.id.pageToNum_btn).performClick();
		// Both the row count and the page box are checked, so the wait ends only once page 1 is
		// fully back.
		Screens.waitFor(() -> day.listAdapter.getCount() == 20 && "1".equals(day.etPageIndex.getText().toString()));

		day.btnSearch.performClick();
		View panel = day.findViewById(R.id.layoutTopMenu);
		((EditText) panel.findViewById(2131361880)).setText("拜访");
		Spinner status = (Spinner) panel.findViewById(2131362010);
		// Idling the main looper after the selection lets the spinner's selection listener run
		// before the search is submitted.
		status.setSelection(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		panel.findViewById(2131361836).performClick();
		// Only two schedules match both the keyword and the chosen status, and the loop checks
		// each of them.
		Screens.waitFor(() -> day.listAdapter.getCount() == 2);
		for (int i = 0; i < 2; i++) {
			assertTrue(rowText(row(day, i)).contains("拜访"));
			assertTrue(rowText(row(day, i)).contains("待完成"));
		}
	}

	@Test
	public void reminderEntryListsTheRemindedSchedules() throws Exception {
		Screens.login("zhangsan", "zs123456");
		// as RemindItemClickListener starts the hub for a reminder of type 1
		AppConstants.scheduleWhere = "IsRemind=1";
		// Unlike the tile entry, a start carrying the remind extra keeps the filter set
		// beforehand, so the day list opened next shows only the 3 reminded schedules.
		Robolectric.buildActivity(ScheduleMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ScheduleMainActivity.class).putExtra("remind", "1")).setup();
		DayManagementActivity day = open(DayManagementActivity.class);
		Screens.waitFor(() -> day.listAdapter != null);
		assertEquals(3, day.listAdapter.getCount());
		assertTrue(rowText(row(day, 0)).contains("客户培训：天宇医疗"));
	}

	/**
	 * Field views differ by kind, edit boxes and buttons among them; both extend TextView, so one
	 * cast covers them.
	 */
	private static void text(EditBaseField field, String text) {
		((TextView) field.getView()).setText(text);
	}

	@Test
	public void dayAddPicksPersonsAndSavesIntoTheList() throws Exception {
		DayManagementActivity day = dayList("zhangsan", "zs123456");
		day.findViewById(R.id.btnAdd).performClick();
		DayAddActivity add = (DayAddActivity) Screens.next(day);
		Screens.waitFor(() -> add.fieldGroups != null);
		text(add.fieldGroups.get(0).getFieldByKey("title"), "拜访新客户：海纳电器");
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		// The form's default start is today's date at 09:00.
		assertEquals(today + " 09:00", add.fieldGroups.get(0).getFieldByKey("date1").getValue());

		// the person field opens the picker on the form's person tree
		add.fieldGroups.get(0).getFieldByKey("person").getView().performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		PersonSelectActivity picker = Robolectric.buildActivity(PersonSelectActivity.class, pick).setup().get();
		ListView tree = (ListView) picker.findViewById(R.id.personList);
		// The tree starts with three top rows; tapping the department both ticks it and inserts
		// its three people below it, giving six rows.
		assertEquals(3, tree.getAdapter().getCount());
		shadowOf(tree).performItemClick(1); // 销售部: ticks it and opens its people
		assertEquals(6, tree.getAdapter().getCount());
		shadowOf(tree).performItemClick(2); // 张三
		shadowOf(tree).performItemClick(3); // 李四
		// Ticking the department records it in the static selection map, keyed by its name.
		assertTrue(AppConstants.ZXRSAVE_MAP.get("销售部"));
		picker.findViewById(R.id.save).performClick();
		assertTrue(picker.isFinishing());
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// The field's value joins the picked ids with commas, and its button shows the names in
		// the same order.
		assertEquals("2,3", add.fieldGroups.get(0).getFieldByKey("person").getValue());
		assertEquals("张三,李四", ((Button) add.fieldGroups.get(0).getFieldByKey("person").getView()).getText().toString());

		add.findViewById(R.id.schedule_timed_add_save).performClick();
		// Saving runs asynchronously, so the screen finishing is the signal that the save
		// succeeded.
		Screens.waitFor(add::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		back();
		// back() resumes the day list, whose reload must show the new schedule with both picked
		// people named as executors.
		Screens.waitFor(() -> listed(day, "海纳电器").contains("执行人：张三,李四"));
	}

	@Test
	public void dayAddRefusesAnEndBeforeTheStartAndEmptyFields() throws Exception {
		DayManagementActivity day = dayList("zhangsan", "zs123456");
		day.findViewById(R.id.btnAdd).performClick();
		DayAddActivity add = (DayAddActivity) Screens.next(day);
		Screens.waitFor(() -> add.fieldGroups != null);
		text(add.fieldGroups.get(0).getFieldByKey("date1"), "");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		// An empty start date fails the required-field check, which reports a numbered message
		// starting with "1.".
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("1."));
		text(add.fieldGroups.get(0).getFieldByKey("date2"), "2026-12-16 08:59");
		text(add.fieldGroups.get(0).getFieldByKey("date1"), "2026-12-16 09:00");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		// An end one minute before the start is refused.
		assertEquals("开始时间需小于结束时间", ShadowToast.getTextOfLatestToast());
		text(add.fieldGroups.get(0).getFieldByKey("date2"), "2026-12-16 09:00");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		// An end equal to the start is refused as well, so the check requires the end to be
		// strictly later.
		assertEquals("开始时间需小于结束时间", ShadowToast.getTextOfLatestToast());
		text(add.fieldGroups.get(0).getFieldByKey("date2"), "2026-12-16 09:01");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		// With the end a minute later the time check passes, but other required fields are still
		// empty, so the numbered message returns and the form stays open.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("1."));
		assertFalse(add.isFinishing());
	}


	/** Taps the row of the popup list (ListPopUpWindow) that the screen opened last. */
	private static void pickFromPopup(int position) {
		// The most recent popup's content view holds the list, so this must be called right after
		// the tap that opens the popup.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView list = (ListView) menu.findViewById(R.id.list_select);
		shadowOf(list).performItemClick(position);
	}

	/** The day list's row with the text, tapped: its detail. */
	private static DayManagerDetailActivity dayDetail(DayManagementActivity day, String text) throws Exception {
		for (int i = 0; i < day.listAdapter.getCount(); i++) {
			if (rowText(row(day, i)).contains(text)) {
				// Only the first row that contains the text is tapped; the detail is returned once
				// its result has loaded and its layout has children.
				row(day, i).performClick();
				DayManagerDetailActivity detail = (DayManagerDetailActivity) Screens.next(day);
				Screens.waitFor(() -> detail.detailResult != null && detail.layoutDetail.getChildCount() > 0);
				return detail;
			}
		}
		// Only the loaded page is searched, so a schedule on another page also ends here.
		throw new AssertionError("no row " + text);
	}

	@Test
	public void dayDetailShowsTheScheduleWithPhoneIcons() throws Exception {
		DayManagerDetailActivity detail = dayDetail(dayList("zhangsan", "zs123456"), "客户培训：天宇医疗");
		String shown = Screens.texts(detail.layoutDetail);
		assertTrue(shown, shown.contains("客户培训：天宇医疗|") && shown.contains("2026-12-10 12:00|") && shown.contains("张三,李四|")
				&& shown.contains("已电话确认，客户同意下周面谈。|"));
		int sms = 0, calls = 0;
		// Only touchable views are scanned, so an icon is counted only if it can be tapped.
		for (View v : detail.layoutDetail.getTouchables()) {
			calls += v.getId() == R.id.imageViewCall1 ? 1 : 0;
			sms += v.getId() == R.id.imageViewMessage1 ? 1 : 0;
		}
		assertEquals(2, calls); // 手机 and 电话
		assertEquals(1, sms); // 手机 only
	}

	@Test
	public void aReviewSavedFromTheDayDetailAppearsOnIt() throws Exception {
		DayManagementActivity day = dayList("zhangsan", "zs123456");
		ActivityController<? extends Activity> list = opened;
		DayManagerDetailActivity detail = dayDetail(day, "技术交流：博远软件");
		detail.findViewById(R.id.btnEdit).performClick();
		pickFromPopup(1); // 同事点评
		DayReviewActivity review = (DayReviewActivity) Screens.next(detail);
		Screens.waitFor(() -> review.groups != null);
		// The review form carries a semicolon-separated key=value string built from the schedule
		// it reviews, and the test compares it whole.
		assertEquals("date1=2026-12-07;cateid=2;lcb=2;H=17", review.dialogTitle);
		text(review.groups.get(0).getFieldByKey("intro"), "交流准备充分。");
		review.findViewById(R.id.savebu).performClick();
		Screens.waitFor(review::isFinishing);
		// A fresh detail built from the same intent forces a new load, so the saved review must
		// come from that load rather than from the old screen's state.
		ActivityController<DayManagerDetailActivity> again = Robolectric.buildActivity(DayManagerDetailActivity.class, detail.getIntent()).setup();
		Screens.waitFor(() -> Screens.texts(again.get().layoutDetail).contains("交流准备充分。|"));
		assertTrue(Screens.texts(again.get().layoutDetail).contains("张三|"));
	}

	/** The detail's talk progress screen, loaded. */
	private static DayAddProgressActivity progress(DayManagerDetailActivity detail) throws Exception {
		detail.findViewById(R.id.btnProgress).performClick();
		DayAddProgressActivity progress = (DayAddProgressActivity) Screens.next(detail);
		Screens.waitFor(() -> progress.detailResult != null);
		return progress;
	}

	@Test
	public void talkProgressSavesItsTextOnTheSchedule() throws Exception {
		DayManagerDetailActivity detail = dayDetail(dayList("zhangsan", "zs123456"), "季度对账：恒通建材");
		DayAddProgressActivity progress = progress(detail);
		// no text yet: the template list, one radio per stored talk template
		assertEquals(View.GONE, progress.contentEdit.getVisibility());
		assertTrue(progress.templateGroup.getChildCount() >= 4);
		progress.findViewById(R.id.activity_add_edit_tab).performClick();
		assertEquals(View.VISIBLE, progress.contentEdit.getVisibility());
		// new char[500] holds 500 NUL characters, and replacing each one gives 500 copies of a
		// single character; reaching that length shows the limit toast.
		progress.contentEdit.setText(new String(new char[500]).replace('\0', '长'));
		assertEquals("最多只能输入500个字符！", ShadowToast.getTextOfLatestToast());
		progress.contentEdit.setText("客户确认对账单，月底付款。");
		progress.findViewById(R.id.activity_left_save_button).performClick();
		Screens.waitFor(progress::isFinishing);
		ActivityController<DayManagerDetailActivity> again = Robolectric.buildActivity(DayManagerDetailActivity.class, detail.getIntent()).setup();
		Screens.waitFor(() -> Screens.texts(again.get().layoutDetail).contains("客户确认对账单，月底付款。|"));
		// with saved text the screen opens on it, and the template tab still lists the templates
		DayAddProgressActivity reopened = Robolectric.buildActivity(DayAddProgressActivity.class, progress.getIntent()).setup().get();
		Screens.waitFor(() -> reopened.contentEdit.getText().toString().equals("客户确认对账单，月底付款。"));
		reopened.findViewById(R.id.activity_add_template_tab).performClick();
		Screens.waitFor(() -> reopened.templateGroup.getChildCount() >= 4);
		// Switching to the template tab hides the content box again.
		assertEquals(View.GONE, reopened.contentEdit.getVisibility());
	}

	@Test
	public void aPersonsSaveAfterATalkSaveSendsItsOwnRequest() throws Exception {
		DayManagerDetailActivity detail = dayDetail(dayList("zhangsan", "zs123456"), "技术交流：博远软件");
		DayAddProgressActivity progress = progress(detail);
		// The schedule id comes from the progress screen's intent and the session from the
		// logged-in state, so both requests address the same schedule.
		String id = progress.getIntent().getStringExtra("rcid"), session = progress.appContext.getLoginResult().getSession();
		SaveJsonData talk = new SaveJsonData(), persons = new SaveJsonData();
		talk.setSaveFields(java.util.Arrays.asList(new SaveField("intro2", "电话沟通"), new SaveField("ID", id)));
		persons.setSaveFields(java.util.Arrays.asList(new SaveField("intro2", "上门拜访"), new SaveField("ID", id)));
		SaveRProcessRequest first = new SaveRProcessRequest();
		first.setSession(session);
		first.setTag("2");
		first.setJsonData(talk);
		// The manager methods are called directly and return synchronously, and each save reports
		// a result of 1 here.
		assertEquals(1, progress.personManager.saveTalk2(first).getResult());
		AddSavePersonRequest second = new AddSavePersonRequest();
		second.setSession(session);
		second.setTag("2");
		second.setJsonData(persons);
		// Both requests set intro2 on the same id; the reloaded detail showing the second text
		// shows that the later save, sent through its own request, is the one kept.
		assertEquals(1, progress.personManager.saveAddPersons(second, progress).getResult());
		ActivityController<DayManagerDetailActivity> again = Robolectric.buildActivity(DayManagerDetailActivity.class, detail.getIntent()).setup();
		Screens.waitFor(() -> Screens.texts(again.get().layoutDetail).contains("上门拜访|"));
	}

	@Test
	public void daySummarySavedFromTheDetailAppearsOnIt() throws Exception {
		DayManagerDetailActivity detail = dayDetail(dayList("zhangsan", "zs123456"), "展会筹备");
		detail.findViewById(R.id.btnSummary).performClick();
		DayAddSummaryActivity summary = (DayAddSummaryActivity) Screens.next(detail);
		Screens.waitFor(() -> summary.fieldGroups != null);
		text(summary.fieldGroups.get(0).getFieldByKey("intro"), "展位已确认，物料齐备。");
		summary.findViewById(R.id.new_schedule_save).performClick();
		Screens.waitFor(summary::isFinishing);
		ActivityController<DayManagerDetailActivity> again = Robolectric.buildActivity(DayManagerDetailActivity.class, detail.getIntent()).setup();
		Screens.waitFor(() -> Screens.texts(again.get().layoutDetail).contains("展位已确认，物料齐备。|"));
	}

	/** Lets frames pass, so the screen lays out (spinners report their selections then). */
	private static void draw() {
		// Advancing the main looper's clock by 200 ms runs the queued layout and frame callbacks.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
	}

	/** The texts of the list's rows, one line each. */
	private static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is inflated fresh, and its texts form one line ending with a newline.
			s.append(Screens.texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return s.toString();
	}

	/** Taps the list's first row that shows the text and returns the screen it starts. */
	private static Activity tapRow(Activity screen, ListView list, String text) throws Exception {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.texts(row).contains(text)) {
				row.performClick();
				// Only the first matching row is tapped, and the screen that tap started is
				// returned.
				return Screens.next(screen);
			}
		}
		// The failure message lists all rows so it shows what the page held.
		throw new AssertionError("no row " + text + " in\n" + rows(list));
	}

	@Test
	public void weekListSearchesAndAPlanAddedForAPickedWeekShowsInIt() throws Exception {
		Screens.tile(Screens.login("zhangsan", "zs123456"), "日程");
		WeekManagementActivity week = open(WeekManagementActivity.class);
		Screens.waitFor(() -> week.adapter != null);
		assertEquals(12, week.adapter.getCount());
		assertTrue(rows(week.listView), rows(week.listView).startsWith("2026-12-07——2026-12-13|"));
		week.findViewById(R.id.button_addSchedule).performClick();
		WeekPlanAddActivity add = (WeekPlanAddActivity) Screens.next(week);
		Screens.waitFor(() -> add.fieldGroups != null);
		// with(MONDAY) gives the Monday of the current ISO week, which lies earlier on every other
		// day; on a Sunday, for example, it goes back six days.
		java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
		assertEquals("date1=" + monday + ";cateid=2;lcb=0;H=1", add.dialogTitle);
		// Position 4 of the week spinner is the current week.
		assertEquals(4, ((Spinner) add.fieldGroups.get(0).getFieldByKey("date1").getView()).getSelectedItemPosition());
		draw(); // the form is laid out and its spinner reports its selection
		Screens.waitFor(() -> add.fieldGroups.get(0).getFieldByKey("date1").getView().isAttachedToWindow());
		((Spinner) add.fieldGroups.get(0).getFieldByKey("date1").getView()).setSelection(5);
		draw();
		Screens.waitFor(() -> add.dialogTitle.startsWith("date1=" + monday.plusWeeks(1) + ";"));
		assertEquals("date1=" + monday.plusWeeks(1) + ";cateid=2;lcb=0;H=1", add.dialogTitle);
		// After the change the form reloads for the new week, and its spinner again centres the
		// chosen week at position 4, now holding next Monday's date.
		Screens.waitFor(() -> ((Spinner) add.fieldGroups.get(0).getFieldByKey("date1").getView()).getSelectedItemPosition() == 4
				&& add.fieldGroups.get(0).getFieldByKey("date1").getValue().equals(monday.plusWeeks(1).toString()));
		text(add.fieldGroups.get(0).getFieldByKey("intro"), "下周：走访三家新客户。");
		add.findViewById(R.id.buttonSave).performClick();
		Screens.waitFor(add::isFinishing);
		back();
		Screens.waitFor(() -> rows(week.listView).contains("下周：走访三家新客户。"));
		// The new row shows the week as that Monday through Monday plus six days, then the user's
		// name, the plan text and the not-summarised status.
		assertTrue(rows(week.listView).contains(monday.plusWeeks(1) + "——" + monday.plusWeeks(1).plusDays(6) + "|张三|下周：走访三家新客户。|未总结|"));

		week.searchButton.performClick();
		View panel = week.findViewById(R.id.filterpanel);
		((EditText) panel.findViewById(2131361880)).setText("第2周");
		panel.findViewById(2131361836).performClick();
		// Searching that keyword leaves three plans.
		Screens.waitFor(() -> week.adapter.getCount() == 3);
		assertTrue(rows(week.listView).contains("张三第2周计划"));
	}

	@Test
	public void weekSummaryAndReviewShowOnTheWeekDetail() throws Exception {
		Screens.tile(Screens.login("zhangsan", "zs123456"), "日程");
		WeekManagementActivity week = open(WeekManagementActivity.class);
		Screens.waitFor(() -> week.adapter != null);
		WeekManagerDetailActivity detail = (WeekManagerDetailActivity) tapRow(week, week.listView, "赵六第3周计划");
		Screens.waitFor(() -> detail.detailResult != null && detail.detailContainer.getChildCount() > 0);
		assertTrue(Screens.texts(detail.detailContainer), Screens.texts(detail.detailContainer).contains("2026-11-30|"));

		detail.findViewById(R.id.button_summary).performClick();
		WeekSummaryAddActivity summary = (WeekSummaryAddActivity) Screens.next(detail);
		Screens.waitFor(() -> summary.fieldGroups != null);
		text(summary.fieldGroups.get(0).getFieldByKey("intro"), "本周拜访五家客户。");
		summary.findViewById(R.id.btn_save).performClick();
		Screens.waitFor(summary::isFinishing);

		detail.findViewById(R.id.button_point_praise).performClick();
		pickFromPopup(0); // 上级点评
		WeekReviewActivity review = (WeekReviewActivity) Screens.next(detail);
		Screens.waitFor(() -> review.fieldGroups != null);
		assertEquals("date1=2026-11-30;cateid=5;lcb=1;H=12", review.dialogTitle);
		text(review.fieldGroups.get(0).getFieldByKey("intro"), "节奏很好。");
		review.findViewById(R.id.buttonSave).performClick();
		Screens.waitFor(review::isFinishing);

		// Rebuilt from the same intent, so both the summary and the review must come from a fresh
		// load.
		ActivityController<WeekManagerDetailActivity> again = Robolectric.buildActivity(WeekManagerDetailActivity.class, detail.getIntent()).setup();
		Screens.waitFor(() -> Screens.texts(again.get().detailContainer).contains("节奏很好。|"));
		assertTrue(Screens.texts(again.get().detailContainer).contains("本周拜访五家客户。|"));
	}

	@Test
	public void monthListSearchesAndASavedPlanShowsInIt() throws Exception {
		Screens.tile(Screens.login("zhangsan", "zs123456"), "日程");
		MonthManagementActivity month = open(MonthManagementActivity.class);
		Screens.waitFor(() -> month.listAdapter != null);
		assertEquals(9, month.listAdapter.getCount());
		assertTrue(rows(month.listView), rows(month.listView).startsWith("2026-12-01--2026-12-31|"));
		month.findViewById(R.id.lay_add_plan_v).performClick();
		MonthPlanAddActivity add = (MonthPlanAddActivity) Screens.next(month);
		Screens.waitFor(() -> add.fieldGroups != null);
		// The form's default date is the first of the current month.
		String first = java.time.LocalDate.now().withDayOfMonth(1).toString();
		assertEquals("date1=" + first + ";cateid=2;lcb=0;H=3", add.dialogTitle);
		assertEquals(first, add.fieldGroups.get(0).getFieldByKey("date1").getValue());
		text(add.fieldGroups.get(0).getFieldByKey("intro"), "本月：回款五十万。");
		// 抄送 opens the person tree and takes the picked person
		add.fieldGroups.get(0).getFieldByKey("share").getView().performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		// The share picker is started with an srId extra of 2.
		assertEquals("2", pick.getStringExtra("srId"));
		com.prinenex.erp.AreaSelectActivity tree = Robolectric.buildActivity(com.prinenex.erp.AreaSelectActivity.class, pick).setup().get();
		ListView persons = (ListView) tree.findViewById(R.id.list_areas);
		Screens.waitFor(() -> persons.getAdapter() != null && persons.getAdapter().getCount() == 3);
		persons.performItemClick(null, 1, 1); // 销售部
		Screens.waitFor(() -> persons.getAdapter().getCount() == 6);
		persons.performItemClick(null, 3, 3); // 李四
		// Tapping a person row sets the tree's result intent, which is then delivered to the form
		// by hand.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
		assertEquals("李四", ((TextView) add.fieldGroups.get(0).getFieldByKey("share").getView()).getText().toString());
		add.findViewById(R.id.save_btn).performClick();
		Screens.waitFor(add::isFinishing);
		// Rebuilt from the add screen's intent, the form loads the saved plan back: the share
		// field holds the picked person's id and shows the name.
		MonthPlanAddActivity saved = Robolectric.buildActivity(MonthPlanAddActivity.class, add.getIntent()).setup().get();
		Screens.waitFor(() -> saved.fieldGroups != null);
		assertEquals("3", saved.fieldGroups.get(0).getFieldByKey("share").getValue());
		assertEquals("李四", ((TextView) saved.fieldGroups.get(0).getFieldByKey("share").getView()).getText().toString());
		back();
		Screens.waitFor(() -> rows(month.listView).contains("本月：回款五十万。"));

		month.searchButton.performClick();
		View panel = month.findViewById(R.id.layout_search_menu);
		((EditText) panel.findViewById(2131361880)).setText("10月");
		panel.findViewById(2131361836).performClick();
		Screens.waitFor(() -> month.listAdapter.getCount() == 3);
		assertTrue(rows(month.listView).contains("李四10月计划"));
	}

	@Test
	public void monthSummaryAndReviewShowOnTheMonthDetail() throws Exception {
		Screens.tile(Screens.login("zhangsan", "zs123456"), "日程");
		MonthManagementActivity month = open(MonthManagementActivity.class);
		Screens.waitFor(() -> month.listAdapter != null);
		MonthManagerDetailActivity detail = (MonthManagerDetailActivity) tapRow(month, month.listView, "李四11月计划");
		Screens.waitFor(() -> detail.detailResult != null && detail.container.getChildCount() > 0);
		assertTrue(Screens.texts(detail.container), Screens.texts(detail.container).contains("本月回款达成率九成。|"));

		detail.findViewById(R.id.comm_footer_create).performClick();
		MonthSummaryAddActivity summary = (MonthSummaryAddActivity) Screens.next(detail);
		Screens.waitFor(() -> summary.fieldGroups != null);
		assertEquals("月总结添加", ((TextView) summary.findViewById(R.id.titleText)).getText().toString());
		text(summary.fieldGroups.get(0).getFieldByKey("intro"), "新增客户八家。");
		summary.findViewById(R.id.adsave).performClick();
		Screens.waitFor(summary::isFinishing);

		detail.findViewById(R.id.comm_footer_solution).performClick();
		pickFromPopup(1); // 同事点评
		MonthReviewActivity review = (MonthReviewActivity) Screens.next(detail);
		Screens.waitFor(() -> review.fieldGroups != null);
		assertEquals("date1=2026-11-01;cateid=3;lcb=2;H=13", review.dialogTitle);
		text(review.fieldGroups.get(0).getFieldByKey("intro"), "回款节奏稳定。");
		review.findViewById(R.id.save_btn).performClick();
		Screens.waitFor(review::isFinishing);

		ActivityController<MonthManagerDetailActivity> again = Robolectric.buildActivity(MonthManagerDetailActivity.class, detail.getIntent()).setup();
		Screens.waitFor(() -> Screens.texts(again.get().container).contains("回款节奏稳定。|"));
		assertTrue(Screens.texts(again.get().container).contains("新增客户八家。|"));
	}

	@Test
	public void screensNothingStartsOpenAndTheSecondDayReviewSaves() throws Exception {
		Screens.login("zhangsan", "zs123456");
		// The hub and the month add screen are opened only to check that each starts without
		// finishing.
		assertTrue(open(MainScheduleActivity.class).getTabHost() != null);
		assertFalse(open(MonthAddActivity.class).isFinishing());

		// started with the extras its twin DayReviewActivity gets from the day detail
		MonthPlanAdd2Activity review = Robolectric.buildActivity(MonthPlanAdd2Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), MonthPlanAdd2Activity.class).putExtra("catid", "2")
						.putExtra("date", "2026-12-07 10:00").putExtra("lcb", "1")).setup().get();
		Screens.waitFor(() -> review.fieldGroups != null);
		// The title string reflects the extras: the date keeps only its day part, catid appears as
		// cateid, and lcb is passed through.
		assertEquals("date1=2026-12-07;cateid=2;lcb=1;H=17", review.dialogTitle);
		text(review.fieldGroups.get(0).getFieldByKey("intro"), "资料准备完整。");
		review.findViewById(R.id.sm_add_save).performClick();
		Screens.waitFor(review::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	/** Lets TabActivity run its own code (its default TabHost layout) instead of Robolectric's empty TabHost. */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Test
	@Config(shadows = RealTabActivity.class)
	public void myTabActivityOpensOnTheWeekTab() throws Exception {
		MyTabActivity tabs = Robolectric.buildActivity(MyTabActivity.class).setup().get();
		// Started with no extras, this tab screen opens on the tag tab2.
		assertEquals("tab2", tabs.getTabHost().getCurrentTabTag());
	}

	/** The text of the message dialog the screen shows, closed with its OK button. */
	private static String message() {
		// The latest dialog's message is read, then its OK button is tapped so the dialog closes
		// before the next action.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		String text = ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
		dialog.findViewById(R.id.dialog_ok).performClick();
		return text;
	}

	@Test
	public void aUserWithoutTheAddRightMayNotReviewOrSum() throws Exception {
		DayManagerDetailActivity detail = dayDetail(dayList("wangwu", "ww123456"), "客户培训：天宇医疗");
		detail.findViewById(R.id.btnEdit).performClick();
		// Both the review and the summary buttons answer with a message dialog instead of starting
		// a screen, which the null check below confirms.
		assertEquals("无权进行点评操作", message());
		detail.findViewById(R.id.btnSummary).performClick();
		assertEquals("您没有权限", message());
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		// the server's refusal of a new schedule is what the add screen shows
		DayAddActivity add = Robolectric.buildActivity(DayAddActivity.class).setup().get();
		Screens.waitFor(() -> add.fieldGroups != null);
		text(add.fieldGroups.get(0).getFieldByKey("title"), "拜访新客户");
		// The person value is set directly, skipping the picker, so the form's own checks pass and
		// the refusal comes back from the save request.
		add.fieldGroups.get(0).getFieldByKey("person").setValue("4");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		// String.valueOf turns a toast that has not appeared yet into "null", so the wait polls
		// without a null pointer until the refusal toast appears.
		Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您没有添加日程的权限"));
	}
}
