/*
 * Opens product details for a tapped view in the hot product layout.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class HotProductClickListener implements View.OnClickListener {

	final NavHomeActivity homeActivity;

	public HotProductClickListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Item i is matched against child 2i, so only even-indexed children map to products (child
		// 4 is item 2). The product comes from homeActivity.items at the same index, its num_iid
		// is passed on, and the loop stops at the first match.
		for (int i = 0; i < homeActivity.hotproduct.getAdapter().getCount(); i++) {
			if (v.equals(homeActivity.hotproduct.getChildAt(i * 2))) {
				AppTaobaoProduct taobaoAppProduct = homeActivity.items.get(i);
				Intent intent = new Intent(homeActivity.context,
						ProductInfoActivity.class);
				intent.putExtra("num_iid", taobaoAppProduct.getAppNumIid());
				homeActivity.startOtherActivity(intent);
				break;
			}
		}
	}	
}
