/*
 * Reacts to login messages on the handler's thread. Message what 1 shows a toast saying
 * third-party authorization failed. Message what 2 starts a fresh LoginTask with the activity's
 * user bean.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.user.LoginActivity;
import com.libs4and.utils.TaskUtils;

public class LoginHandler extends Handler{
	
	final LoginActivity activity;

	private LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	public LoginHandler(LoginActivity activity, AccessMarker marker) {
		this(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity.getApplicationContext(),
					"第三方授权登录失败", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Log.i(LoginActivity.getTag(), "start login...");
			// The old task is cancelled and replaced before execute, because an AsyncTask instance
			// can run only once.
			TaskUtils.cancelTaskInterrupt(LoginActivity.getAuthHelper(activity));
			LoginActivity.setAuthHelper(activity, new LoginTask(activity));  
			LoginActivity.getAuthHelper(activity).execute(LoginActivity.getUserBean(activity));
			break;
		default:
			break;
		}
	}
}
