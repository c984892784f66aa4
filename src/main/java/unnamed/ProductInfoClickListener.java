/*
 * Handles the four action buttons of ProductInfoActivity by comparing the clicked view with each
 * button the activity returns. The cart and favorite buttons both open the in-app web view on the
 * activity's picUrl. The buy button opens ProductCommentActivity and the share button opens
 * ProductDetailActivity, both with the product id under "num_iid". The cart branch also starts an
 * item detail request whose result goes to PurchaseListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.ProductCommentActivity;
import com.cyvino.taobao.demo.m1.ProductDetailActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class ProductInfoClickListener implements View.OnClickListener {
	final ProductInfoActivity activity;

	public ProductInfoClickListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped until the product has loaded: an id of "0", a null picUrl or null
		// product info returns at once.
		if (ProductInfoActivity.getNumIid(activity).equals("0") || ProductInfoActivity.getPicUrl(activity) == null || ProductInfoActivity.getProductInfo(activity) == null) {
			return;
		}
		// The cast means this listener can only be set on Button views; any other view type throws
		// ClassCastException.
		Button btn = (Button) v;
		if (btn.equals(ProductInfoActivity.getCartButton(activity))) {

			Intent intent = new Intent(activity.context, WebViewInClientActivity.class);
			intent.putExtra("webviewurl", ProductInfoActivity.getPicUrl(activity));
			activity.startOtherActivity(intent);

			// The web view is started first, and the request then runs asynchronously; its
			// listener only prints the result.
			ApiRequests.createItemDetailRequest(ApiConfig.getApiName(), ProductInfoActivity.getNumIid(activity), activity).getAsyncData(new PurchaseListener(this));

		} else if (btn.equals(ProductInfoActivity.getFavoriteButton(activity))) {
			Intent intent = new Intent(activity.context, WebViewInClientActivity.class);
			intent.putExtra("webviewurl", ProductInfoActivity.getPicUrl(activity));
			activity.startOtherActivity(intent);

		} else if (btn.equals(ProductInfoActivity.getBuyButton(activity))) {
			Intent intent = new Intent(activity.context, ProductCommentActivity.class);
			intent.putExtra("num_iid", ProductInfoActivity.getNumIid(activity));
			activity.startOtherActivity(intent);
		} else if (btn.equals(ProductInfoActivity.getShareButton(activity))) {
			Intent intent = new Intent(activity.context, ProductDetailActivity.class);
			intent.putExtra("num_iid", ProductInfoActivity.getNumIid(activity));
			activity.startOtherActivity(intent);
		}
	}
}
