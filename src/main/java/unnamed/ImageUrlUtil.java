package unnamed;

import android.content.Context;

/**
 * Picture addresses and the size of the home banner.
 */
public class ImageUrlUtil {

	/** Which side HomeCategoryLayout builds the next row from (-1 leading, 1 trailing). */
	public static int direction = -1;

	/** An absolute address: a server path gets the backend base in front. */
	public static String getImageUrl(Context context, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		return ApiConfig.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
	}

	/** Banner height in px: two fifths of the screen width. */
	public static int getGalleryHeight(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels * 2 / 5;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
