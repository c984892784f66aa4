/*
 * Shows a list of image URLs, one picture per row, loaded through the shared image loader. The
 * constructor fixes the mode. With a URL suffix, the loader samples down by powers of two and a
 * size-specific suffix is added to each URL. Without it, the picture is stretched to screen width
 * at the given row height. Rows are reused through an ImageHolder in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.chinese.ly.util.Utils;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageListAdapter extends ArrayAdapter<String> {

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private int screenWidth;
	
	private boolean useSuffix;
	private boolean useLargeSize;
	private String urlSuffix;
	private int largeSize;
	
	private int itemHeight;

	public ImageListAdapter(Context context) {
		// Defaults are no URL suffix and exact scaling; the picture keeps its own height.
		this(context, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	public ImageListAdapter(Context context, int itemHeight) {
		this(context, false, false);
		this.itemHeight = itemHeight;
	}
	
	/**
	 * Suffix mode picks the sampling scale type; both suffix branches read largeSize, and only the
	 * suffix text differs.
	 */
	public ImageListAdapter(Context context, boolean useSuffix, boolean useLargeSize) {
		super(context);
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.default_img,
				useSuffix ? ImageScaleType.IN_SAMPLE_POWER_OF_2: ImageScaleType.EXACTLY);
		screenWidth = Utils.getWidth(context);
		if (useSuffix) {
			this.useSuffix = useSuffix;
			this.useLargeSize = useLargeSize;
			if (useLargeSize) {
				largeSize = Utils.getLargeWidth(context);
				urlSuffix = Utils.getLargeSuffix(largeSize);
			} else {
				largeSize = Utils.getLargeWidth(context);
				urlSuffix = Utils.getMiddleSuffix(largeSize);
			}
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; the holder is then read back
		// through the tag below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.imagelist_item,null);
			ImageHolder holder = new ImageHolder(this);

			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
			
			convertView.setTag(holder);
		}
		ImageHolder holder = (ImageHolder) convertView.getTag();
		String url = list.get(position);
		System.out.println("iv: " + holder.imageView);
		// A null or empty URL leaves the row as it was, with no size change and no load.
		if (!TextUtils.isEmpty(url)) {
			if (useSuffix) {
				url += urlSuffix;
				if (useLargeSize) {
					// Large mode makes the picture a largeSize by largeSize square; middle-size
					// suffix mode keeps the layout's own size.
					holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(largeSize, largeSize));
				}
			} else {
				holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, itemHeight));
				holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			if (!SettingsPrefs.noImg) {
				imageLoader.displayImage(url, holder.imageView, displayOptions);
			}
			System.out.println("IMAGEPICURL="+url);
		}
		return convertView;
	}

}
