/*
 * Opens product details, using the clicked row's id as the product id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final TaoBaoActivity homeActivity;

	public ProductItemClickListener(TaoBaoActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long itemId) {
		// Ids of 0 or less start nothing, such as the -1 that AdvertiseAdapter and
		// ProductTypeAdapter return when no item exists.
		if (itemId > 0) {
			homeActivity.startOtherActivity(ProductInfoActivity.newIntent(homeActivity.getContext(), itemId));
		}
	}

}
