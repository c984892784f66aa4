/*
 * Opens the screen for a tapped main category. A leaf category goes to the product list with its
 * cid as catid. Any other category goes to the category screen with the whole category object as
 * producttype.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class MainCategoryItemClickListener implements AdapterView.OnItemClickListener {final NavMainCategoryActivity activity;
	public MainCategoryItemClickListener(NavMainCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the activity's category list directly, so that list must stay in
		// the same order as the adapter.
		AppTaobaoProducttype category =NavMainCategoryActivity.getCategories(activity).get(position);
		
		if (category.getAppIsleaf()) {
			Intent intent = new Intent(activity.context, ProductListActivity.class);
			intent.putExtra("catid",category.getAppCid());
			activity.startOtherActivity(intent);
		} else {
			Intent intent = new Intent(activity.context, NavCategoryActivity.class);
			// Putting the object in an extra requires AppTaobaoProducttype to be Serializable or
			// Parcelable.
			intent.putExtra("producttype", category);
			activity.startOtherActivity(intent);
		}
		
	}

}
