/*
 * Reacts to page load events from the user center web view on the handler's thread. Every message
 * ends loading, and -1, which UserCenterWebViewClient sends on a load error, also shows a toast
 * and an alert dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavUserCenterActivity;

public class UserCenterHandler extends Handler {
	final NavUserCenterActivity activity;

	public UserCenterHandler(NavUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.endLoading();
		switch (msg.what) {
		case -1:
			activity.toastshow("加载失败");
			activity.showAlertDialog(activity);
			break;
		default:
		}
	}
}
