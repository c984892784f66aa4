package unnamed;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class CategoryDataListener implements AsyncListener {final NavCategoryActivity activity;

	public CategoryDataListener(NavCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object payload) {
		// State 2 applies the payload and then falls through to 3. Both states end loading.
		switch (state) {
			case 2:
				NavCategoryActivity.forwardData(activity, payload);
				// falls through
			case 3:
				activity.context.endLoading();
		}
	}
}
