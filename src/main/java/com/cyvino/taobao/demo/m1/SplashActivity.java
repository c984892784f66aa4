/*
 * Startup screen that prepares global settings and then runs a chain of background steps.
 * initEnvironment fills NotifyStrings, loads categories, opens the "userinfo" preferences and
 * clears the stored login id; startup then starts SplashLoadThread. fetchSoftCode registers the
 * device and stores two ids, loginWithCode uses the stored user number to log in, then starts both
 * services and the version check. Results go back to the UI as empty messages on handler: 2 after
 * a version check and on restart, 4 when login is refused, 3 when no login reply is parsed, and 1
 * just before an APK install.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.service.DynamicService;
import com.cyvino.taobao.demo.m1.service.NotifyService;
import com.cyvino.taobao.demo.m1.vo.IdAndNumInfo;
import com.cyvino.taobao.demo.m1.vo.LoginInfo;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.ixrivan.comm.ENV;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.SplashHandler;
import unnamed.ApkDownloadThread;
import unnamed.SplashLoadThread;
import unnamed.SplashCheckThread;
import unnamed.LoggedApiRequests;
import unnamed.AppConstants;
import unnamed.SyncHttpClient;
import unnamed.SignUtil;
import unnamed.NotifyStrings;
import unnamed.ApiConfig;
import unnamed.CategoryLoader;
import unnamed.VersionChecker;
import unnamed.VersionCheckListener;

public class SplashActivity extends TaoBaoActivity implements VersionCheckListener {
	/**
	 * Public fields that nothing in this class sets; other classes read and write them directly.
	 */
	public int totalSize;
	public int downloadedSize;
	private int counter = 0;
	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		initEnvironment();
		startup();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Sends the same message as onVersionChecked, so coming back to this screen repeats that
		// step.
		handler.sendEmptyMessage(2);
	}

	@Override
	public View instanceBottom() {
		// This screen provides neither a top nor a bottom view, only the splash layout in the
		// center.
		return null;
	}

	@Override
	public View instanceCenter() {
		return getInflater().inflate(R.layout.start_splash, null);
	}

	@Override
	public View instanceTop() {
		return null;
	}

	@Override
	public void reload() {
		// Reloading restarts the whole chain from the load thread.
		startup();
	}

	/**
	 * 初始化环境参数
	 */
	private void initEnvironment() {
		ENV.init(getApplication());
		NotifyStrings.clientType = getString(R.string.client_type);
		NotifyStrings.clientName = getString(R.string.client_name);
		NotifyStrings.versionUrl = getString(R.string.text_version_url_android);
		NotifyStrings.statusListUrl = ApiConfig.getPushUrl();

		// Runs before prefs is opened; prefs must be set before saveLoginId below, which
		// dereferences it.
		CategoryLoader.load(context);
		prefs = context.getSharedPreferences("userinfo", MODE_PRIVATE);
		// Clears the stored login id on every start, so no old id remains until loginWithCode
		// saves a new one.
		saveLoginId("");
	}

	private void saveLoginId(String loginId) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(AppConstants.LOGIN_ID, loginId);
		// commit writes synchronously and its boolean result is not checked.
		editor.commit();
	}

	private void onDefaultData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onDefaultData");
		System.out.println(data);
	}

	private void onNewData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onNewData=" + data);
	}

	private void onLoadingData(Object data) {
		System.out.println("|------------------------------|");
		System.out.println("onLoadingData");
		System.out.println(data);
	}

	/**
	 * 启动程序
	 */
	private void startup() {
		// 检查版本更新
		checkForUpdate();
	}

	/**
	 * 检查版本更新
	 */
	private void checkForUpdate() {
		checkVersion();
	}

	/**
	 * Created during field initialisation, before onCreate, so every later step can post to it;
	 * the SplashHandler holds this activity.
	 */
	public Handler handler = new SplashHandler(this);

	/**
	 * 启动检查线程
	 */
	private void checkVersion() {
		new SplashLoadThread(this).start();
	}

	/**
	 * 检查版本信息
	 */
	private void checkUpdate() {
		showPopDialog();
		// A progress dialog is shown first; this activity is the listener, and onVersionChecked
		// then posts message 2.
		new VersionChecker(getContext(), false, this).check();
	}

	/**
	 * 安装apk操作
	 */
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens AppConstants.APK_NAME in the external storage root with the package-archive MIME
		// type, so the system installer handles it.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), AppConstants.APK_NAME)),
				"application/vnd.android.package-archive");

		startOtherActivity(intent);
	}

	/**
	 * 计划安装apk
	 */
	public void scheduleInstall() {
		// Message 1 is posted before the install intent is started.
		handler.sendEmptyMessage(1);

		// 安装文件
		installApk();
	}

	/**
	 * 启动下载线程
	 */
	public void startApkDownload(String appPath) {
		new ApkDownloadThread(this, appPath).start();
	}

	/**
	 * 启动后台验证线程，请求权限码，获取登录id
	 */
	private void startBackgroundTask() {
		new SplashCheckThread(this).start();
	}

	/**
	 * 获取用户编号和设备软件id并保存
	 */
	public void fetchSoftCode() {
		String deviceosversion = Build.VERSION.RELEASE;
		String deviceid = getDeviceId2();
		String macaddr = getMacAddress();
		Map<String, String> params = new HashMap<String, String>();
		// Common params are added first; "loginid" and "usercode" are then removed so that they
		// are neither sent nor signed.
		LoggedApiRequests.addCommonParams(params, context);
		params.put("ostype", "android");
		params.put("osversion", deviceosversion);
		params.put("hardcode", deviceid);
		params.put("macaddr", macaddr);
		params.remove("loginid");
		params.remove("usercode");

		// The signature covers every parameter present at this point and is added under "sign"
		// only after it has been computed, so it does not sign itself.
		String vsign = SignUtil.sign(params, context.getString(R.string.apikey_value));
		params.put("sign", vsign);
		System.out.println("提交的签名：" + vsign);

		// The request is synchronous and blocks the calling thread until the reply has been read.
		IdAndNumInfo idAndNumInfoInfo = JsonParser.getSoftCodeAndUserCode(API.convertStreamToString(SyncHttpClient.request(params,
				ApiConfig.softCodeUrl())));
		params.clear();
		// Both ids are stored only when a reply was parsed and its status is true; otherwise the
		// earlier values stay.
		if (idAndNumInfoInfo != null && idAndNumInfoInfo.isStatus()) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("appclientusernum", idAndNumInfoInfo.getAppClientusernum());
			editor.putString("appdevicesoftid", idAndNumInfoInfo.getAppDevicesoftid());
			editor.commit();
		}
	}

	public void loginWithCode() {
		// Looper.prepare throws if the thread already has a Looper, so this method must run on a
		// thread without one.
		Looper.prepare();

		Map<String, String> params = new HashMap<String, String>();
		LoggedApiRequests.addCommonParams(params, context);
		// Reads the user number saved by fetchSoftCode; if it was never saved, an empty string is
		// sent.
		params.put("usercode", prefs.getString("appclientusernum", ""));

		String vsign = SignUtil.sign(params, context.getString(R.string.apikey_value));
		params.put("sign", vsign);

		LoginInfo loginInfo = JsonParser.getLoginId(API.convertStreamToString(SyncHttpClient.request(params, ApiConfig.loginUrl())));
		params.clear();

		// A parsed reply with a true status saves the login id, starts both services and then the
		// version check; a false status posts 4, and no parsed reply posts 3.
		if (loginInfo != null) { // 通信成功
			if (loginInfo.isStatus()) {
				saveLoginId(loginInfo.getLoginid());
				// 后台通知服务
				startService(new Intent(this, NotifyService.class));
				startService(new Intent(this, DynamicService.class));
				checkUpdate();
			} else { // 权限码验证失败
				handler.sendEmptyMessage(4);
			}
		} else {
			handler.sendEmptyMessage(3);
		}

		// loop() blocks this thread and processes its messages until the looper is quit.
		Looper.loop();
	}

	private String getDeviceId2() {
		return ((TelephonyManager) getApplication().getSystemService(TELEPHONY_SERVICE)).getDeviceId();
	}

	/**
	 * 获取mac地址
	 */
	public String getMacAddress() {
		String macSerial = "";
		WifiManager wifi = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// Missing addresses, whether null or the literal text "null", are replaced by a fixed
		// fallback, so callers never get null.
		if (info.getMacAddress() == null || info.getMacAddress().equals("null")) {
			macSerial = "0000000000000000";// 16位
		} else {
			System.out.println("mac地址：$$$$" + info.getMacAddress() + "$$$$");
			macSerial = info.getMacAddress();
		}
		return macSerial;
	}

	@Override
	public void onVersionChecked(VersionInfo versionInfo) {
		// The version result is not read; only message 2 is posted.
		handler.sendEmptyMessage(2);
	}
}
