package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

/**
 * Attached to the "more" cell. It reaches the activity through the task and opens the main
 * category screen.
 */
class CategoryMoreClickListener2 implements View.OnClickListener {
	final HomeDataLoadTask3 task;
	
	CategoryMoreClickListener2(HomeDataLoadTask3 aTask) {
		task = aTask;
	}
	
	@Override
	public void onClick(View v) {
		NavHomeActivity3.openActivity(task.activity, NavMainCategoryActivity.class);
	}
}
