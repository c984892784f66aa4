/*
 * Adapter for the home product grids. Each cell shows a square image a third of the screen wide,
 * minus 2 pixels, loaded from the product's picture url with the small suffix appended, unless
 * SettingsPrefs.noImg is set. Each item id is the product's num_iid parsed as a long.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 返回产品列表
 * 
 *
 */
public class ProductGridAdapter extends ArrayAdapter<AppTaobaoProduct>{final NavHomeActivity_ activity;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * One third of the width from Utils.getWidth, computed once in the constructor; a width of 720
	 * gives 240, which makes each image 238 by 238.
	 */
	private int itemWidth;

	public ProductGridAdapter(NavHomeActivity_ activity, Context context) {
		super(context);
		this.activity = activity;
		itemWidth = Utils.getWidth(context) / 3;
		// The loader and the options are built once here and shared by every cell this adapter
		// creates.
		imageLoader=ImageLoaderHelper.getImageLoader(context);
		// The third argument is the small image width squared. A width of 100 gives 10000.
		imageOptions=ImageLoaderHelper.createOptions(R.drawable.default_image, -1, NavHomeActivity_.getScreenSmallWidth(activity)*NavHomeActivity_.getScreenSmallWidth(activity));
	}

	@Override
	public long getItemId(int position) {
		if (this.list == null || position >= list.size()) {
			return -1;
		}

		AppTaobaoProduct product = list.get(position);
		if (product == null) {
			return -1;
		}
		
		// num_iid is stored as a string; a null value gives -1, and a non-numeric value makes
		// parseLong throw NumberFormatException.
		String numIidStr = product.getAppNumIid();
		if ( numIidStr== null) {
			return -1;
		}
		return Long.parseLong(numIidStr);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With attachToRoot false, inflate returns the new cell itself, and a new cell is built on
		// every call.
		View view=NavHomeActivity_.obtainInflater(activity).inflate(R.layout.other_product_item, null,false);
		ImageView imageView= (ImageView) view.findViewById(R.id.other_icon);
		// LinearLayout.LayoutParams fit only if the image's parent in other_product_item is a
		// LinearLayout.
		imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth-2, itemWidth-2));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		AppTaobaoProduct product = list.get(position);
		System.out.println("googsimg: "+product.getAppPicUrl()+NavHomeActivity_.getSmallSuffix(activity));
		// When noImg is true no image is requested, so the cell shows only what its layout
		// provides.
		if(!SettingsPrefs.noImg){
			// The url is the picture url followed by the small suffix, for example "…/pic.jpg"
			// plus the suffix string from the activity.
			imageLoader.displayImage(product.getAppPicUrl()+NavHomeActivity_.getSmallSuffix(activity), imageView,imageOptions);
		}
		return view;
	}

	

}
