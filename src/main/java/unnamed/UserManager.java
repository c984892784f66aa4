package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;

/**
 * The signed-in user, kept as JSON in the "userinfo" preferences so that it survives a restart.
 */
public class UserManager {

	private static final String KEY_USER = "currentuser";

	private static UserBean currentUser;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	/** Reads the stored user, if any, at application start. */
	public static void restoreUser(Context context) {
		String json = prefs(context).getString(KEY_USER, null);
		currentUser = json != null ? JSON.parseObject(json, UserBean.class) : null;
	}

	public static void saveUser(Context context, UserBean user) {
		prefs(context).edit().putString(KEY_USER, JSON.toJSONString(user)).commit();
		currentUser = user;
	}

	/** Forgets the signed-in user. */
	public static void logout(Context context) {
		prefs(context).edit().remove(KEY_USER).commit();
		currentUser = null;
	}

	public static boolean isLoggedIn(Context context) {
		return getCurrentUser(context) != null;
	}

	/** The signed-in user, or null when signed out. */
	public static UserBean getCurrentUser(Context context) {
		if (currentUser == null) {
			restoreUser(context);
		}
		return currentUser;
	}

	/** A user the third-party sign-in really returned: it has an id and a provider type. */
	public static boolean isValidUser(UserBean user) {
		return user != null && !TextUtils.isEmpty(user.getAppUserid()) && !TextUtils.isEmpty(user.getAppType());
	}
}
