/*
 * Click handler on the product detail screen that starts the comment list for the current product,
 * using the id from getNumIid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductCommentActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductCommentClickListener implements View.OnClickListener {
	final ProductInfoActivity activity;

	public ProductCommentClickListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses the same "num_iid" extra as WriteCommentClickListener, but opens
		// ProductCommentActivity.
		Intent intent = new Intent(activity.context, ProductCommentActivity.class);
		intent.putExtra("num_iid", ProductInfoActivity.getNumIid(activity));
		activity.startOtherActivity(intent);
	}
}
