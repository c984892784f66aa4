/*
 * Click handler that advances ProductListActivity's page through incrementPage and then loads
 * products, so the page is moved before the load is requested.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductListActivity;

public class ProductListRefreshClickListener implements View.OnClickListener {
	final ProductListActivity activity;

	public ProductListRefreshClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductListActivity.incrementPage(activity);
		ProductListActivity.loadProducts(activity);
	}

}
