// Stand-in for the outside analytics SDK (com.mobclick.android.MobclickAgent): reports nothing anywhere.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	/** The analytics SDK's crash reporting switch; the stand-in does nothing. */
	public static void onError(Context context) {
	}
}
