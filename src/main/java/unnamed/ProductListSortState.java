/*
 * Holds the product list's current sort field and direction. It starts ascending, with a sortField
 * of 1.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity;

public class ProductListSortState {
	final ProductListActivity activity;

	public ProductListSortState(ProductListActivity activity) {
		this.activity = activity;
		ascending = true;
		sortField = 1;
	}

	public boolean ascending;
	public int sortField;
}
