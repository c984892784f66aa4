/*
 * Holds the sort state shared with the sort click listener, which starts descending with selected
 * id 1.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity2;

public class ProductList2SortState {
	final ProductListActivity2 activity;
	public ProductList2SortState(ProductListActivity2 activity) {
		super();
		this.activity = activity;
		descending = true;
		selectedId = 1;
	}
	public boolean descending;
	public int selectedId;
}
