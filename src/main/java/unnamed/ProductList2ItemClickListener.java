/*
 * Item click handler for ProductListActivity2 that opens ProductInfoActivity for the tapped
 * product, passing its appNumIid as the num_iid extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class ProductList2ItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListActivity2 activity;

	public ProductList2ItemClickListener(ProductListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is looked up by position in the adapter, not by the row id. A null item is
		// ignored and nothing is started.
		AppTaobaoProduct item = ProductListActivity2.getAdapter(activity).getItem(position);
		if (item != null) {
			Intent intent = new Intent(activity.context, ProductInfoActivity.class);
			intent.putExtra("num_iid", item.getAppNumIid());
			activity.startOtherActivity(intent);
		}
	}
}
