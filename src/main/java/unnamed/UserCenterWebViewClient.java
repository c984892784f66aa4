/*
 * Keeps navigation of the user center web view inside the app and reports load errors. A load
 * error sends -1 to the activity's handler. shouldOverrideUrlLoading loads each link in the same
 * WebView and returns true, so the system does not hand the url to another app.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvino.taobao.demo.m1.NavUserCenterActivity;

public class UserCenterWebViewClient extends WebViewClient {
	final NavUserCenterActivity activity;

	public UserCenterWebViewClient(NavUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		NavUserCenterActivity.getHandler(activity).sendEmptyMessage(-1);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
