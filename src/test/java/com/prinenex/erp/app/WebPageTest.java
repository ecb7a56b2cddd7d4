/*
 * Starts the plain web screen with a url extra and checks it through its WebView shadow: the url
 * it loaded, the JavaScript object it registered, how its chrome client reports progress, and how
 * it handles the back key. The JS object is looked up by the name "injectedObject" and called
 * directly, the way page script would call it.
 */
package com.prinenex.erp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.ui.activity.MyWebActivity;
import com.prinenex.work.base.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Job 3: the plain web page (MyWebActivity on BaseWebActivity): url, JS bridge, progress, back. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	/**
	 * The shadow only records loads and never fetches them, so the url just has to match what the
	 * screen loads.
	 */
	private static final String PAGE = "http://127.0.0.1:1/newhome/notice.html";

	@Test
	public void loadsUrlOffersBridgeShowsProgressAndStepsBack() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class).putExtra("url", PAGE);
		MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, start).setup().get();
		WebView web = page.findViewById(R.id.baseWebView);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(PAGE, shadow.getLastLoadedUrl());
		assertEquals("关闭", ((TextView) page.findViewById(R.id.tv_right)).getText().toString());

		// the page's JS object: openPage starts a new page (relative urls on the site), closePage closes
		BaseWebActivity.JsInterface js = (BaseWebActivity.JsInterface) shadow.getJavascriptInterface("injectedObject");
		// A relative path gets the site's base address put in front of it, so the new page's url
		// extra is absolute.
		js.openPage("detail.html?id=3");
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(MyWebActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://www.appsite.example/detail.html?id=3", opened.getStringExtra("url"));

		// progress bar while loading
		shadow.getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, page.progressBar.getVisibility());
		assertEquals(40, page.progressBar.getProgress());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, page.progressBar.getVisibility());

		// back steps through the page's history, then leaves
		web.loadUrl(PAGE + "#list");
		shadow.pushEntryToHistory(PAGE);
		shadow.pushEntryToHistory(PAGE + "#list");
		// With history to go back to, the back key is consumed: the page calls goBack once and the
		// activity stays open.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(page.isFinishing());
		// closePage finishes the activity directly, whatever history is left.
		js.closePage();
		assertTrue(page.isFinishing());
	}
}
