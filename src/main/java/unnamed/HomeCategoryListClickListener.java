package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity;

/**
 * Opens the category tapped in the home screen's category row. Item i sits at child i*2 of
 * homecategary and is producttypelist item i.
 */
public class HomeCategoryListClickListener implements View.OnClickListener {

	final NavHomeActivity homeActivity;

	public HomeCategoryListClickListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < homeActivity.homecategary.getAdapter().getCount(); i++) {
			if (v.equals(homeActivity.homecategary.getChildAt(i * 2))) {
				homeActivity.startOtherActivity(NavCategoryActivity.buildIntent(homeActivity.getContext(),
						homeActivity.producttypelist.get(i)));
				break;
			}
		}
	}
}
