/*
 * Drives the real start path under Robolectric against TestServer's local server: Welcome starts
 * Login, the entered credentials are sent, and the grid shows the modules of the login result.
 * Further tests cover a wrong password, an empty name, remembered credentials and a server address
 * changed on the settings screen. Every test points ClientConfigUtils at TestServer first, so
 * Welcome and Login read that address.
 */
package com.prinenex.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prinenex.erp.global.utils.ClientConfigUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Welcome → Login → the module grid, through the app's own screens against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	private ClientConfigUtils config;

	@Before
	public void setUp() throws Exception {
		// Set before each test because the settings test overwrites the stored server address.
		config = new ClientConfigUtils(RuntimeEnvironment.getApplication());
		config.setServerUrl(TestServer.url());
	}

	/** Each test logs in from a device of its own: a failed login makes the device enter a captcha. */
	private void device(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, id);
	}

	/**
	 * Assumes no remembered password; otherwise Welcome goes straight to the grid and the cast
	 * throws ClassCastException.
	 */
	private LoginActivity loginScreen() throws Exception {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		return (LoginActivity) Screens.next(welcome);
	}

	private void typeAndLogin(Activity login, String user, String password) {
		((EditText) login.findViewById(R.id.login_username_input)).setText(user);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		// The click only sends the request; its result arrives later, so callers follow with
		// Screens.next or Screens.waitFor.
		login.findViewById(R.id.login_login_button).performClick();
	}

	/**
	 * Reads the tile titles in grid order, but only of tiles the grid has laid out.
	 */
	private List<String> moduleNames(Activity main) {
		GridView grid = (GridView) main.findViewById(R.id.main_grid);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
		}
		return names;
	}

	/**
	 * A second user's login result lists four modules, so the grid is built from the result and
	 * not from a fixed list.
	 */
	@Test
	public void loginFromWelcomeShowsTheModulesOfTheLoginResult() throws Exception {
		device("866000000000001");
		LoginActivity login = loginScreen();
		typeAndLogin(login, "李四", "ls123456");
		Activity main = Screens.next(login);
		assertTrue(main instanceof MainActivity);
		assertEquals(Arrays.asList("客户", "联系人", "日程", "消息提醒"), moduleNames(main));
	}

	@Test
	public void eachTileOfTheGridOpensItsModuleScreen() throws Exception {
		device("start-path-modules");
		LoginActivity login = loginScreen();
		typeAndLogin(login, "zhangsan", "zs123456");
		Activity main = Screens.next(login);
		GridView grid = (GridView) main.findViewById(R.id.main_grid);
		List<String> opened = new ArrayList<String>();
		// Screens.next consumes each started intent, so the next click's screen is the next one
		// found. The expected list must therefore follow the tile order.
		for (int i = 0; i < grid.getChildCount(); i++) {
			grid.getChildAt(i).performClick();
			opened.add(Screens.next(main).getClass().getSimpleName());
		}
		assertEquals(Arrays.asList("CustomMainActivity", "ContactMainActivity", "ContractMainActivity",
				"RepertoryMainActivity", "CashBankMainActivity", "ReceivablesMainActivity",
				"NoticeMainActivity", "ScheduleMainActivity", "RemindMainActivity"), opened);
	}

	@Test
	public void wrongPasswordShowsTheServersText() throws Exception {
		device("start-path-wrong-password");
		LoginActivity login = loginScreen();
		typeAndLogin(login, "zhangsan", "wrong");
		// Waits because the server's answer comes back on a worker thread. Then no screen may have
		// been started.
		Screens.waitFor(() -> "用户名或密码错误:1".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/**
	 * The toast is checked with no wait and no device id set: the empty name is rejected on the
	 * screen before any request reaches the server.
	 */
	@Test
	public void emptyUserNameShowsTheScreensOwnCheck() throws Exception {
		LoginActivity login = loginScreen();
		typeAndLogin(login, "", "zs123456");
		assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rememberedPasswordLogsInFromWelcome() throws Exception {
		device("start-path-remembered");
		// The credentials are stored before Welcome is created, so Welcome logs in itself and
		// starts the grid directly, with all nine modules.
		config.setRememberPassword(true);
		config.setUsername("zhangsan");
		config.setPassword("zs123456");
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Activity main = Screens.next(welcome);
		assertTrue(main instanceof MainActivity);
		assertEquals(9, moduleNames(main).size());
	}

	@Test
	public void settingsStoreTheServerAddressTheNextLoginUses() throws Exception {
		device("start-path-settings");
		String url = config.getServerUrl();
		// Port 1 on loopback is not served, so the login below can reach the grid only if the
		// address saved through the settings screen is used.
		config.setServerUrl("http://127.0.0.1:1/none");
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_settings_button).performClick();
		Activity settings = Screens.next(login);
		((EditText) settings.findViewById(R.id.et_serverUrl)).setText(url);
		settings.findViewById(R.id.btn_save).performClick();
		assertEquals(url, config.getServerUrl());
		// After saving, the settings screen starts Login again, and this test logs in there.
		LoginActivity next = (LoginActivity) Screens.next(settings);
		typeAndLogin(next, "zhangsan", "zs123456");
		assertTrue(Screens.next(next) instanceof MainActivity);
	}
}
