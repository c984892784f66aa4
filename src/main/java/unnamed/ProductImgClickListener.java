/*
 * Opens the image detail screen when any item in the product's image grid is tapped. position and
 * id are not read, so each item leads to the same screen, which receives the whole ProductInfo
 * under the key "productinfoimgs".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductInfoDetailImgActivity;

public class ProductImgClickListener implements AdapterView.OnItemClickListener {
	final ProductInfoActivity activity;

	public ProductImgClickListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, ProductInfoDetailImgActivity.class);
		intent.putExtra("productinfoimgs", ProductInfoActivity.getProductInfo(activity));
		activity.startOtherActivity(intent);
	}
}
