/*
 * Turns worker results into UI on the splash screen. For what 0 it offers an update for the APK
 * URL in obj; for 2 it moves to NavHomeActivity; for 3 it shows the activity's alert dialog; for 4
 * it warns that the phone information is wrong.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.SplashActivity;

public class SplashHandler extends Handler {

	final SplashActivity activity;
	/**
	 * Handler() binds to the creating thread's Looper, so build this on the UI thread.
	 */
	public SplashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			String url = (String) msg.obj;
			// apk路径
			new AlertDialog.Builder(activity).setTitle(R.string.appUpdate)
			.setMessage(R.string.updateMsg)
			.setNeutralButton(R.string.ok, new UpdateConfirmListener(this, url))
			.setNegativeButton(R.string.jump,
					new SplashHomeListener(this))
					.setOnCancelListener(new SplashCancelListener(this)).show();
			break;
		}

		case 2:
			activity.startOtherActivity(NavHomeActivity.class);
			activity.finish();
			break;

		case 3:
			activity.showAlertDialog(activity.context);
			break;

		case 4:

			new AlertDialog.Builder(activity.context)
			.setTitle("系统提示")
			.setMessage("手机信息不正确，请先退出程序仔细检查或者清除数据")
			.setPositiveButton("确定",
					new SplashExitListener(this)).show();

			break;

		default:
			break;
		}
		// Reached for every message, unknown codes included, so loading ends whatever the outcome.
		activity.endLoading();
	}
}
