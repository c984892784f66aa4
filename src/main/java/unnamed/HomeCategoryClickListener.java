/*
 * Opens the category screen for a product type tapped in the home activity's category list, taking
 * the item from homeCategoryAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class HomeCategoryClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity homeActivity;

	public HomeCategoryClickListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0..count-1 are ignored, and so are null items at a valid position, so
		// such a tap starts nothing.
		if (position >= 0 && position < homeActivity.homeCategoryAdapter.getCount()) {
			AppTaobaoProducttype type = homeActivity.homeCategoryAdapter.getItem(position);
			if (type != null) {
				homeActivity.startOtherActivity(NavCategoryActivity.buildIntent(homeActivity.getContext(), type));
			}
		}
	}
}
