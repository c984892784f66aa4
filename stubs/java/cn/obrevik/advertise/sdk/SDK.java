// Stand-in for the outside ad service SDK (cn.obrevik.advertise.sdk.SDK): it keeps the values it is given
// and contacts no ad server.
package cn.obrevik.advertise.sdk;

import android.content.Context;

public class SDK {

	private static String mediumId;

	public static void init(Context context, String mediaId, String secret, int mode, boolean debug) {
		mediumId = mediaId;
	}

	public static String getMediumid() {
		return mediumId;
	}
}
