/*
 * Opens WebViewInClientActivity with the URL held in the activity's picUrl. ProductInfoLoader sets
 * picUrl to the product's wap URL once a non-null detail has loaded. Until then, the extra carries
 * whatever picUrl held before.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class WebViewClickListener implements View.OnClickListener {
	final ProductInfoActivity activity;

	public WebViewClickListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				WebViewInClientActivity.class);
		intent.putExtra("webviewurl", ProductInfoActivity.getPicUrl(activity));
		activity.startOtherActivity(intent);

	}
}
