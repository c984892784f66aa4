/*
 * Builds the Renren authorize URL and opens it in a TaobaoDialog, passing itself as the
 * UrlHandler. The redirect's values become an AuthorizeInfo kept in mAuthorizeInfo. handlerUrl
 * claims only URLs that start with the redirect address and routes them to onComplete, onCancel or
 * onWeiboException. getUserInfo and updateStatus both read mAuthorizeInfo, so a token must first
 * come from authorize, the second constructor or setAuthorizeInfo. Posting sends the token and the
 * text as a form POST to the provider server and reads a JSON result.
 */
package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.ApiException;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.obrevik.taobao.sdk.TaobaoDialog;
import com.obrevik.taobao.sdk.UrlHandler;
import com.obrevik.taobao.sdk.Utils;
import com.weibo.net.DialogError;
import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Renren client. Sign-in is the OAuth2 implicit flow in the Taobao dialog: the redirect to
 * RENREN_REDIRECT_URL carries access_token, uid and name. Posting is text only (status/set).
 */
public class RenrenApi implements ApiClient, AuthInterface, UrlHandler {

	private final Context mContext;
	private final Activity mActivity;
	/**
	 * Token of the signed-in account. It is null until authorize completes or it is set by the
	 * second constructor or setAuthorizeInfo, and null again after clear.
	 */
	private AuthorizeInfo mAuthorizeInfo;

	public RenrenApi(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
	}

	public RenrenApi(Context context, AuthorizeInfo authRes) {
		// No activity is kept in this form, so it serves calls that use a stored token rather than
		// the sign-in dialog.
		this(context, (Activity) null);
		mAuthorizeInfo = authRes;
	}

	/** Forgets the token and the sign-in page's cookies. */
	public void clear() {
		mAuthorizeInfo = null;
		Utils.clearCookie(mContext);
	}

	@Override
	public void authorize(final AuthListener authListener) {
		// response_type=token asks for the token in the redirect itself. The redirect URI is
		// URL-encoded because it sits inside a query parameter.
		String url = ThirdpartyConfig.providerServer() + "renren/oauth/authorize?client_id=" + ThirdpartyConfig.RENREN_KEY
				+ "&response_type=token&display=touch&redirect_uri=" + URLEncoder.encode(ThirdpartyConfig.RENREN_REDIRECT_URL);
		new TaobaoDialog(this, mActivity, url, new WeiboDialogListener() {

			@Override
			public void onComplete(Bundle values) {
				AuthorizeInfo authRes = new AuthorizeInfo();
				authRes.setAccess_token(values.getString("access_token"));
				String expiresIn = values.getString("expires_in");
				if (expiresIn != null) {
					authRes.setExpires_in(Long.parseLong(expiresIn));
				}
				authRes.setUser_id(values.getString("uid"));
				authRes.setUser_nick(values.getString("name"));
				// Stored before getUserInfo runs, because getUserInfo builds the user from
				// mAuthorizeInfo instead of making a request.
				mAuthorizeInfo = authRes;
				authListener.onAuthSuccess(getUserInfo(authRes.getUser_id()));
			}

			@Override
			public void onWeiboException(WeiboException e) {
				authListener.onAuthFail(e.getMessage());
			}

			@Override
			public void onError(DialogError e) {
				authListener.onAuthFail(e.getMessage());
			}

			@Override
			public void onCancel() {
			}
		}).show();
	}

	@Override
	public boolean handlerUrl(String url, WeiboDialogListener listener) {
		// Returning false leaves every other URL to the dialog; only the redirect address is
		// handled here.
		if (url == null || !url.startsWith(ThirdpartyConfig.RENREN_REDIRECT_URL)) {
			return false;
		}
		Bundle values = Utility.parseUrl(url);
		String error = values.getString("error");
		if (error == null) {
			listener.onComplete(values);
		} else if ("access_denied".equals(error)) {
			listener.onCancel();
		} else {
			listener.onWeiboException(new WeiboException(values.getString("error_description", error), 0));
		}
		return true;
	}

	/** Renren has no follow. */
	@Override
	public boolean follow(String uid) {
		return false;
	}

	@Override
	public UserBean getUserInfo(String userId) {
		UserBean userBean = new UserBean();
		userBean.setAppUserid(userId);
		// Only the nickname saved at sign-in is used and no profile is fetched, so the icon and
		// sex stay null.
		userBean.setAppNickname(mAuthorizeInfo.getUser_nick());
		userBean.setAppType("renren");
		userBean.setAuthorizeInfo(mAuthorizeInfo);
		return userBean;
	}

	@Override
	public void setAuthorizeInfo(AuthorizeInfo authRes) {
		mAuthorizeInfo = authRes;
	}

	@Override
	public boolean updateStatus(String content) throws ApiException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(ThirdpartyConfig.providerServer() + "renren/status/set")
					.openConnection();
			conn.setDoOutput(true);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(20000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// Both values are URL-encoded in UTF-8 so the body matches the form Content-Type set
			// above.
			out.write(("access_token=" + URLEncoder.encode(mAuthorizeInfo.getAccess_token(), "UTF-8") + "&status="
					+ URLEncoder.encode(content, "UTF-8")).getBytes("UTF-8"));
			out.close();
			// A non-200 answer is still read, from the error stream, so its JSON is parsed the
			// same way.
			InputStream in = conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			// True only when the JSON's result is 1. A missing result reads as 0, so the post
			// reports false.
			return JSON.parseObject(body.toString("UTF-8")).getIntValue("result") == 1;
		} catch (IOException e) {
			// Network and stream failures are wrapped so that callers catch a single ApiException
			// type.
			throw new ApiException(e.getMessage(), e);
		}
	}

	/** Renren statuses are text only; the picture is not sent. */
	@Override
	public boolean updateStatus(String content, File file) throws ApiException {
		return updateStatus(content);
	}
}
