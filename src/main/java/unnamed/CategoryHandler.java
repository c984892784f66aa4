/*
 * Handles messages for NavCategoryActivity on the thread whose looper was current when it was
 * built.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;

public class CategoryHandler extends Handler {final NavCategoryActivity activity;

	/**
	 * The no-argument super() takes the current thread's Looper and throws on a thread that has
	 * none.
	 */
	public CategoryHandler(NavCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// -1 shows the network alert dialog.
		switch (msg.what) {
			case -1:
				activity.showAlertDialog(activity.context);
				break;
		}
	}
}
