/*
 * Logs a user in with third-party account data on a background thread and stores the result.
 * onPreExecute shows the activity's progress dialog. doInBackground sends the user bean, then
 * saves the returned client number into preferences and the user store. onPostExecute dismisses
 * the dialog and opens the user center, or shows a failure toast. A null result is the only
 * failure signal.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.user.LoginActivity;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class LoginTask extends AsyncTask<UserBean, Integer, UserBean>{
	
	final LoginActivity activity;
	
	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected UserBean doInBackground(UserBean... params) {
		UserBean localUser = params[0];
		try {
			ApiResponse<UserBean> apiResponse = TaobaoappApi.getInstance()
					.thirdLogin(activity.getApplicationContext(), localUser);
			if (apiResponse != null && apiResponse.isStatus()) {
				UserBean remoteUser = apiResponse.getObject();
				if (remoteUser != null) {
					PreferenceUtil.init(activity.getContext());
					String oldclientUserNum = PreferenceUtil.getString(
							"appclientusernumtemp", "");
					// The temp key is written only while it is empty, so it keeps the first
					// earlier number. Example: logins as A, then B, then C leave the current key
					// at C and the temp key at A.
					if (null == oldclientUserNum || oldclientUserNum.equals("")) {
						String oldUserObj = PreferenceUtil.getString(
								"appclientusernum", "");
						if (oldUserObj != null && !oldUserObj.equals("")) {
							PreferenceUtil.putString("appclientusernumtemp",
									oldUserObj);
						}
					}
					// save in preference
					PreferenceUtil.putString("appclientusernum",
							remoteUser.getAppClientusernum());
					// The local bean, not the server one, is saved and returned, now carrying the
					// server's client number.
					localUser.setAppClientusernum(remoteUser.getAppClientusernum());
					UserManager.saveUser(activity.getApplicationContext(), localUser);
					// shareWithIcon is called here on the background thread.
					if (remoteUser.isNew()) {
						LoginActivity.shareWithIcon(activity);
					}
					return localUser;
				}
			}
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached on a failed response, a null returned user, or an HTTP or I/O error.
		return null;
	}
	
	@Override
	protected void onPostExecute(UserBean result) {
		super.onPostExecute(result);
		if (LoginActivity.getProgressDialog(activity) != null && LoginActivity.getProgressDialog(activity).isShowing()) {
			LoginActivity.getProgressDialog(activity).dismiss();
		}
		if (result != null) {
			LoginActivity.launchActivity(activity, UserCenterActivity.class);
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"登录平台失败, 请稍候重试", Toast.LENGTH_SHORT).show();
			Log.e(LoginActivity.getTag(), "登录我们平台失败");
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A dialog already showing is reused; a new one is indeterminate and can be cancelled.
		if (LoginActivity.getProgressDialog(activity) == null || !LoginActivity.getProgressDialog(activity).isShowing()) {
			LoginActivity.setProgressDialog(activity, ProgressDialog.show(activity, "",
					"正在登录...", true, true));
		}
	}
}
