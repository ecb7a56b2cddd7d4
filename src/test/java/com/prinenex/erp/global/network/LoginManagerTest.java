/*
 * Drives LoginManager and Manager against TestServer's URL, checking the login result, device
 * binding and the update lookup. The login helper fills LoginParams and returns the parsed
 * LoginResult. The update helper builds a GetNewVersion request on the userpower.asmx path with
 * the current version, an auto-mode flag and a session. The update test needs a successful login
 * first, since the session it passes comes from that login.
 */
package com.prinenex.erp.global.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prinenex.erp.TestServer;
import com.prinenex.erp.global.bean.BoundRequest;
import com.prinenex.erp.global.bean.LoginParams;
import com.prinenex.erp.global.bean.LoginResult;
import com.prinenex.erp.global.bean.MacsnStateData;
import com.prinenex.erp.global.bean.Menus;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.LoginManager;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login, device check and update check through the SOAP client against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

	private LoginResult login(String user, String password, String device) throws Exception {
		LoginParams p = new LoginParams();
		p.setUserName(user);
		p.setPassword(password);
		p.setMobileSn(device);
		// Failed logins come back as a result object too, not as an exception, so callers read the
		// code and text from it.
		return LoginManager.getInstance(TestServer.url()).login(p);
	}

	/**
	 * Returns a download URL when a newer version exists and an empty string when the given
	 * version is current. A session the server refuses surfaces as an AppException instead of a
	 * return value.
	 */
	private String updateVersion(String session, String version) throws Exception {
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("currVersion", version));
		params.add(new Param("AutoMode", true));
		params.add(new Param("Session", session));
		return Manager.getInstance().getUpdateVersion(new Request("GetNewVersion",
				TestServer.url() + "/mobile/userpower.asmx", params, String.class));
	}

	@Test
	public void goodPasswordGivesSessionAndTheNineModules() throws Exception {
		LoginResult r = login("admin", "admin123", "866000000000001");
		assertEquals(0, r.getResult());
		assertTrue(r.getSession().length() > 0);
		// Keys are gathered in server order and compared as a list, so a missing, extra or
		// reordered module fails the test, not only a wrong count.
		List<String> keys = new ArrayList<String>();
		for (Menus m : r.getGlobalData().getMenus()) {
			keys.add(m.getKey());
		}
		assertEquals(Arrays.asList("custom", "person", "contract", "stock", "bank", "payback",
				"learntz", "plan1", "message"), keys);
	}

	@Test
	public void wrongPasswordGivesTheCodeAndTextTheLoginScreenShows() throws Exception {
		LoginResult r = login("zhangsan", "wrong", "test-device-wrong-password");
		// Code 1 marks bad credentials, and the reply must still carry a non-empty fresh random
		// code.
		assertEquals(1, r.getResult());
		assertEquals("用户名或密码错误", r.getResultText());
		assertTrue(r.getNewRndCode().length() > 0);
	}

	@Test
	public void checkBoundTellsABoundDeviceFromAnother() throws Exception {
		BoundRequest bound = new BoundRequest();
		bound.setImei("866000000000001");
		bound.setClientversion("1.0");
		MacsnStateData d = LoginManager.getInstance(TestServer.url()).checkBound(bound);
		assertTrue(d.isBound());
		assertTrue(Arrays.asList(d.getUsers()).contains("admin"));

		// The same request is reused with only the IMEI changed, so the client version stays 1.0.
		bound.setImei("unbound-device");
		assertFalse(LoginManager.getInstance(TestServer.url()).checkBound(bound).isBound());
	}

	@Test
	public void updateCheckNeedsALiveSession() throws Exception {
		String session = login("zhangsan", "zs123456", "test-device-update").getSession();
		assertTrue(updateVersion(session, "0.9").endsWith("/mobile/update/erp-update.apk"));
		// Version 1.0 counts as current, so the call returns an empty string rather than a URL.
		assertEquals("", updateVersion(session, "1.0"));
		try {
			updateVersion("expired-session", "0.9");
			fail("an expired session must fail");
		} catch (AppException e) {
			assertEquals(3, e.getErrCode());
		}
	}
}
