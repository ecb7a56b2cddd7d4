// Stands in for the wheel-picker library com.amo.demo.wheelview (bundled with the app under
// obfuscated names); written from the app's calls. A plain wheel: a list of items with a current
// index, showing the items above and below; drag or tap above/below to move.
package com.amo.demo.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

	/** text size in pixels */
	public int a = 24;

	private a adapter;
	private boolean cyclic;
	private int current;
	private final List<c> listeners = new ArrayList<c>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downY;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** sets the items */
	public void a(a adapter) {
		this.adapter = adapter;
		if (current >= count()) {
			current = 0;
		}
		invalidate();
	}

	/** cyclic scrolling */
	public void a(boolean cyclic) {
		this.cyclic = cyclic;
	}

	/** sets the current item */
	public void a(int index) {
		int n = count();
		if (n == 0) {
			return;
		}
		if (cyclic) {
			index = ((index % n) + n) % n;
		} else {
			index = Math.max(0, Math.min(n - 1, index));
		}
		if (index != current) {
			int old = current;
			current = index;
			for (c l : listeners) {
				l.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	/** adds a change listener */
	public void a(c listener) {
		listeners.add(listener);
	}

	/** the current item */
	public int a() {
		return current;
	}

	private int count() {
		return adapter == null ? 0 : Math.min(adapter.length, adapter.items.length);
	}

	private String item(int index) {
		int n = count();
		if (cyclic && n > 0) {
			index = ((index % n) + n) % n;
		}
		return index >= 0 && index < n ? adapter.items[index] : "";
	}

	private int rowHeight() {
		return a * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(a * 4, widthMeasureSpec),
				resolveSize(rowHeight() * 3, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = rowHeight();
		int top = getHeight() / 2 - h / 2;
		paint.setColor(0xFFE0E8F0);
		canvas.drawRect(0, top, getWidth(), top + h, paint);
		paint.setTextSize(a);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = -1; i <= 1; i++) {
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(item(current + i), getWidth() / 2, top + h * i + h / 2 + a / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float dy = event.getY() - downY;
			int steps = Math.round(-dy / rowHeight());
			if (steps == 0) {
				int top = getHeight() / 2 - rowHeight() / 2;
				steps = event.getY() < top ? -1 : event.getY() > top + rowHeight() ? 1 : 0;
			}
			a(current + steps);
			return true;
		}
		return true;
	}
}
