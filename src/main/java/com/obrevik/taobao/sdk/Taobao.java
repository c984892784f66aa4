/*
 * Starts an OAuth-style login for a Taobao-branded provider and recognizes the callback that
 * carries the access token. authorize builds the authorize URL and opens it in a TaobaoDialog. The
 * dialog's web client passes each page URL back to handlerUrl, which acts as the UrlHandler. When
 * that URL carries an access token, handlerUrl gives the parsed values to the listener, and the
 * client then closes the dialog.
 */
package com.obrevik.taobao.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;

public class Taobao implements UrlHandler
{
	private final static String TAG = "Taobao";
	private String appKey = ThirdpartyConfig.TAOBAO_KEY;
	private String appSecret = ThirdpartyConfig.TAOBAO_SECRET;
	/**
	 * Static, so it is computed once at class load from ThirdpartyConfig.providerServer().
	 */
	public static String URL_OAUTH2_ACCESS_AUTHORIZE = ThirdpartyConfig.providerServer() + "taobao/authorize";
	private TaobaoDialog dialog;
	private Context mContext;

	public Taobao(Context context)
	{
		super();
		this.mContext = context;
	}

	/**
	 * 生成登陆的url
	 */
	private String createAuthorizeUrl()
	{
		// Reads responseType, redirectUri, state and scope, which are declared at the end of the
		// class. All instance field initializers run before the constructor body, so they are set
		// by the time this method is called.
		return URL_OAUTH2_ACCESS_AUTHORIZE + "?response_type=" + responseType + "&client_id=" + appKey + "&redirect_uri="
				+ redirectUri + "&state=" + state + "&scope=" + scope + "&view=wap";
	}

	private void showDialog(WeiboDialogListener listener)
	{
		String url = createAuthorizeUrl();
		dialog = new TaobaoDialog(this, this.mContext, url, listener);
		dialog.show();
	}

	public void authorize(WeiboDialogListener listener)
	{
		showDialog(listener);
	}

	public String getAppKey()
	{
		return appKey;
	}

	public String getAppSecret()
	{
		return appSecret;
	}

	@Override
	public boolean handlerUrl(String url, WeiboDialogListener listener)
	{
		Log.i(TAG, "url: " + url);
		// Only a URL containing "#access_token" is parsed, and it counts as handled only if the
		// parsed values actually hold access_token. For any other URL this returns false, and the
		// dialog keeps loading the page.
		if (url != null && url.contains("#access_token"))
		{
			Bundle values = Utility.parseUrl(url);// 提取获得的参数
			
			System.out.println("values");
			String access_token = values.getString("access_token");
			if (access_token != null)
			{
				// Returning true makes TaobaoDialogWebViewClient stop loading and dismiss the
				// dialog.
				listener.onComplete(values);
				return true;
			}
		}
		return false;
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret)
	{
		this.appSecret = appSecret;
	}

	private String responseType = "token";
	private String redirectUri = "";
	private String scope = "item";
	private String state = "1212";
}
