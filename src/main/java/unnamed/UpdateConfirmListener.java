/*
 * Confirm button of the update dialog: it shows the activity's pop dialog first, then starts the
 * APK download for the URL given by SplashHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.SplashActivity;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;
	final String url;

	UpdateConfirmListener(SplashHandler handler, String url) {
		super();
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.showPopDialog();
		handler.activity.startApkDownload(url);
	}

}
