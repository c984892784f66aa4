/*
 * Opens the product detail screen for a tapped product in the bottom list, passing its num_iid and
 * wap url.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class GridHomeProductClickListener implements View.OnClickListener {final NavHomeActivity_ activity;
	public GridHomeProductClickListener(NavHomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is found by comparing it with every second child of the bottom list, so
		// child i*2 is taken as product i; with 3 products, children 0, 2 and 4 are checked.
		for(int i=0;i<NavHomeActivity_.getBottomList(activity).getAdapter().getCount();i++){
			if(v.equals(NavHomeActivity_.getBottomList(activity).getChildAt(i*2))){
				AppTaobaoProduct product=NavHomeActivity_.getProductList(activity).get(i);
				Intent intent=new Intent(activity.context,ProductInfoActivity.class);
				intent.putExtra("num_iid", product.getAppNumIid());
				//wap url
				intent.putExtra("appWapurl",product.getAppWapurl());
				activity.startOtherActivity(intent);
				// Stops at the first match; a view that matches no child opens nothing.
				break;
			}
		}
	}
}
