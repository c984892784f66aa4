/*
 * Adapts a list of products to grid cells on the advertise detail screen, each cell showing a
 * thumbnail and a short title. The constructor works out a small width and a URL suffix once, and
 * every getView appends that suffix to the product's picture URL. getItemId turns the product's
 * numeric id string into the item id that grid click listeners receive.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdvertiseProductGridAdapter extends ArrayAdapter<AppTaobaoProduct> {

	final AdvertiseDetailActivity activity;
	private ImageLoader imageLoader;
	
	/**
	 * Computed once in the constructor; suffix is derived from smallWidth and reused for every
	 * cell's image URL.
	 */
	private int smallWidth;
	private String suffix;

	public AdvertiseProductGridAdapter(AdvertiseDetailActivity activity, Context context, List<AppTaobaoProduct> list) {
		super(context, list);
		this.activity = activity;

		this.imageLoader = ImageLoaderHelper.getImageLoader(context);
		smallWidth = Utils.getSmallWidth(context);
		suffix = Utils.getSmallSuffix(smallWidth);
	}

	@Override
	public long getItemId(int position) {
		if (position >= 0 && position < list.size()) {
			AppTaobaoProduct bean = list.get(position);
			// Long.parseLong throws NumberFormatException if the id string is null or not numeric.
			return Long.parseLong(bean.getAppNumIid());
		}
		// Positions outside the list give -1, which ProductGridItemClickListener ignores because
		// it needs a positive id.
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = AdvertiseDetailActivity.getInflaterFrom(activity);
		
		// A fresh view is inflated on every call and convertView is not reused, so nothing from an
		// earlier cell carries over.
		convertView = inflater.inflate(R.layout.adv_detail_grid_item, null);
		
		ImageView imageView = (ImageView)convertView.findViewById(R.id.grid_img);
		TextView titleView = (TextView)convertView.findViewById(R.id.grid_text);
		
		AppTaobaoProduct bean = list.get(position);
		
		System.out.println("beanurl: " + bean.getAppPicUrl() + suffix);
		// With the noImg setting on, no image request is made for the cell.
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(bean.getAppPicUrl() + suffix,
					imageView, ImageLoaderHelper.options);
		}
		// The title is passed to truncate2 with a limit of 6 and a ".." marker.
		titleView.setText(TextUtil.truncate2(bean.getAppTitle(), 6, ".."));
		
		return convertView;
	}

}
