/*
 * Item click handler for ProductListActivity that opens ProductInfoActivity for the tapped
 * product, passing its appNumIid as the num_iid extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class ProductListItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListActivity activity;

	public ProductListItemClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
		// The item is looked up by position in the adapter, not by the row id. A null item is
		// ignored and nothing is started.
		AppTaobaoProduct item = ProductListActivity.getAdapter(activity)
				.getItem(position);
		if (item != null) {
			Intent intent = new Intent(activity.context,
					ProductInfoActivity.class);
			intent.putExtra("num_iid", item.getAppNumIid());
			activity.startOtherActivity(intent);
		}
	}
}
