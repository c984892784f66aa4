/*
 * Runs when SplashHandler's update dialog is cancelled without pressing a button: it finishes the
 * splash activity and opens NavHomeActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.SplashActivity;

class SplashCancelListener implements DialogInterface.OnCancelListener {
	final SplashHandler handler;
	SplashCancelListener(SplashHandler handler) {
		super();
		this.handler = handler;
	}
	@Override
	public void onCancel(DialogInterface dialog) {

		handler.activity.finish();
		handler.activity.startOtherActivity(NavHomeActivity.class);

	}
}
