/*
 * OK button of SplashHandler's phone-information error dialog, which finishes the activity's
 * context.
 */
package unnamed;

import android.content.DialogInterface;

class SplashExitListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;
	SplashExitListener(SplashHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		handler.activity.context.finish();
	}
}
