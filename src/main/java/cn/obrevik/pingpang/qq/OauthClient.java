/*
 * Runs the two signed OAuth 1.0 exchanges with Oauth.HOST: fetching a request token, then trading
 * it and a verifier for an access token. Each method stamps a fresh nonce and timestamp, signs a
 * BaseString through Utils.getSignature, and sends the same parameters plus the signature as an
 * HTTP GET query string. The reply is parsed by hand. The static Oauth.oauth_token,
 * oauth_token_secret and oauth_verifier fields carry state between calls, so requestToken must
 * succeed, and the verifier must be stored, before accessToken is called. Success is reported only
 * through the status flag on the returned object.
 */
package cn.obrevik.pingpang.qq;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OauthClient {

	
	/**
	 * Returns the same Oauth object it was given, with status true only when the reply confirms
	 * the callback. Network failures and non-200 replies also return that object, with status left
	 * false.
	 */
	public static Oauth requestToken(Oauth oauth,Context context) {
		// Cleared first so every early return reports failure unless the parse below completes.
		oauth.status = false;
		// 随机生成的字符串（32位）
		oauth.oauth_nonce = Utils.getRandomString(32);
		// 时间戳
		oauth.oauth_timestamp = String
				.valueOf(System.currentTimeMillis() / 1000);

		// The signed parameters must match the ones sent in the query string below. Otherwise the
		// server's signature check would not agree with oauth_signature.
		BaseString baseString = new BaseString();
		baseString.setHttpMethod("GET");
		baseString.setURL(Oauth.HOST + "/cgi-bin/request_token");
		baseString.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
		baseString.addParams("oauth_signature_method",
				oauth.oauth_signature_method);
		baseString.addParams("oauth_callback", oauth.oauth_callback);
		baseString.addParams("oauth_version", oauth.oauth_version);
		baseString.addParams("oauth_timestamp", oauth.oauth_timestamp);
		baseString.addParams("oauth_nonce", oauth.oauth_nonce);
		// No token secret exists yet at this stage, so the signing key is the consumer secret plus
		// a trailing "&" with nothing after it.
		String g_session_key = oauth.oauth_consumer_secret + "&";
		// g_signature
		oauth.oauth_signature = Utils.getSignature(
				baseString.getBaseString(),
				g_session_key);

		// 准备请求参数
		String params = null;

		try {
			// Values are URL-encoded here but the parameter names are not; the signature is
			// appended after the signed fields.
			params = "oauth_consumer_key"
					+ "="
					+ URLEncoder.encode(oauth.oauth_consumer_key,
							"UTF-8")
					+ "&oauth_signature_method"
					+ "="
					+ URLEncoder.encode(oauth.oauth_signature_method,
							"UTF-8")
					+ "&oauth_timestamp"
					+ "="
					+ URLEncoder.encode(oauth.oauth_timestamp,
							"UTF-8")
					+ "&"
					+ "oauth_nonce"
					+ "="
					+ URLEncoder.encode(oauth.oauth_nonce, "UTF-8")
					+ "&"
					+ "oauth_version"
					+ "="
					+ URLEncoder.encode(oauth.oauth_version, "UTF-8")
					+ "&" + "oauth_signature" + "="
					+ URLEncoder.encode(oauth.oauth_signature, "UTF-8")
					+ "&" + "oauth_callback" + "="
					+ URLEncoder.encode(oauth.oauth_callback, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			params = null;
		}

		String urlName = Oauth.HOST + "/cgi-bin/request_token?"
				+ params;
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) new URL(urlName).openConnection();
			conn.setRequestMethod("GET");
			// The connect waits up to 30 s and each read up to 20 s; either timeout surfaces as an
			// IOException below.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(20000);
			conn.setDoInput(true);

			int returnCode = conn.getResponseCode();
			// Any status other than 200 skips parsing and falls through to the final return with
			// status still false.
			if (returnCode == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						is, "UTF-8"));
				StringBuffer sb = new StringBuffer();
				String line = null;
				while ((line = in.readLine()) != null) {
					// Every line gets "\n" appended, so the last field of the reply ends with a
					// newline. This does not matter for the token or the secret, because both end
					// at an "&".
					sb.append(line).append("\n");
				}
				in.close();
				conn.disconnect();

				String response = sb.toString();
				/**
				 * Response format:
				 * oauth_token=<token>&oauth_token_secret=<secret>&oauth_callback_confirmed=true
				 * The token starts after "oauth_token=" (12 chars), the secret
				 * after "&oauth_token_secret=" (20 chars).
				 */
				if (response.contains("oauth_callback_confirmed=true")) {
					// Example: for
					// "oauth_token=abc&oauth_token_secret=xyz&oauth_callback_confirmed=true" the
					// scan stops at index 15, so the token is substring(12,15) "abc". The second
					// scan starts at 16 and stops at 38, so the secret is substring(35,38) "xyz".
					int length = response.length();
					int tokenEnd = 0;
					while (response.charAt(tokenEnd) != '&' && tokenEnd < length)
						tokenEnd++;
					// The static field is the one the authorize URL and accessToken read; the
					// instance copy is also set through the setter.
					Oauth.oauth_token = response.substring(12, tokenEnd);
					oauth.setOauth_token(response.substring(12, tokenEnd));

					int secretEnd = tokenEnd + 1;
					while (response.charAt(secretEnd) != '&' && secretEnd < length)
						secretEnd++;

					Oauth.oauth_token_secret = response.substring(tokenEnd + 20,
							secretEnd);
					oauth.status = true;
				}
				return oauth;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return oauth;
		}
		
		
		return oauth;
	}

	/**
	 * Needs Oauth.oauth_token, Oauth.oauth_token_secret and Oauth.oauth_verifier already filled in
	 * by requestToken and the authorize page. Like requestToken, it returns the passed object with
	 * status true only on a parsed success.
	 */
	public static Oauth accessToken(Oauth client,Context context) {

		client.status = false;
		// 随机生成的字符串（32位）
		client.oauth_nonce = Utils.getRandomString(32);
		// 时间戳
		client.oauth_timestamp = String
				.valueOf(System.currentTimeMillis() / 1000);

		
		BaseString baseString = new BaseString();
		baseString.setHttpMethod("GET");
		baseString.setURL(Oauth.HOST + "/cgi-bin/access_token");
		baseString.addParams("oauth_consumer_key",
				client.oauth_consumer_key);
		baseString.addParams("oauth_nonce", client.oauth_nonce);
		baseString.addParams("oauth_signature_method",
				client.oauth_signature_method);
		baseString.addParams("oauth_timestamp",
				client.oauth_timestamp);
		// The token and verifier are read from the static fields, not from the client object.
		baseString.addParams("oauth_token", Oauth.oauth_token);
		baseString.addParams("oauth_verifier", Oauth.oauth_verifier);
		baseString.addParams("oauth_version", client.oauth_version);
		// This time the signing key includes the request-token secret after the "&".
		String g_session_key = client.oauth_consumer_secret + "&"
				+ Oauth.oauth_token_secret;
		// g_signature
		client.oauth_signature = Utils.getSignature(
				baseString.getBaseString(), g_session_key);
		
		// 准备请求参数
				String params = null;

				try {
					params = "oauth_consumer_key"
							+ "="
							+ URLEncoder.encode(client.oauth_consumer_key,
									"UTF-8")
							+ "&"
							+ "oauth_token"
							+ "="
							+ URLEncoder.encode(Oauth.oauth_token, "UTF-8")
							+ "&oauth_signature_method"
							+ "="
							+ URLEncoder.encode(client.oauth_signature_method,
									"UTF-8") + "&oauth_timestamp" + "="
							+ URLEncoder.encode(client.oauth_timestamp, "UTF-8")
							+ "&" + "oauth_nonce" + "="
							+ URLEncoder.encode(client.oauth_nonce, "UTF-8")
							+ "&" + "oauth_version" + "="
							+ URLEncoder.encode(client.oauth_version, "UTF-8")
							+ "&" + "oauth_signature" + "="
							+ URLEncoder.encode(client.oauth_signature, "UTF-8")
							+ "&" + "oauth_verifier" + "="
							+ URLEncoder.encode(Oauth.oauth_verifier, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// On an encoding failure the query string is left empty, so the request
					// carries no parameters.
					params = "";
				}

				String urlName = Oauth.HOST + "/cgi-bin/access_token?"
						+ params;
				HttpURLConnection conn;
				try {
					conn = (HttpURLConnection) new URL(urlName).openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(20000);
					conn.setDoInput(true);

					int returnCode = conn.getResponseCode();
					// Any status other than 200 returns the client with status false.
					if (returnCode == HttpURLConnection.HTTP_OK) {
						InputStream is = conn.getInputStream();
						BufferedReader in = new BufferedReader(
								new InputStreamReader(is, "UTF-8"));
						StringBuffer sb = new StringBuffer();
						String line = null;
						while ((line = in.readLine()) != null) {
							sb.append(line).append("\n");
						}
						in.close();
						conn.disconnect();
						

						String response = sb.toString();
						// Response starts with oauth_token=<token>&oauth_token_secret=<secret>&...
						if (response.contains("oauth_token") && response.contains("name")) {
							int length = response.length();
							int tokenEnd = 0;
							while (response.charAt(tokenEnd) != '&'
									&& tokenEnd < length)
								tokenEnd++;
							// This overwrites only the static token and secret with the access
							// values, using the same offsets as requestToken: 12 for
							// "oauth_token=" and 20 for "&oauth_token_secret=".
							Oauth.oauth_token = response.substring(12, tokenEnd);

							int secretEnd = tokenEnd + 1;
							while (response.charAt(secretEnd) != '&'
									&& secretEnd < length)
								secretEnd++;

							Oauth.oauth_token_secret = response.substring(
									tokenEnd + 20, secretEnd);
							client.status = true;
						}
						return client;
					}
				} catch (IOException e) {
					// On an I/O failure the client comes back with status false and the static
					// fields unchanged.
					e.printStackTrace();
					return client;
				}

				return client;
	}
}
