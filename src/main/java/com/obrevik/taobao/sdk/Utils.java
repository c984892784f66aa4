package com.obrevik.taobao.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Static helper that clears every cookie in the app's WebView cookie store, including any session
 * cookies left by the authorization page.
 */
public class Utils
{
	public static void clearCookie(Context ctx)
	{
		// Older Android versions require CookieSyncManager to be created before CookieManager is
		// used.
		CookieSyncManager.createInstance(ctx);
		CookieManager.getInstance().removeAllCookie();
	}
}
