/*
 * Click handler for a forward button: it queues message 0 so the activity's handler refreshes the
 * back and forward images, then moves the web view forward one page.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class ForwardClickListener implements View.OnClickListener{
	final WebViewInClientActivity activity;
	public ForwardClickListener(WebViewInClientActivity activity){
		this.activity=activity;
	}
	// 前进
	@Override
	public void onClick(View v) {
		WebViewInClientActivity.getMessageHandler(activity).sendEmptyMessage(0);
		WebViewInClientActivity.getWebView(activity).goForward();
	}
}
