/*
 * Shows a web page, or inline HTML, given by the intent extras "webviewurl", "webviewdata" and
 * "webviewtitle". It uses the TaoBaoActivity frame: a title bar, a web view in the center, and
 * back, reload and forward buttons at the bottom. onCreate reads the extras before calling
 * super.onCreate, then configures the web view, whose field is assigned only in instanceCenter,
 * and calls loadPage. The static getters expose private fields of a given instance to code outside
 * the class.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DisplayUtil;
import unnamed.BackClickListener;
import unnamed.ForwardClickListener;
import unnamed.ReloadWebClickListener;
import unnamed.TelLinkWebViewClient;
import unnamed.WebProgressListener;
import unnamed.WebViewErrorClient;
import unnamed.WebViewHandler;

public class WebViewInClientActivity extends TaoBaoActivity {

	/**
	 * Set only when loadPage loads a URL; it stays false when inline data is shown.
	 */
	public boolean urlLoaded = false;

	private String data;

	private WebView webView;

	private Handler messageHandler;

	private String url;

	private String title;

	private final String contentType = "text/html";
	private final String encoding = "utf-8";

	private ImageView imageLeft;
	private ImageView imageRight;

	private final int emptyCount = 0;

	/**
	 * Static accessors that hand out this activity's private views, handler and data for a given
	 * instance.
	 */
	public static WebView getWebView(WebViewInClientActivity activity) {
		return activity.webView;
	}

	public static ImageView getImageLeft(WebViewInClientActivity activity) {
		return activity.imageLeft;
	}

	public static ImageView getImageRight(WebViewInClientActivity activity) {
		return activity.imageRight;
	}

	public static Handler getMessageHandler(WebViewInClientActivity activity) {
		return activity.messageHandler;
	}

	public static String getData(WebViewInClientActivity activity) {
		return activity.data;
	}

	@Override
	public View instanceBottom() {
		View bottom = getInflater().inflate(R.layout.webviewbottom, null);
		// Back, forward and reload buttons; the left and right images are kept in fields, the
		// center one is not.
		View.OnClickListener listenerLeft = new BackClickListener(this);
		View.OnClickListener listenerRight = new ForwardClickListener(this);
		View.OnClickListener listenerCenter = new ReloadWebClickListener(this);
		imageLeft = (ImageView) bottom.findViewById(R.id.webview_to_left);
		ImageView imageCenter = (ImageView) bottom
				.findViewById(R.id.webview_refreash);
		imageRight = (ImageView) bottom.findViewById(R.id.webview_to_right);
		imageLeft.setOnClickListener(listenerLeft);
		imageRight.setOnClickListener(listenerRight);
		imageCenter.setOnClickListener(listenerCenter);
		return bottom;

	}

	@Override
	public View instanceCenter() {
		View centerView = getInflater()
				.inflate(R.layout.prodviewhistory, null);
		webView = (WebView) centerView.findViewById(R.id.productdetailwebview);
		return centerView;
	}

	@Override
	public View instanceTop() {
		View topView = super.instanceTop();
		TextView tv_back = (TextView) topView.findViewById(R.id.tv_back);

		// A null or empty title falls back to the app name, the same text the parent's bar already
		// sets.
		if (title != null && !title.equals("")) {
			DisplayUtil.setText(tv_back, title, -1);
		} else {
			tv_back.setText(getString(R.string.taobao_name));
		}

		return topView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the parent keeps this instance instead of casting
		// getContext.
		context = WebViewInClientActivity.this;
		// The extras are read before super.onCreate, so title is already set if the parent's setup
		// calls the overridden instanceTop.
		url = (String) this.getIntent().getSerializableExtra("webviewurl");
		data = (String) this.getIntent().getSerializableExtra("webviewdata");
		title = (String) this.getIntent().getSerializableExtra("webviewtitle");

		super.onCreate(savedInstanceState);
		this.getIntent().getStringExtra("text");
		messageHandler = new WebViewHandler(this);
		showPopDialog();
		// webView is assigned only in instanceCenter, so these calls rely on super.onCreate having
		// built the center view.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setInitialScale(100);
		int densitydpi = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// A cached copy is used only while it is still valid; otherwise the page comes from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// A 240 dpi screen zooms out (FAR) and a 120 dpi screen zooms in (CLOSE); 160 dpi or any
		// other density, such as 320, keeps MEDIUM.
		switch (densitydpi) {
		case DisplayMetrics.DENSITY_HIGH:// 数字-240像素屏幕
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:// 数字-160像素屏幕
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_LOW:// 数字-120像素屏幕
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		default:
			break;
		}
		webView.getSettings().setDefaultZoom(zoomDensity);
		webView.setWebChromeClient(new WebProgressListener(this));
		// loadPage sets the chrome client again and replaces this client with a
		// TelLinkWebViewClient after starting the load.
		webView.setWebViewClient(new WebViewErrorClient(this));

		loadPage(url);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first; only when there is no history does the key
		// reach the parent.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadPage(String url) {
		// With no URL the inline data is shown; if the data is also null or empty, a fixed message
		// is shown in its place.
		if (url == null || url.equals("")) {// 该页面没有url
			if (data == null || data.equals("")) {// 页面也没有要加载的数据
				data = "没有获得数据！";
			}

			// The base URL is empty, and the data string itself is passed as the history URL
			// argument.
			webView.loadDataWithBaseURL("", data, contentType, encoding, data);

		} else {
			urlLoaded = true;
			webView.loadUrl(url);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setWebChromeClient(new WebProgressListener(this));
		webView.setWebViewClient(new TelLinkWebViewClient(this));
	}

	@Override
	public void reload() {
		showPopDialog();
		webView.loadUrl(url);
	}

}
