/*
 * Click handler for the all-categories footer that HomeDataTask adds; it opens
 * NavMainCategoryActivity from the home activity held by that task.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

class MainCategoryClickListener implements View.OnClickListener {final HomeDataTask task;
	MainCategoryClickListener(HomeDataTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		NavHomeActivity_.openActivity(task.activity, NavMainCategoryActivity.class);
	}
}
