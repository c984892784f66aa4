/*
 * Click listener for the "more" cell appended to the category grid. It opens
 * NavMainCategoryActivity through the activity held by the load task that created it.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

class NavHome3CategoryMoreClickListener implements View.OnClickListener {
	final NavHome3DataLoadTask task;
	
	NavHome3CategoryMoreClickListener(NavHome3DataLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		NavHomeActivity3.openActivity(task.activity, NavMainCategoryActivity.class);
	}
}
