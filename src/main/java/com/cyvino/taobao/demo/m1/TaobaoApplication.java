/*
 * As the Application subclass, its onCreate loads saved settings, restores the stored user, then
 * initialises the ad helper and the third-party configuration, in that order, at process start.
 */
package com.cyvino.taobao.demo.m1;

import android.app.Application;
import android.util.Log;

import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;

import unnamed.AdSdkHelper;
import unnamed.SettingsPrefs;
import unnamed.UserManager;

public class TaobaoApplication extends Application {
	
	private static final String LOG_TAG = "TaobaoAppApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(LOG_TAG, "application starting...");
		SettingsPrefs.loadSettings(this);
		UserManager.restoreUser(this);
		AdSdkHelper.init(this);
		//初始化第三方信息
		ThirdpartyConfig.init(this);
	}
}
