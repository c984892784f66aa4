package com.cyvino.taobao.demo.m1.thirdparty;

import android.content.Context;

import cn.obrevik.pingpang.qq.Oauth;

import com.obrevik.taobao.sdk.Taobao;
import com.weibo.net.Weibo;

/**
 * App keys of the third-party accounts, and where their servers are: every provider host comes from
 * the system property app.provider.server (default http://127.0.0.1:8081/), one path per provider.
 */
public class ThirdpartyConfig {
	public static String SINA_KEY = "2110011001";
	public static String SINA_SECRET = "m1-sina-secret";
	public static String SINA_REDIRECT_URL = providerServer() + "weibo/callback";
	public static String QQ_APP_KEY = "801100110";
	public static String QQ_APP_SECRET = "m1-qq-secret";
	public static String QQ_REDIRECT_URL = providerServer() + "qq/callback";
	public static String TAOBAO_KEY = "12110011";
	public static String TAOBAO_SECRET = "m1-taobao-secret";
	public static String RENREN_KEY = "m1renren";
	public static String RENREN_REDIRECT_URL = providerServer() + "renren/callback";

	public static String providerServer() {
		return System.getProperty("app.provider.server", "http://127.0.0.1:8081/");
	}

	/**
	 * Points every provider at the current app.provider.server.
	 */
	public static void init(Context context) {
		String server = providerServer();
		SINA_REDIRECT_URL = server + "weibo/callback";
		QQ_REDIRECT_URL = server + "qq/callback";
		RENREN_REDIRECT_URL = server + "renren/callback";
		Weibo.SERVER = server + "weibo/2/";
		Weibo.URL_OAUTH2_ACCESS_AUTHORIZE = server + "weibo/oauth2/authorize";
		Oauth.HOST = server + "qq";
		Taobao.URL_OAUTH2_ACCESS_AUTHORIZE = server + "taobao/authorize";
	}
}
