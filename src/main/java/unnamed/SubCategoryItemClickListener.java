package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;

/**
 * position indexes the activity's category list: a leaf opens its products, any other category its
 * sub-categories.
 */
public class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final NavCategoryActivity activity;

	public SubCategoryItemClickListener(NavCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startOtherActivity(NavCategoryActivity.buildIntent(activity.context,
				NavCategoryActivity.getProductTypes(activity).get(position)));
	}
}
