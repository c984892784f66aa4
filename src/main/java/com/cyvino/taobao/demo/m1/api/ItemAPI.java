package com.cyvino.taobao.demo.m1.api;

import unnamed.ApiConfig;

/**
 * Root of the app's server, the prefix of the signed URLs.
 */
public class ItemAPI
{
	public static String getRoot = ApiConfig.getBaseUrl();
}
