/*
 * WebViewClient that keeps navigation inside the same web view and reports load errors as message
 * -1.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class WebViewErrorClient extends WebViewClient{
	final WebViewInClientActivity activity;
	public WebViewErrorClient(WebViewInClientActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		WebViewInClientActivity.getMessageHandler(activity).sendEmptyMessage(-1);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the link in place and queues message 0 to refresh the button state; returning true
		// stops the web view from handling the URL itself.
		view.loadUrl(url);
		WebViewInClientActivity.getMessageHandler(activity).sendEmptyMessage(0);
		return true;
	}
}
