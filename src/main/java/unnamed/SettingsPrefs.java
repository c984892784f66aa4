/*
 * Stores two on/off settings, no-images and no-push, as booleans in the private "settings"
 * SharedPreferences file. loadSettings copies the stored values into the static noImg and
 * noMessage fields and logs them. The setters write only to storage, so those fields keep their
 * old values until loadSettings runs again. Reads default to false when a key has never been
 * written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SettingsPrefs {

    // Preferences
    public static final String KEY_NO_IMG = "prefs_noimg";
    public static final String KEY_NO_MESSAGE = "prefs_nomessage";

    private static final String TAG = SettingsPrefs.class.getSimpleName();
    private static final String SETTINGS_NAME = "settings";

    // Cached copies of the stored settings
    public static boolean noImg = false;
    public static boolean noMessage = false;

    /**
     * This is filled only by getSharedPrefs with cache true and then kept for the life of the
     * process; getPrefs never uses it.
     */
    private static SharedPreferences sharedPrefs;

    private static final int PREFS_MODE = Context.MODE_PRIVATE;

    public static void loadSettings(Context context) {
        noMessage = isNoMessage(context);
        noImg = isNoImg(context);
        Log.i(TAG, "当前设置-------------");
        Log.i(TAG, "无图片: " + noImg);
        Log.i(TAG, "无推送: " + noMessage);
    }

    public static boolean setNoImg(Context context, boolean noImg) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(KEY_NO_IMG, noImg);
        // commit writes synchronously and returns whether the write succeeded, and the setter
        // passes that result back to its caller.
        return editor.commit();
    }

    public static boolean isNoImg(Context context) {
        return getPrefs(context).getBoolean(KEY_NO_IMG, false);
    }

    public static boolean setNoMessage(Context context, boolean noMessage) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(KEY_NO_MESSAGE, noMessage);
        return editor.commit();
    }

    /**
     * With cache true, the SharedPreferences from the first context is stored and returned on
     * every later call; with false, a new lookup is made each time.
     */
    public static SharedPreferences getSharedPrefs(Context context, boolean cache) {
        if (cache) {
            if (sharedPrefs == null) {
                sharedPrefs = context.getSharedPreferences(SETTINGS_NAME, PREFS_MODE);
            }
            return sharedPrefs;
        } else {
            return context.getSharedPreferences(SETTINGS_NAME, PREFS_MODE);
        }
    }

    public static boolean isNoMessage(Context context) {
        return getPrefs(context).getBoolean(KEY_NO_MESSAGE,
                false);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getSharedPrefs(context, false);
    }
}
