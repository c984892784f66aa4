/*
 * Stand-in for the Sina Weibo Android SDK v1 (package com.weibo.net), which no registry serves.
 * The sign-in dialog: a WebView on the provider's page; a started URL that begins with the
 * redirect URL is the result.
 */
package com.weibo.net;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WeiboDialog extends Dialog {
	private final Weibo weibo;
	private final String url;
	private final WeiboDialogListener listener;

	WeiboDialog(Weibo weibo, Context context, String url, WeiboDialogListener listener) {
		super(context);
		this.weibo = weibo;
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
				if (pageUrl.startsWith(weibo.getRedirectUrl())) {
					view.stopLoading();
					dismiss();
					weibo.handleRedirect(pageUrl, listener);
				} else {
					super.onPageStarted(view, pageUrl, favicon);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				dismiss();
				listener.onError(new DialogError(description, errorCode, failingUrl));
			}
		});
		webView.loadUrl(url);
		setContentView(webView);
	}
}
