/*
 * List adapter for the related products on ProductInfoActivity. Each column is a third of the
 * screen width, and each cell's square image is sized from that width. Images come through the
 * shared image loader unless SettingsPrefs.noImg is set. getItemId turns a product's appNumIid
 * into the numeric row id that item click listeners receive.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.google.chinese.ly.util.Utils;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OtherProductAdapter extends ArrayAdapter<ProductInfo> {
	private int columnWidth;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	final ProductInfoActivity activity;

	public OtherProductAdapter(ProductInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Integer division: a screen width of 1080 gives 360 per column, and the cells below use
		// 355.
		columnWidth = Utils.getWidth(context) / 3;
		
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		// The last option is the small width squared, so a small width of 100 passes 10000.
		imageOptions = ImageLoaderHelper.createOptions(
				R.drawable.ic_userphoto_48, -1,
				(ProductInfoActivity.getSmallWidth(activity)) * (ProductInfoActivity.getSmallWidth(activity)));
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 for an out-of-range position, a null item or a null appNumIid. A non-numeric
		// appNumIid makes Long.parseLong throw NumberFormatException.
		if (this.list != null && position < this.list.size()) {
			ProductInfo ap = this.list.get(position);
			if (ap != null) {
				String numIid = ap.getAppNumIid();
				if (numIid != null) {
					return Long.parseLong(numIid);
				}
			}
		}
		return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, and convertView is not used.
		View view = ProductInfoActivity.getPageInflater(activity).inflate(R.layout.other_product_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.other_icon);		
		
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(columnWidth - 5, columnWidth - 5);
		imageView.setLayoutParams(para);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);		
		TextView textView = (TextView) view.findViewById(R.id.other_title);
		ProductInfo pi = this.list.get(position);
		
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(
					pi.getAppPicUrl() + ProductInfoActivity.getSmallSuffix(activity), imageView,
					imageOptions);
		}
		// Titles are cut by TextUtil.truncate2 with a limit of 6 and a ".." suffix.
		textView.setText(TextUtil.truncate2(pi.getAppTitle(), 6, ".."));
		return view;
	}
}
