/*
 * Shows one help page in a WebView and lets the user step through the other pages of the same
 * section with the previous and next arrows. The section index and page index come from the intent
 * and are kept in fields that initData and onClick share. Each page URL joins the server URL, the
 * section title and the page title. The arrows switch between two drawables: the one without the
 * "1" suffix marks that the first or last page has been reached.
 */
package com.prinenex.erp;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.ClientConfigUtils;

import java.io.UnsupportedEncodingException;

/**
 * 分上下页
 */
public class HelpWebActivity extends BaseActivity implements View.OnClickListener {

	ClientConfigUtils config;
	String url;	
	/**
	 * Index into both HELP_TITLES_RES and HELP_CHILD_TITLES_RES, which MainActivity keeps in the
	 * same order.
	 */
	int parentPosition;
	/**
	 * Index into the page-title array of the current section; valid values run from 0 to that
	 * array's length minus 1.
	 */
	int childPosition;
	/** The web view. */
	private WebView webView;
	
	private Button backButton;
	private Button homeButton;
	private ImageView prevImage, nextImage;
	private TextView titleText;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.help_web_layout);
	}

	@Override
	protected final void initViews() {
		titleText = (TextView) findViewById(R.id.detail_title_text);
		webView = (WebView) findViewById(R.id.help_web_webview);
		backButton = (Button) findViewById(R.id.backButton);
		homeButton = (Button) findViewById(R.id.homeButton);
		prevImage = (ImageView) findViewById(R.id.help_web_prev_image);
		nextImage = (ImageView) findViewById(R.id.help_web_next_image);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		prevImage.setOnClickListener(this);
		nextImage.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		config = new ClientConfigUtils(this);
		parentPosition = getIntent().getIntExtra("HELP_POSITION", 0);
		// The key is spelled "HELP_CHILE_POSITION", and the sending screen must use exactly the
		// same spelling.
		childPosition = getIntent().getIntExtra("HELP_CHILE_POSITION", 0);

		titleText.setText(AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition)[childPosition]);
		
		// Opening on the first page gives the previous arrow its end-of-range image.
		if(childPosition == 0){
			prevImage.setImageResource(R.drawable.ic_arrow_prev_enabled);
		}
		// In a one-page section, both this check and the previous one match, so both arrows get
		// their end images.
		if(childPosition == AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition).length - 1){
			nextImage.setImageResource(R.drawable.ic_arrow_next_enabled);
		}
		
		WebSettings settings = webView.getSettings();
		settings.setSupportMultipleWindows(false);
		settings.setSupportZoom(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptEnabled(true);
		// gb2312 is used as the default text encoding for pages that declare no charset of their
		// own.
		settings.setDefaultTextEncodingName("gb2312");
		// 设置WEB视图
		url = config.getServerUrl() + "/mobile/cshelp/" + AppConstants.HELP_TITLES_RES.get(parentPosition) + "/" + AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition)[childPosition] + ".html";
		
		Log.i("test", "===" +url);
		
		// The client is set before loadUrl, so it handles the first page load.
		webView.setWebViewClient(new HelpWebViewClient(this));
		String purl;
		try {
			// The URL bytes, taken in the platform's default charset, are decoded again as UTF-8
			// before the first load. The exception can only come from an unknown charset name, and
			// UTF-8 is always available in Java.
			purl = new String(url.getBytes(), "utf-8");
			webView.loadUrl(purl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.homeButton:
			finishToMain();
			break;
		case R.id.help_web_prev_image:
			// Stepping back always leaves a later page, so the next arrow is re-enabled first.
			nextImage.setImageResource(R.drawable.ic_arrow_next_enabled1);
			nextImage.setClickable(true);
			if (childPosition > 0) {
				childPosition--;
				// Reaching page 0 switches the previous arrow to its end image and makes it
				// unclickable.
				if (childPosition == 0) {
					prevImage.setImageResource(R.drawable.ic_arrow_prev_enabled);
					prevImage.setClickable(false);
				}
				titleText.setText(AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition)[childPosition]);
				// The URL is built the same way as in initData, but it is loaded directly, without
				// the UTF-8 re-decoding.
				url = config.getServerUrl() + "/mobile/cshelp/" + AppConstants.HELP_TITLES_RES.get(parentPosition) + "/" + AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition)[childPosition] + ".html";
				webView.loadUrl(url);
			}else{
				prevImage.setImageResource(R.drawable.ic_arrow_prev_enabled);
			}
			break;
		case R.id.help_web_next_image:
			// Mirror of the previous-arrow case. For example, in a three-page section, pressing
			// next on page 1 moves to page 2, which equals 3 minus 1, so the next arrow is
			// disabled.
			prevImage.setImageResource(R.drawable.ic_arrow_prev_enabled1);
			prevImage.setClickable(true);
			if (childPosition < AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition).length - 1) {
				childPosition++;
				if (childPosition == AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition).length - 1) {
					nextImage.setImageResource(R.drawable.ic_arrow_next_enabled);
					nextImage.setClickable(false);
				}
				titleText.setText(AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition)[childPosition]);
				url = config.getServerUrl() + "/mobile/cshelp/" + AppConstants.HELP_TITLES_RES.get(parentPosition) + "/" + AppConstants.HELP_CHILD_TITLES_RES.get(parentPosition)[childPosition] + ".html";
				webView.loadUrl(url);
			}else{
				nextImage.setImageResource(R.drawable.ic_arrow_next_enabled);
			}
			break;

		default:
			break;
		}
	}

}
