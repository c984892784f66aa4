/*
 * Click handler for a back button in WebViewInClientActivity: it queues message 0 on the
 * activity's message handler, which ends loading and refreshes the back and forward button images,
 * then steps the web view back one page.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class BackClickListener implements View.OnClickListener{
	final WebViewInClientActivity activity;
	public BackClickListener(WebViewInClientActivity activity){
		this.activity=activity;
	}
	// 回退
	@Override
	public void onClick(View v) {
		WebViewInClientActivity.getMessageHandler(activity).sendEmptyMessage(0);
		WebViewInClientActivity.getWebView(activity).goBack();
	}
	
}
