/*
 * Click handler that moves ProductListActivity2's pager to the next page and then requests a
 * product load, so the pager is advanced before loading starts.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductListActivity2;

public class NextPageClickListener implements View.OnClickListener {
	final ProductListActivity2 activity;

	public NextPageClickListener(ProductListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductListActivity2.getPager(activity).nextPage();
		ProductListActivity2.loadProducts(activity);
	}
}
