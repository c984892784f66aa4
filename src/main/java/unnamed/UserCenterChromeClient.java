/*
 * Signals the end of a page load in NavUserCenterActivity. When progress reaches 100 it sends
 * message 0 to the activity's handler, which ends loading and does nothing else for that code.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.NavUserCenterActivity;

public class UserCenterChromeClient extends WebChromeClient {
	final NavUserCenterActivity activity;

	public UserCenterChromeClient(NavUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			NavUserCenterActivity.getHandler(activity).sendEmptyMessage(0);
		}
	}
}
