package com.prinenex.erp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinenex.erp.global.utils.ClientConfigUtils;

import badge.BadgeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens under Robolectric: waits for worker threads, follows started screens, saves shots. */
public final class Screens {

	private Screens() {
	}

	/** A rule under which spinners report a selection once, when they lay out, as on a device (not also at once on setSelection). */
	public static TestRule realSpinners() {
		return new ExternalResource() {
			@Override
			protected void before() {
				System.setProperty("robolectric.useRealSpinnerSelection", "true");
			}

			@Override
			protected void after() {
				System.clearProperty("robolectric.useRealSpinnerSelection");
			}
		};
	}

	/** Selects the spinner's item that shows the text. */
	public static void select(Spinner spinner, String text) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (text.equals(spinner.getItemAtPosition(i).toString())) {
				spinner.setSelection(i);
			}
		}
	}

	/** Runs the main looper until the condition holds (worker threads post to it), at most 15 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the screen to start another one, then creates, starts and resumes it. */
	public static Activity next(Activity from) throws Exception {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, started[0]).setup().get();
	}

	/**
	 * Logs in from Welcome → Login against the stand-in (TestServer) as the user, on a device id of
	 * its own, and returns the module grid (MainActivity).
	 */
	public static Activity login(String user, String password) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		new ClientConfigUtils(app).setServerUrl(TestServer.url());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + user);
		Activity login = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
		((EditText) login.findViewById(R.id.login_username_input)).setText(user);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		login.findViewById(R.id.login_login_button).performClick();
		return next(login);
	}

	/** Taps the grid tile with the title (e.g. "客户") and returns the module screen it starts. */
	public static Activity tile(Activity main, String title) throws Exception {
		GridView grid = (GridView) main.findViewById(R.id.main_grid);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (title.equals(((TextView) cell.findViewById(R.id.tvTitle)).getText().toString())) {
				cell.performClick();
				return next(main);
			}
		}
		throw new AssertionError("no tile " + title);
	}

	/** The texts of the visible TextViews under the view, in layout order, each followed by '|'. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			sb.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Adds the texts of all TextViews under the view (shown or not), in layout order, to out. */
	public static List<String> allTexts(View view, List<String> out) {
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				allTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	/** The count of the newest badge broadcast (BadgeUtil.ACTION) the app sent. */
	public static int lastBadge() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (BadgeUtil.ACTION.equals(sent.get(i).getAction())) {
				return sent.get(i).getIntExtra("badge_count", -1);
			}
		}
		throw new AssertionError("no badge");
	}

	/** Saves the screen's window as a PNG (meaningful under the NATIVE graphics mode). */
	public static void shot(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		try (OutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
	}
}
