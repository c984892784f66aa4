package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity2;

public class SortState3 {
	final ProductListActivity2 activity;
	public SortState3(ProductListActivity2 activity) {
		super();
		this.activity = activity;
		descending = true;
		selectedId = 1;
	}
	public boolean descending;
	public int selectedId;
}
