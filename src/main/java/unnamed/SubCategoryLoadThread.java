/*
 * Loads the child categories of the activity's parent off the UI thread and hands them to its
 * handler: message 1 with the list, -1 on failure.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;

public class SubCategoryLoadThread extends Thread {final NavCategoryActivity activity;
	public SubCategoryLoadThread(NavCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			CategoryLoader.prepare();
			activity.handler.sendMessage(activity.handler.obtainMessage(1,
					CategoryLoader.getChildCategories(NavCategoryActivity.getParentCid(activity))));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(-1);
		}
	}
}
