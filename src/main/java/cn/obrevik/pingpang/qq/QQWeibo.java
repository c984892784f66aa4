/*
 * Keeps the app key and secret, the Android context and the token values of one QQ weibo sign-in,
 * and starts that sign-in. authorize passes this object and the caller's listener to a new
 * QQWeiboRequestTokenTask and runs it. The key, secret, context, progress dialog and web dialog
 * fields are package-private, so the task that receives this object can reach them.
 */
package cn.obrevik.pingpang.qq;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * QQ weibo sign-in: a request token, then the authorize page in QQWebDialog.
 */
public class QQWeibo {
	String mAppKey;
	String mAppSecret;
	Context mContext;
	ProgressDialog progressDialog;
	QQWebDialog dialog;
	private String redirectUri;
	private String accessToken;
	private String openId;
	private String clientip;

	public QQWeibo(Context context) {
		mContext = context;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		mAppKey = appKey;
		mAppSecret = appSecret;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setClientip(String clientip) {
		this.clientip = clientip;
	}

	public void authorize(WeiboDialogListener listener) {
		QQWeiboRequestTokenTask task = new QQWeiboRequestTokenTask(this);
		// The listener is attached before execute so it is in place when the task starts; each
		// call builds and runs its own task.
		task.listener = listener;
		task.execute();
	}
}
