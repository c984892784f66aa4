/*
 * WebChromeClient that sends message 0 when a page reaches 100% progress. The activity's handler
 * then ends loading and refreshes the back and forward buttons; earlier progress values are
 * ignored.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class WebProgressListener extends WebChromeClient{
	final WebViewInClientActivity activity;
	public WebProgressListener(WebViewInClientActivity activity){
		this.activity=activity;
	}
	// 加载进度回调
	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			WebViewInClientActivity.getMessageHandler(activity).sendEmptyMessage(0);
		}
	}
}
