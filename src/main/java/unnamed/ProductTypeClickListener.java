/*
 * Routes a product type tapped in NavHomeActivity2's top list. Leaf types open the product list
 * with their cid as "catid". Other types open the category screen with the whole type under
 * "producttype".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class ProductTypeClickListener implements View.OnClickListener {

	final NavHomeActivity2 homeActivity;

	public ProductTypeClickListener(NavHomeActivity2 homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		// Item i is compared with child 2i (item 1 is child 2). The type comes from the activity's
		// productTypes list at index i, and the first match ends the loop.
		for(int i=0; i< NavHomeActivity2.getTopListLayout(homeActivity).getAdapter().getCount(); i++){
			if(v.equals(NavHomeActivity2.getTopListLayout(homeActivity).getChildAt(i * 2))){
				AppTaobaoProducttype type =  NavHomeActivity2.getProductTypes(homeActivity).get(i);
				if (type.getAppIsleaf()) {
					Intent intent = new Intent(homeActivity.context, ProductListActivity.class);
					intent.putExtra("catid", type.getAppCid());
					homeActivity.startOtherActivity(intent);
				} else {
					Intent intent = new Intent(homeActivity.context, NavCategoryActivity.class);
					intent.putExtra("producttype", type);
					homeActivity.startOtherActivity(intent);
				}
				break;
			}
		}
	}
}
