/*
 * Binds shared products to rows in MyShareActivity's list, each row showing an image, a truncated
 * title, a price with the yuan sign and the share time. Rows are recycled through a
 * ShareProductViewHolder kept as the view's tag. getItemId converts the product's numeric id
 * string into the row id that MyShareItemClickListener checks.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareProductAdapter extends ArrayAdapter<AppTaobaoProduct> {

	final MyShareActivity activity;

	private ImageLoader imageLoader;

	public ShareProductAdapter(MyShareActivity activity, Context context) {
		super(context);
		this.activity = activity;

		imageLoader = ImageLoaderHelper.getImageLoader(context);
	}

	/**
	 * Returns -1 for a position outside the list or a null id, so a listener that needs a positive
	 * id opens nothing; a non-numeric id throws NumberFormatException.
	 */
	public long getItemId(int position) {
		if (position >= 0 && position < list.size()) {
			String numIid = list.get(position).getAppNumIid();
			if (numIid != null) {
				return Long.parseLong(numIid);
			}
		}

		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated and looked up only once per row; a recycled convertView already
		// carries its holder in the tag.
		if (convertView == null) {
			LayoutInflater inflater = MyShareActivity.getInflater(activity);
			convertView = inflater.inflate(R.layout.share_item, null);

			ShareProductViewHolder viewHolder = new ShareProductViewHolder(this);

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.imageview);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.price);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.shareTime);

			convertView.setTag(viewHolder);
		}

		ShareProductViewHolder viewHolder = (ShareProductViewHolder) convertView
				.getTag();

		AppTaobaoProduct bean = list.get(position);

		System.out.println("noimg: " + SettingsPrefs.noImg);
		// With noImg set, no image request is made for the row.
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(bean.getAppPicUrl(),
					viewHolder.imageView, ImageLoaderHelper.options);
		}
		// The title goes through truncate2 with a limit of 12 and a "..." marker.
		viewHolder.titleView.setText(TextUtil.truncate2(bean.getAppTitle(), 12,
				"..."));
		// The raw price is shown after a full-width yen sign, e.g. a price of 25.5 becomes
		// "￥25.5".
		viewHolder.priceView.setText("￥" + bean.getAppPrice());
		viewHolder.timeView.setText(bean.getLasttime());

		return convertView;
	}
}
