/*
 * Sets up the ad SDK and opens its list screen. Three ids are read lazily from string resources
 * into static fields; the media id and secret go to SDK.init, and the entrance id goes into the
 * AdListActivity intent. loadResources runs before any of these values is used, so init and
 * createAdListIntent can be called in either order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.obrevik.advertise.sdk.AdListActivity;
import cn.obrevik.advertise.sdk.SDK;

public class AdSdkHelper {
	private static final String logTag = "AdSDK";
	private static String mediaId = null;
	private static String sdkSecret = null;
	private static String entranceId = null;
	private static final int sdkMode = 10;
	
	public static void init(Context context) {
		Log.i(logTag, "init");
		loadResources(context);
		SDK.init(context, mediaId, sdkSecret, sdkMode, true);
		Log.i(logTag, "mediaid: " + SDK.getMediumid());
	}
	
	public static Intent createAdListIntent(Context context) {
		Intent intent = new Intent(context, AdListActivity.class);
		intent.putExtra("entranceid", getEntranceId(context));
		return intent;
	}
	
	public static String getEntranceId(Context context) {
		loadResources(context);
		return entranceId;
	}
	
	/**
	 * Each field is read from resources only while it is still null, so later calls reuse the
	 * cached strings and only log. The secret is never logged; only whether it loaded is logged.
	 */
	private static void loadResources(Context context) {
		if (mediaId == null) {
			mediaId = context.getResources().getString(R.string.ad_sdk_media_id_taobao);
		}
		if (sdkSecret == null) {
			sdkSecret = context.getResources().getString(R.string.ad_sdk_secrettaobao);
		}
		if (entranceId == null) {
			entranceId = context.getResources().getString(R.string.ad_sdk_entrance_id_taobao);
		}
		Log.i(logTag, "mediaID: " + mediaId);
		Log.i(logTag, "sdksecret loaded: " + (sdkSecret != null));
		Log.i(logTag, "sdkentranceid: " + entranceId);
	}
}
