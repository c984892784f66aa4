/*
 * An AsyncTask that runs the request-token step off the UI thread between a progress dialog and a
 * QQWebDialog. onPreExecute shows the spinner and doInBackground calls OauthClient.requestToken.
 * onPostExecute then dismisses the spinner and either opens the authorize page using the static
 * token or shows a network-error toast.
 */
package cn.obrevik.pingpang.qq;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

class QQWeiboRequestTokenTask extends AsyncTask<Oauth, Integer, Oauth> {

	/**
	 * Must be set before execute, because onPostExecute hands it to the dialog.
	 */
	public WeiboDialogListener listener;
	final QQWeibo weibo;

	QQWeiboRequestTokenTask(QQWeibo weibo) {
		this.weibo = weibo;
	}

	@Override
	protected Oauth doInBackground(Oauth... params) {
		Log.i("LDS", "QQ request token");
		// The Oauth passed to execute is not used; a fresh instance is built from the weibo's key
		// and secret.
		Oauth oauth = Oauth.getInstance(weibo.mAppKey, weibo.mAppSecret);
		oauth = OauthClient.requestToken(oauth, weibo.mContext);
		return oauth;
	}

	@Override
	protected void onPostExecute(Oauth oauth) {
		super.onPostExecute(oauth);
		if (weibo.progressDialog != null && weibo.progressDialog.isShowing()) {
			weibo.progressDialog.dismiss();
		}
		Log.i("LDS", "QQ request token result: " + oauth);
		// The authorize URL is built from the static Oauth.oauth_token that requestToken stored.
		if (oauth.status) {
			String url = Oauth.HOST + "/cgi-bin/authorize?" + "oauth_token="
					+ (Oauth.oauth_token) + "&wap=2";
			weibo.dialog = new QQWebDialog(weibo, weibo.mContext, url, listener);
			weibo.dialog.setAuth(weibo.mAppKey, weibo.mAppSecret);
			weibo.dialog.show();
		} else {
			Toast.makeText(weibo.mContext.getApplicationContext(),
					"网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Indeterminate spinner stored on the weibo so onPostExecute can dismiss it.
		weibo.progressDialog = ProgressDialog.show(weibo.mContext, "", "正在请求网页..", true);
	}
}
