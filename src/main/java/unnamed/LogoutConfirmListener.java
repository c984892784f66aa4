package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.user.LoginActivity;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;

/**
 * Logout confirmed: forgets the user, gives the device back the client number LoginTask kept in
 * "appclientusernumtemp", and opens the sign-in screen.
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final UserCenterActivity activity;

	public LogoutConfirmListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserManager.logout(activity.getApplicationContext());
		PreferenceUtil.init(activity.getContext());
		String deviceUserNum = PreferenceUtil.getString("appclientusernumtemp", "");
		if (!deviceUserNum.equals("")) {
			PreferenceUtil.putString("appclientusernum", deviceUserNum);
		}
		UserCenterActivity.launchActivity(activity, LoginActivity.class);
		activity.finish();
	}
}
