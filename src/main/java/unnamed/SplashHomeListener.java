/*
 * Skip button of the update dialog; it does not navigate itself but posts what 2 to the activity's
 * handler.
 */
package unnamed;

import android.content.DialogInterface;

class SplashHomeListener implements android.content.DialogInterface.OnClickListener {
	final SplashHandler handler;
	SplashHomeListener(SplashHandler handler) {
		super();
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转到首页
		handler.activity.handler.sendEmptyMessage(2);
	}
}
