package unnamed;

/**
 * Keys and flags shared by the app's screens and services.
 */
public class AppConstants {

	/** Key of the login session id in the "userinfo" preferences. */
	public static final String LOGIN_ID = "loginid";

	/** File name of the downloaded upgrade package on external storage. */
	public static String APK_NAME = "taobao_m1.apk";

	/** Suffix of the broadcast action (after the package name) that carries the SNS counter. */
	public static final String DYNAMIC_SERVICE = ".dynamicservice";

	/** Int extra of that broadcast: the counter. */
	public static final String DYNAMIC_SERVICE_COUNT = "dynamic_service_count";

	/** String extra that tells the SNS screen which dynamics to list (chat, share, comment, home). */
	public static final String DYNAMIC_TYPE = "dynamic_type";

	/** True until a service is destroyed; while true a service waits before its first poll. */
	public static boolean IS_ENABLED = true;
}
