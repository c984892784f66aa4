/*
 * Relays the product detail request's state changes to ProductDetailActivity: state 2 hands
 * resultData to dispatchProductDetail and then ends loading, state 3 only ends loading, and other
 * states are ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductDetailActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class ProductDetailAsyncListener implements AsyncListener {
	final ProductDetailActivity activity;

	public ProductDetailAsyncListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object resultData) {
		switch (state) {
		case 2:
			ProductDetailActivity.dispatchProductDetail(activity, resultData);
			activity.endLoading();
			break;
		case 3:
			activity.endLoading();
		}
	}
}
