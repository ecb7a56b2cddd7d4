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
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.widget.EditBaseField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The schedule module (issue 8) through its screens against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/** A tab's screen as the hub's tab intent starts it (no extras); Robolectric does not run embedded activities. */
	private static <T extends Activity> T open(Class<T> cls) {
		opened = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
		return cls.cast(opened.get());
	}

	/** The last screen open() started, to bring it back to the front (onResume reloads). */
	private static ActivityController<? extends Activity> opened;

	private static void back() {
		opened.pause().resume();
	}

	private static DayManagementActivity dayList(String user, String password) throws Exception {
		Screens.tile(Screens.login(user, password), "日程");
		DayManagementActivity day = open(DayManagementActivity.class);
		Screens.waitFor(() -> day.listAdapter != null);
		return day;
	}

	private static String rowText(View row) {
		StringBuilder s = new StringBuilder();
		for (int id : new int[] {R.id.day_tv_title, R.id.day_tv_content, R.id.day_tv_status, R.id.day_tv_time}) {
			s.append(((TextView) row.findViewById(id)).getText()).append('|');
		}
		return s.toString();
	}

	/** The texts of the page's rows that contain the text. */
	private static String listed(DayManagementActivity day, String text) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < day.listAdapter.getCount(); i++) {
			if (rowText(row(day, i)).contains(text)) {
				s.append(rowText(row(day, i)));
			}
		}
		return s.toString();
	}

	private static View row(DayManagementActivity day, int i) {
		return day.listAdapter.getView(i, null, day.listView);
	}

	@Test
	public void hubFromTheTileSwitchesItsTabs() throws Exception {
		AppConstants.scheduleWhere = "IsRemind=1";
		TabActivity hub = (TabActivity) Screens.tile(Screens.login("zhangsan", "zs123456"), "日程");
		assertEquals("", AppConstants.scheduleWhere);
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
		assertTrue(rowText(row(day, 0)), rowText(row(day, 0)).startsWith("2026-12-22 12:00—— 14:30|年度计划沟通：中联物流"));
		day.findViewById(R.id.buttonInputPage3).performClick();
		Screens.waitFor(() -> day.listAdapter.getCount() == 2);
		assertEquals("2", day.etPageIndex.getText().toString());

		day.btnSearch.performClick();
		View panel = day.findViewById(R.id.layoutTopMenu);
		((EditText) panel.findViewById(2131361880)).setText("拜访");
		Spinner status = (Spinner) panel.findViewById(2131362010);
		status.setSelection(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		panel.findViewById(2131361836).performClick();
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
		Robolectric.buildActivity(ScheduleMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ScheduleMainActivity.class).putExtra("remind", "1")).setup();
		DayManagementActivity day = open(DayManagementActivity.class);
		Screens.waitFor(() -> day.listAdapter != null);
		assertEquals(3, day.listAdapter.getCount());
		assertTrue(rowText(row(day, 0)).contains("客户培训：天宇医疗"));
	}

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
		assertEquals(today + " 09:00", add.fieldGroups.get(0).getFieldByKey("date1").getValue());

		// the person field opens the picker on the form's person tree
		add.fieldGroups.get(0).getFieldByKey("person").getView().performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		PersonSelectActivity picker = Robolectric.buildActivity(PersonSelectActivity.class, pick).setup().get();
		ListView tree = (ListView) picker.findViewById(R.id.personList);
		assertEquals(3, tree.getAdapter().getCount());
		shadowOf(tree).performItemClick(1); // 销售部: ticks it and opens its people
		assertEquals(6, tree.getAdapter().getCount());
		shadowOf(tree).performItemClick(2); // 张三
		shadowOf(tree).performItemClick(3); // 李四
		assertTrue(AppConstants.ZXRSAVE_MAP.get("销售部"));
		picker.findViewById(R.id.save).performClick();
		assertTrue(picker.isFinishing());
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("2,3", add.fieldGroups.get(0).getFieldByKey("person").getValue());
		assertEquals("张三,李四", ((Button) add.fieldGroups.get(0).getFieldByKey("person").getView()).getText().toString());

		add.findViewById(R.id.schedule_timed_add_save).performClick();
		Screens.waitFor(add::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		back();
		Screens.waitFor(() -> listed(day, "海纳电器").contains("执行人：张三,李四"));
	}

	@Test
	public void dayAddRefusesAnEndBeforeTheStartAndEmptyFields() throws Exception {
		DayManagementActivity day = dayList("zhangsan", "zs123456");
		day.findViewById(R.id.btnAdd).performClick();
		DayAddActivity add = (DayAddActivity) Screens.next(day);
		Screens.waitFor(() -> add.fieldGroups != null);
		text(add.fieldGroups.get(0).getFieldByKey("date2"), "2026-12-16 08:59");
		text(add.fieldGroups.get(0).getFieldByKey("date1"), "2026-12-16 09:00");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		assertEquals("开始时间需小于结束时间", ShadowToast.getTextOfLatestToast());
		text(add.fieldGroups.get(0).getFieldByKey("date2"), "2026-12-16 09:00");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		assertEquals("开始时间需小于结束时间", ShadowToast.getTextOfLatestToast());
		text(add.fieldGroups.get(0).getFieldByKey("date2"), "2026-12-16 09:01");
		add.findViewById(R.id.schedule_timed_add_save).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("1."));
		assertFalse(add.isFinishing());
	}
}
