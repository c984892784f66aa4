/*
 * Reacts to AsyncData state changes for ProductListActivity. State 2 hands the result object to
 * handleResponse. States 2 and 3 both end loading and re-enable the buttons. All other states do
 * nothing.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class ProductListLoadListener implements AsyncListener {
	final ProductListActivity activity;

	public ProductListLoadListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData asyncData, int state, Object object) {
		switch (state) {
		case 2:
			ProductListActivity.handleResponse(activity, object);
			activity.context.endLoading();
			ProductListActivity.enableButtons(activity);
			break;
		case 3:
			activity.context.endLoading();
			ProductListActivity.enableButtons(activity);
			break;
		default:
			break;
		}
	}
}
