/*
 * Handles state changes of the main category data: state 2 passes the payload to handleLoadedData
 * and then ends loading, state 3 only ends loading, and other states are ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class MainCategoryAsyncListener implements AsyncListener {final NavMainCategoryActivity activity;

	

	public MainCategoryAsyncListener(NavMainCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object payload) {
		switch (state) {
			case 2:
				NavMainCategoryActivity.handleLoadedData(activity,payload);
				// falls through
			case 3:
				activity.context.endLoading();
		}
	}
}
