package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * The app's one ImageLoader (universal-image-loader), initialised on first use, and its display
 * options.
 */
public class ImageLoaderHelper {

	/** Placeholder while loading or on failure; cached in memory and on disk. */
	public static DisplayImageOptions displayOptions = createOptions(R.drawable.default_image, -1, -1);

	public static DisplayImageOptions options = displayOptions;

	/** Cached in memory and on disk, without a placeholder. */
	public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();

	public static void init(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static ImageLoader getImageLoader(Context context) {
		init(context);
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getDisplayOptions(int stubRes, ImageScaleType scaleType) {
		return new DisplayImageOptions.Builder().showImageOnLoading(stubRes).showImageForEmptyUri(stubRes)
				.showImageOnFail(stubRes).imageScaleType(scaleType).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** Options with the given placeholder; the loader sizes pictures to their views, so the size hints are not needed. */
	public static DisplayImageOptions createOptions(int stubRes, int minSide, int maxPixels) {
		return getDisplayOptions(stubRes, ImageScaleType.IN_SAMPLE_POWER_OF_2);
	}

	/** Empties the memory and disk caches. */
	public static boolean clearCache(Context context) {
		ImageLoader loader = getImageLoader(context);
		loader.clearMemoryCache();
		loader.clearDiskCache();
		return true;
	}

	/** Frees the pictures held in memory. */
	public static void releaseCache(Context context) {
		getImageLoader(context).clearMemoryCache();
	}

	/** Stops the pictures still loading; later displays start again. */
	public static void releaseImages(Context context) {
		getImageLoader(context).stop();
	}
}
