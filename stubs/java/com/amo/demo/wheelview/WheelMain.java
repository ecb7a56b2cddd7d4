// Stands in for the wheel-picker library com.amo.demo.wheelview (bundled with the app under
// obfuscated names); written from the app's calls. Date-time picker: year, month, day, hour and
// minute wheels put at the top of the given view, shown in the given popup.
package com.amo.demo.wheelview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;

public class WheelMain {

	private final PopupWindow popupWindow;
	private final View view;
	private final WheelView[] wheels = new WheelView[5];
	private final int[] starts = { 0, 1, 1, 0, 0 };

	public WheelMain(PopupWindow popupWindow, View view) {
		this.popupWindow = popupWindow;
		this.view = view;
	}

	/** max: {year, month, day, hour, minute, second}; the wheels start at max */
	public void initDateTimePicker(View anchor, Context context, int[] max) {
		Calendar now = Calendar.getInstance();
		int[] init = { max[0] > 0 ? max[0] : now.get(Calendar.YEAR), max[1] > 0 ? max[1] : now.get(Calendar.MONTH) + 1,
				max[2] > 0 ? max[2] : now.get(Calendar.DAY_OF_MONTH), max[3], max[4] };
		starts[0] = init[0] - 10;
		int[] counts = { 11, 12, 31, 24, 60 };
		LinearLayout row = new LinearLayout(context);
		for (int w = 0; w < wheels.length; w++) {
			String[] items = new String[counts[w]];
			for (int i = 0; i < items.length; i++) {
				items[i] = String.valueOf(starts[w] + i);
			}
			wheels[w] = new WheelView(context);
			wheels[w].a(new a(items, items.length));
			wheels[w].a(w > 0);
			wheels[w].a(init[w] - starts[w]);
			row.addView(wheels[w], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		if (view instanceof ViewGroup) {
			((ViewGroup) view).addView(row, 0);
		}
		popupWindow.setContentView(view);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	/** "yyyy-MM-dd HH:mm" */
	public String getTime() {
		int[] v = new int[wheels.length];
		for (int w = 0; w < wheels.length; w++) {
			v[w] = starts[w] + wheels[w].a();
		}
		return String.format("%d-%02d-%02d %02d:%02d", v[0], v[1], v[2], v[3], v[4]);
	}
}
