/*
 * Click handler for the footer row that HomeDataLoadTask appends to the home category list; it
 * opens NavMainCategoryActivity through the task's activity.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

class CategoryMoreClickListener implements View.OnClickListener {

	final HomeDataLoadTask task;

	CategoryMoreClickListener(HomeDataLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.homeActivity.startOtherActivity(NavMainCategoryActivity.class);
	}	
}
