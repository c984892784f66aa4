/*
 * Handler that carries out WebViewInClientActivity's UI updates. Every message first ends the
 * loading indicator. Message -1 shows a failure toast and an alert dialog. Message 0 sets the back
 * and forward button images from the web view's canGoBack and canGoForward. Any other value only
 * ends loading.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class WebViewHandler extends Handler{
	final WebViewInClientActivity activity;
	public WebViewHandler(WebViewInClientActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs before the switch, so even unknown message codes dismiss the loading state.
		activity.endLoading();
		switch (msg.what) {
		case -1:
			activity.toastshow("加载失败");
			activity.showAlertDialog(activity);
			break;
		case 0:
			System.out.println("changestate");
			// The button images depend on history at the time the queued message is handled, not
			// when it was sent.
			if (WebViewInClientActivity.getWebView(activity).canGoBack()) {
				WebViewInClientActivity.getImageLeft(activity).setBackgroundResource(R.drawable.btn_back_down);
			} else {
				WebViewInClientActivity.getImageLeft(activity).setBackgroundResource(R.drawable.btn_back_off);
			}
			if (WebViewInClientActivity.getWebView(activity).canGoForward()) {
				WebViewInClientActivity.getImageRight(activity).setBackgroundResource(R.drawable.btn_forward_down);
			} else {
				WebViewInClientActivity.getImageRight(activity).setBackgroundResource(R.drawable.btn_forward_off);
			}
			break;
		default:
			break;
		}
	}
}
