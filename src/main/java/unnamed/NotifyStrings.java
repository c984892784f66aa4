package unnamed;

/**
 * Client and URL values stored at start (SplashActivity) and by NotifyService.
 */
public class NotifyStrings {
	public static String clientType;
	public static String clientName;
	public static String versionUrl;
	public static String statusListUrl;
	public static String notifyTitle;
	public static String notifyMessage;
	public static String notifyTicker;
	public static String notifyContent;
}
