/*
 * Item click listener for the home category grid. It takes the clicked product type from the
 * dynamic adapter and starts the Intent that NavCategoryActivity.buildIntent makes for it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class GridHomeCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final NavHomeActivity_ activity;
	
	public  GridHomeCategoryItemClickListener (NavHomeActivity_ ctx){
		activity = ctx;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
		// The bounds come from the adapter's count, so a position past the data is ignored, for
		// example position 5 when the adapter holds 5 items. A null item is ignored too.
		if (position >= 0 && position < NavHomeActivity_.getDynamicAdapter(activity)
				.getCount()) {
			AppTaobaoProducttype producttype = NavHomeActivity_.getDynamicAdapter(activity).getItem(
					position);
			if (producttype != null) {
				activity.startOtherActivity(
						NavCategoryActivity.buildIntent(activity.getContext(), producttype));
			}
		}
	}

}
