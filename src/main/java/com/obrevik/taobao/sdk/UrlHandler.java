package com.obrevik.taobao.sdk;

import com.weibo.net.WeiboDialogListener;

/**
 * Looks at each URL the sign-in page starts; returns true when it was the redirect carrying the
 * result, which then closes the dialog.
 */
public interface UrlHandler {
	boolean handlerUrl(String url, WeiboDialogListener listener);
}
