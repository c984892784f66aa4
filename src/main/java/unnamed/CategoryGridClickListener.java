/*
 * Click listener for the home category strip. It finds which category view was clicked, then opens
 * either that category's product list or its subcategory screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryGridClickListener implements View.OnClickListener {
	final NavHomeActivity_ activity;
	
	public  CategoryGridClickListener (NavHomeActivity_ ctx){
		activity = ctx;
	}

	@Override
	public void onClick(View v) {
		for (int groupIndex = 0; groupIndex < NavHomeActivity_.getTopList(activity).getAdapter().getCount(); groupIndex++) { // 遍历每一个组
			if (v.equals(NavHomeActivity_.getTopList(activity).getChildAt(
					groupIndex * 2))) { // 每组占两个子视图，据此找出点击的组
				// The matched group index also indexes the category list, so the list must be in
				// the adapter's order. For example, a click on child 4 is group 2 and reads
				// category 2.
				AppTaobaoProducttype category = (AppTaobaoProducttype) NavHomeActivity_.getCategoryList(activity)
						.get(groupIndex);
				// A leaf category sends only its cid, as "catid", to ProductListActivity. Other
				// categories pass the whole object, as "producttype", to NavCategoryActivity.
				if (category.getAppIsleaf()) {
					Intent intent = new Intent(activity.context,
							ProductListActivity.class);
					intent.putExtra("catid", category.getAppCid());
					activity.startOtherActivity(intent);
				} else {
					Intent intent = new Intent(activity.context, 
							NavCategoryActivity.class);
					intent.putExtra("producttype", category);
					activity.startOtherActivity(intent);
				}
				// Only the first match is handled, and a view that matches no even-indexed child
				// does nothing.
				break;
			}
		}
	}
}
