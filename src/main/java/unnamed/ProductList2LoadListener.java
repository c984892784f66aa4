/*
 * Reacts to AsyncData state changes for ProductListActivity2. State 2 passes the result object to
 * handleResponse. States 2 and 3 both end the loading indicator and re-enable the buttons. All
 * other states are ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class ProductList2LoadListener implements AsyncListener {
	final ProductListActivity2 activity;

	public ProductList2LoadListener(ProductListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData asyncData, int state, Object object) {
		switch (state) {
		case 2:
			ProductListActivity2.handleResponse(activity, object);
			activity.context.endLoading();
			ProductListActivity2.enableButtons(activity);
			break;
		case 3:
			activity.context.endLoading();
			ProductListActivity2.enableButtons(activity);
			break;
		default:
			break;
		}
	}
}
