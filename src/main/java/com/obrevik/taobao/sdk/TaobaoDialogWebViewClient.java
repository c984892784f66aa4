/*
 * WebView callbacks that drive TaobaoDialog's behavior. They read and change the dialog's
 * package-private spinner, content, WebView, handler and listener directly. Every started URL is
 * first offered to the UrlHandler, and load errors end the dialog.
 */
package com.obrevik.taobao.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weibo.net.DialogError;

class TaobaoDialogWebViewClient extends WebViewClient
{
	final TaobaoDialog taobaoDialog;

	TaobaoDialogWebViewClient(TaobaoDialog dialog)
	{
		this.taobaoDialog = dialog;
	}

	@Override
	public void onPageFinished(WebView view, final String url)
	{
		Log.d("Taobao-WebView", "onPageFinished URL: " + url);
		super.onPageFinished(view, url);
		taobaoDialog.mSpinner.dismiss();
		taobaoDialog.mContent.setBackgroundColor(Color.TRANSPARENT);
		// The WebView was left invisible in setUpWebView; this reveals it once the page has
		// loaded.
		taobaoDialog.mWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		Log.d("Taobao-WebView", "onPageStarted URL: " + url);
		// Runs before any spinner is shown. If the handler accepts the URL (for example, a
		// callback carrying an access token), the load is stopped and the dialog closes, so the
		// callback page is never displayed.
		if (taobaoDialog.mUrlHandler.handlerUrl(url, taobaoDialog.mListener))
		{
			view.stopLoading();
			taobaoDialog.dismiss();
		} else
		{
			super.onPageStarted(view, url, favicon);
			taobaoDialog.mSpinner.show();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Reports the failure to the listener and then closes the dialog, so the caller receives
		// onError instead of onComplete.
		taobaoDialog.mListener.onError(new DialogError(description, errorCode, failingUrl));
		taobaoDialog.dismiss();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// 证书无效时不继续加载
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Log.d("Taobao-WebView", "Redirect URL: " + url);
		// Returning false lets the WebView follow the redirect itself. The new URL then passes
		// through onPageStarted, where the token check happens.
		return false;
	}

}
