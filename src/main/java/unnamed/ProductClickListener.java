/*
 * Click listener for the viewed products strip. It finds which product view was clicked and opens
 * ProductInfoActivity for that product.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class ProductClickListener implements View.OnClickListener {
	final NavHomeActivity3 activity;

	public ProductClickListener(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < NavHomeActivity3.getBottomListLayout(activity).getAdapter().getCount(); i++) {
			if (v.equals(NavHomeActivity3.getBottomListLayout(activity).getChildAt(
					i * 2))) { // 每组占两个子视图，据此找出点击的组
				// The group index also indexes the viewed products list, so the list must be in
				// the adapter's order. For example, child 6 is group 3 and opens product 3 by its
				// num_iid.
				AppTaobaoProduct productInfo = NavHomeActivity3.getViewedProducts(activity).get(i);
				Intent intent = new Intent(activity.context,
						ProductInfoActivity.class);
				intent.putExtra("num_iid", productInfo.getAppNumIid());
				activity.startOtherActivity(intent);
				break;
			}
		}
	}
}
