package unnamed;

import java.security.MessageDigest;
import java.util.Map;

/**
 * The request signature: lowercase hex MD5 of the secret followed by the sorted, joined params
 * (ApiRequests.sortAndJoinParams).
 */
public class SignUtil {

	public static String sign(Map<String, String> params, String secret) {
		try {
			return ApiRequests.BytesToHex(MessageDigest.getInstance("MD5")
					.digest((secret + ApiRequests.sortAndJoinParams(params)).getBytes("UTF-8")));
		} catch (Exception e) {
			// MD5 and UTF-8 are always present
			throw new IllegalStateException(e);
		}
	}
}
