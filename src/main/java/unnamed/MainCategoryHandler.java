/*
 * Handler for the main category screen that shows the activity's alert dialog on message -1; other
 * codes do nothing here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

public class MainCategoryHandler extends Handler {final NavMainCategoryActivity activity;

	public MainCategoryHandler(NavMainCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case -1:
				activity.showAlertDialog(activity.context);
				break;
		}
	}
}
