/*
 * Shows search results in NavSearchActivity's result list, on the handler's thread. A message with
 * what 1 carries the product list that SearchThread posts: the first non-empty page builds a fresh
 * adapter, and later pages are appended to it. Whatever the message, loading ends and the sort
 * buttons are enabled again, pairing with the disable in SortClickListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.util.List;

public class NavSearchHandler extends Handler {
	final NavSearchActivity activity;

	public NavSearchHandler(NavSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.showAlertDialog(activity.context);
			break;
		case 1:
			@SuppressWarnings("unchecked")
			List<AppTaobaoProduct> products = (List<AppTaobaoProduct>) msg.obj;

			if (products != null && products.size() > 0) {
				// SortClickListener sets the adapter to null before a new sort, so a resorted
				// search lands here and replaces the rows instead of appending.
				if (NavSearchActivity.getSearchAdapter(activity) == null) {
					// cache results and create search adapter
					NavSearchActivity.setProductCache(activity, products);
					NavSearchActivity.setSearchAdapter(activity, new ProductListAdapter(activity.context));
					NavSearchActivity.getSearchAdapter(activity).refresh(NavSearchActivity.getProductCache(activity));
					NavSearchActivity.getResultList(activity).setAdapter(NavSearchActivity.getSearchAdapter(activity));
				} else {
					// append new data to search adapter
					NavSearchActivity.getSearchAdapter(activity).refresh(products, true);
				}
			} else {
				// An empty or null page calls decrementPageNo, the counterpart of the
				// incrementPageNo that SearchClickListener runs before it asks for another page.
				NavSearchActivity.decrementPageNo(activity);
				activity.toastshow(activity.getResources().getString(R.string.noresult));
			}
			break;
		default:
			// SearchThread sends what 999 when there is no keyword, and that lands in this default
			// branch.
			activity.toastshow("请输入检索词");
		}
		activity.endLoading();
		NavSearchActivity.enableSortButtons(activity);

	}
}
