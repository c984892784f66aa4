/*
 * Opens product info for a tapped cell in the home screen's bottom list, locating the tapped view
 * among the list's children and passing that product's num_iid to the product screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class HomeProductClickListener implements View.OnClickListener {
	final NavHomeActivity2 activity;
	public HomeProductClickListener(NavHomeActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		for(int i=0;i<NavHomeActivity2.getBottomListLayout(activity).getAdapter().getCount();i++){
			// Product i is compared with child 2i, so odd children never match; the second viewed
			// product is child 2.
			if(v.equals(NavHomeActivity2.getBottomListLayout(activity).getChildAt(i*2))){
				AppTaobaoProduct productvo = NavHomeActivity2.getViewedProducts(activity).get(i);
				Intent intent = new Intent(activity.context,ProductInfoActivity.class);
				intent.putExtra("num_iid", productvo.getAppNumIid());
				activity.startOtherActivity(intent);
				// Stops after the first match so one tap opens one screen.
				return;
			}
		}
	
	}

}
