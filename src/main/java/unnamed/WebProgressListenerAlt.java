package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class WebProgressListenerAlt extends WebChromeClient{
	final WebViewInClientActivity activity;
	public WebProgressListenerAlt(WebViewInClientActivity activity){
		this.activity=activity;
	}
	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			WebViewInClientActivity.getMessageHandler(activity).sendEmptyMessage(0);
		}
	}
}
