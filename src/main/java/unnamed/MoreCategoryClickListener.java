/*
 * Click listener for the "more categories" footer cell that NavHome2DataLoadTask adds to the
 * category grid; it opens the main category screen through that task's activity.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

class MoreCategoryClickListener implements View.OnClickListener {
	final NavHome2DataLoadTask loader;

	MoreCategoryClickListener(NavHome2DataLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		NavHomeActivity2.openActivity(loader.activity, NavMainCategoryActivity.class);

	}
}
