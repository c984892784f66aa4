package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the "userinfo" preferences, the store the request builders read the user number
 * and login id from. init must run before the getters and setters.
 */
public class PreferenceUtil {

	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void setBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
