/*
 * Opens a new ProductInfoActivity for a tapped related product, using the row id as the product
 * id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class OtherProductItemClickListener implements AdapterView.OnItemClickListener {
	final ProductInfoActivity activity;

	public OtherProductItemClickListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
              long id) {
		// Rows with an id of 0 or less are skipped, including the -1 that
		// OtherProductAdapter.getItemId returns when it has no id.
		if (id > 0) {
			activity.startOtherActivity(ProductInfoActivity.newIntent(
					activity.getContext(), id));
		}
	}
}
