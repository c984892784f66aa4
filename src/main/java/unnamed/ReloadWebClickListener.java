/*
 * Click handler that reloads the current page in the activity's web view and then shows the
 * activity's pop-up dialog.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class ReloadWebClickListener implements View.OnClickListener{
	final WebViewInClientActivity activity;
	public ReloadWebClickListener(WebViewInClientActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		WebViewInClientActivity.getWebView(activity).reload();
		activity.showPopDialog();
	}
	
}
