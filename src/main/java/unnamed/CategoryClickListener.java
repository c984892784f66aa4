/*
 * Handles a tap on a category cell in the home screen's top list by finding which child the tapped
 * view is, then opening that category. Leaf categories open the product list by category id; other
 * categories open the category screen with the whole category object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryClickListener implements View.OnClickListener {
	final NavHomeActivity3 activity;
	public CategoryClickListener(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	
		for(int i=0;i<NavHomeActivity3.getTopListLayout(activity).getAdapter().getCount();i++){
			// Category i is compared with child 2i, so odd-indexed children never match; the third
			// category (i = 2) is child 4 and is read from index 2 of the product-type list.
			if(v.equals(NavHomeActivity3.getTopListLayout(activity).getChildAt(i*2))){
				AppTaobaoProducttype producttype = NavHomeActivity3.getProductTypes(activity).get(i);
				if(producttype.getAppIsleaf()){
					Intent intent = new Intent(activity.context,ProductListActivity.class);
					intent.putExtra("catid", producttype.getAppCid());
					activity.startOtherActivity(intent);
				}else{
					Intent intent = new Intent(activity.context,NavCategoryActivity.class);
					intent.putExtra("producttype", producttype);
					activity.startOtherActivity(intent);
				}
				// Returning on the first match means only one screen is opened per tap.
				return;
			}
		}
	}
	

}
