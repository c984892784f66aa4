/*
 * Opens the category screen for a tapped product type. The item is read from the adapter that
 * NavHomeActivity2 exposes through its static getCategoryAdapter accessor.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity2 homeActivity;

	public CategoryItemClickListener(NavHomeActivity2 homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0..count-1 are ignored, and so are null items, so such a tap starts
		// nothing.
		if (position >= 0 && position < NavHomeActivity2.getCategoryAdapter(homeActivity).getCount()) {
			AppTaobaoProducttype type = NavHomeActivity2.getCategoryAdapter(homeActivity).getItem(position);
			if (type != null) {
				homeActivity.startOtherActivity(NavCategoryActivity.buildIntent(homeActivity.getContext(), type));
			}
		}
	}

}
