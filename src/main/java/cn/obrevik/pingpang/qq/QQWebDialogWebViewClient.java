/*
 * Drives the authorization WebView inside a QQWebDialog. It keeps navigation inside the view,
 * toggles the dialog's progress bar, and reports load errors through the dialog's listener. When a
 * started URL carries the verifier, it stores that verifier in the static Oauth field. It then
 * runs accessToken and a user-info request on a new thread and posts the resulting Bundle back to
 * the main thread, where it is handed to the listener and the dialog is closed.
 */
package cn.obrevik.pingpang.qq;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weibo.net.Utility;

/*package*/class QQWebDialogWebViewClient extends WebViewClient  {
	final QQWebDialog webDialog;
    /*package*/QQWebDialogWebViewClient(QQWebDialog webDialog){
        this.webDialog = webDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads inside this same view, and returning true stops the system from handing
        // it to a browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // An SSL error cancels that load, so the failing page never displays.
        handler.cancel();
    }

    private void handleRedirectUrl(String url){
    	Bundle values = Utility.parseUrl(url);
    	webDialog.authListener.onComplete(values);
    }
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The listener receives the error description, code and URL, and the dialog is closed.
		webDialog.authListener.onError(new DialogError(description, errorCode, failingUrl));
		webDialog.dismiss();
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Fires for each finished page; the progress bar is dismissed only if it is showing.
		if (webDialog.progressBar.isShowing()) {
			webDialog.progressBar.dismiss();
		}
        webDialog.webview.setVisibility(View.VISIBLE);
        webDialog.webview.requestFocusFromTouch();
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		System.out.println("url: " + url);
		// Shown for every page start, so each navigation shows the progress bar until
		// onPageFinished.
		if (!webDialog.progressBar.isShowing()) {
			System.out.println("showing... "+ url);
			webDialog.progressBar.show();
		}
		System.out.println("url: " + url);
		System.out.println("rurl: " + webDialog.qqWeibo.getRedirectUri());
		// The authorize page redirects with the 6-character verifier in "&v="
		if (url != null && url.contains("&v=")) {
			// Example: for "...&v=123456&x=1" this takes the six characters after the last "&v=",
			// giving "123456". It needs at least six characters after the marker, or substring
			// throws.
			String verifier = url.substring(url.lastIndexOf("&v=") + 3, url.lastIndexOf("&v=") + 9);
			Oauth.oauth_verifier = verifier;
			
			// The token and user requests run off the UI thread; the result goes back to it.
			final Handler mainHandler = new Handler(Looper.getMainLooper());
			new Thread() { public void run() {
			// This thread uses the key and secret given to the dialog through setAuth.
			Oauth oauth = Oauth.getInstance(webDialog.mAppKey, webDialog.mAppSecret);
			oauth = OauthClient.accessToken(oauth, webDialog.getContext());
			WeiboQQAPI weiboQQAPI = new WeiboQQAPI();
			String userInfo = weiboQQAPI.getUserInfo(oauth);
			final Bundle bundle = new Bundle();
			bundle.putString("bind_kind", "qq");
			bundle.putString("userInfo", userInfo);
			// The Oauth object is stored as a Serializable, next to the "qq" marker and the
			// user-info string.
			bundle.putSerializable("oauth", oauth);
			mainHandler.post(new Runnable() { public void run() {
			webDialog.authListener.onComplete(bundle);
			webDialog.dismiss();
			}});
			}}.start();
		}
	}
}
