package cn.obrevik.pingpang.qq;

import java.io.Serializable;

/**
 * OAuth 1.0a state of the QQ weibo sign-in. The tokens are process-wide statics; the instance holds
 * the consumer and the values of one signed request.
 */
public class Oauth implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The QQ weibo server: System property app.provider.server plus "qq". */
	public static String HOST = System.getProperty("app.provider.server", "http://127.0.0.1:8081/") + "qq";

	public static String oauth_token;
	public static String oauth_token_secret;
	public static String oauth_verifier;

	public String oauth_consumer_key;
	public String oauth_consumer_secret;
	public String oauth_signature_method = "HMAC-SHA1";
	/** "null" is the out-of-band callback of the WAP sign-in page. */
	public String oauth_callback = "null";
	public String oauth_version = "1.0";
	public String oauth_nonce;
	public String oauth_timestamp;
	public String oauth_signature;
	public boolean status;

	public static Oauth getInstance(String consumerKey, String consumerSecret) {
		Oauth oauth = new Oauth();
		oauth.oauth_consumer_key = consumerKey;
		oauth.oauth_consumer_secret = consumerSecret;
		return oauth;
	}

	public void setOauth_token(String token) {
		oauth_token = token;
	}

	@Override
	public String toString() {
		return "Oauth[consumer_key=" + oauth_consumer_key + ", nonce=" + oauth_nonce + ", timestamp=" + oauth_timestamp
				+ ", status=" + status + "]";
	}
}
