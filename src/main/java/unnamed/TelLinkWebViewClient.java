/*
 * WebViewClient that reports load errors to the activity as message -1 and takes over every link
 * navigation. Links containing "tel:" are dropped. Other links load normally once urlLoaded is
 * set; before that, the page is rebuilt from the activity's stored HTML data.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class TelLinkWebViewClient extends WebViewClient{
	final WebViewInClientActivity activity;
	public TelLinkWebViewClient(WebViewInClientActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		WebViewInClientActivity.getMessageHandler(activity).sendEmptyMessage(-1);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// indexOf matches "tel:" anywhere in the URL, not only as a scheme. Because the method
		// returns true in every case, such links are consumed and never opened.
		if (url.indexOf("tel:") < 0) {
			System.out.println("flag"+activity.urlLoaded);
			if (activity.urlLoaded) {
				view.loadUrl(url);
			} else {
				// Loads getData as HTML with an empty base URL and passes the same string as the
				// history URL.
				view.loadDataWithBaseURL("", WebViewInClientActivity.getData(activity), "text/html", "utf-8", WebViewInClientActivity.getData(activity));
			}
		}
		return true;
	}
}
