/*
 * Runs the Taobao SDK's authorize flow and turns its result bundle into a UserBean typed "taobao",
 * whose id and nickname come from the token values. onComplete calls onAuthSuccess. Either failure
 * callback calls onAuthFail with the error message. Cancelling calls nothing on the listener.
 */
package com.cyvino.taobao.demo.m1.thirdparty.taobao;

import android.app.Activity;
import android.os.Bundle;

import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.obrevik.taobao.sdk.Taobao;
import com.weibo.net.DialogError;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

/**
 * Taobao sign-in: the Taobao authorize dialog gives the token and the Taobao user in its redirect.
 */
public class TaobaoApi implements AuthInterface {

	private final Activity mActivity;

	public TaobaoApi(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void authorize(final AuthListener authListener) {
		new Taobao(mActivity).authorize(new WeiboDialogListener() {

			@Override
			public void onComplete(Bundle values) {
				AuthorizeInfo authRes = new AuthorizeInfo();
				authRes.setAccess_token(values.getString("access_token"));
				authRes.setRefresh_token(values.getString("refresh_token"));
				String expiresIn = values.getString("expires_in");
				// expires_in may be absent, and then the field stays 0. A value that is present is
				// parsed as a decimal long, for example "86400" becomes 86400.
				if (expiresIn != null) {
					authRes.setExpires_in(Long.parseLong(expiresIn));
				}
				authRes.setUser_id(values.getString("taobao_user_id"));
				authRes.setUser_nick(values.getString("taobao_user_nick"));

				UserBean userBean = new UserBean();
				// The user id and nickname are copied from the token info, so the UserBean and its
				// AuthorizeInfo carry the same identity.
				userBean.setAppUserid(authRes.getUser_id());
				userBean.setAppNickname(authRes.getUser_nick());
				userBean.setAppType("taobao");
				userBean.setAuthorizeInfo(authRes);
				authListener.onAuthSuccess(userBean);
			}

			@Override
			public void onWeiboException(WeiboException e) {
				authListener.onAuthFail(e.getMessage());
			}

			@Override
			public void onError(DialogError e) {
				authListener.onAuthFail(e.getMessage());
			}

			// Left empty: after a cancel the caller's listener gets no callback at all.
			@Override
			public void onCancel() {
			}
		});
	}
}
