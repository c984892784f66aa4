/*
 * Stand-in for the Sina Weibo Android SDK v1 (package com.weibo.net), which no registry serves.
 * Its server is the loopback stand-in at System property app.provider.server (path weibo/).
 * authorize shows the provider's sign-in page in a dialog; the page's redirect to the redirect URL
 * carries the token. request sends real HTTP to SERVER.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class Weibo {
	public static String SERVER = System.getProperty("app.provider.server", "http://127.0.0.1:8081/") + "weibo/2/";
	public static String URL_OAUTH2_ACCESS_AUTHORIZE = System.getProperty("app.provider.server",
			"http://127.0.0.1:8081/") + "weibo/oauth2/authorize";

	private static Weibo instance;
	private static String appKey = "";
	private String appSecret = "";
	private String redirectUrl = "";
	private AccessToken accessToken;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public static String getAppKey() {
		return appKey;
	}

	public void setupConsumerConfig(String key, String secret) {
		appKey = key;
		appSecret = secret;
	}

	public void setRedirectUrl(String url) {
		redirectUrl = url;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	/** Shows the sign-in page; the redirect sets the access token, then reaches the listener. */
	public void authorize(Activity activity, WeiboDialogListener listener) {
		String url = URL_OAUTH2_ACCESS_AUTHORIZE + "?client_id=" + appKey + "&response_type=token&redirect_uri="
				+ encode(redirectUrl) + "&display=mobile";
		new WeiboDialog(this, activity, url, listener).show();
	}

	/** Called by the dialog with the redirect URL. */
	void handleRedirect(String url, WeiboDialogListener listener) {
		android.os.Bundle values = Utility.parseUrl(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		if (error == null && errorCode == null) {
			AccessToken token = new AccessToken(values.getString("access_token"), appSecret);
			String expiresIn = values.getString("expires_in");
			if (expiresIn != null) {
				token.setExpiresIn(Long.parseLong(expiresIn));
			}
			setAccessToken(token);
			listener.onComplete(values);
		} else if ("access_denied".equals(error)) {
			listener.onCancel();
		} else {
			listener.onWeiboException(new WeiboException(error, errorCode == null ? -1 : Integer.parseInt(errorCode)));
		}
	}

	/**
	 * GET puts the parameters in the query; POST sends a form, or multipart when there is a "pic"
	 * parameter (a file path whose bytes go in part "pic"). A status other than 200 throws the
	 * server's error.
	 */
	public String request(Context context, String url, WeiboParameters params, String httpMethod, AccessToken token)
			throws WeiboException {
		try {
			String form = encodeParams(params);
			boolean get = "GET".equals(httpMethod);
			HttpURLConnection conn = (HttpURLConnection) new URL(get ? url + "?" + form : url).openConnection();
			conn.setRequestMethod(httpMethod);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (token != null && Utility.authorization != null) {
				conn.setRequestProperty("Authorization", Utility.authorization.getAuthorization(token));
			}
			if (!get) {
				conn.setDoOutput(true);
				if (params.containsKey("pic")) {
					String boundary = "----weibo" + System.currentTimeMillis();
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					OutputStream out = conn.getOutputStream();
					for (Map.Entry<String, String> e : params.entrySet()) {
						boolean pic = "pic".equals(e.getKey());
						out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\""
								+ (pic ? "; filename=\"pic.png\"\r\nContent-Type: image/png" : "") + "\r\n\r\n")
								.getBytes("UTF-8"));
						if (pic) {
							InputStream in = new FileInputStream(new File(e.getValue()));
							copy(in, out);
							in.close();
						} else {
							out.write(e.getValue().getBytes("UTF-8"));
						}
						out.write("\r\n".getBytes("UTF-8"));
					}
					out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
					out.close();
				} else {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
				}
			}
			int status = conn.getResponseCode();
			InputStream in = status == 200 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				copy(in, body);
				in.close();
			}
			String result = body.toString("UTF-8");
			if (status != 200) {
				JSONObject error = result.startsWith("{") ? JSON.parseObject(result) : new JSONObject();
				throw new WeiboException(error.containsKey("error") ? error.getString("error") : result,
						error.containsKey("error_code") ? error.getIntValue("error_code") : status);
			}
			return result;
		} catch (IOException e) {
			throw new WeiboException(e.toString(), -1);
		}
	}

	private static String encodeParams(WeiboParameters params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
	}
}
