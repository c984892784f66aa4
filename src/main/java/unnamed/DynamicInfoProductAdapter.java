/*
 * Renders DynamicInfo entries as list rows and opens a product page when a row's picture or name
 * is tapped. getView inflates a row only when none is recycled, stores a DynamicInfoItemViewHolder
 * as the row's tag, and reads it back on reuse. The product id is set as the tag of the clickable
 * views. The single onClick shared by all rows reads that tag to start ProductInfoActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DynamicInfoProductAdapter extends ArrayAdapter<DynamicInfo> implements
		View.OnClickListener {
	
	private ImageLoader imageLoader;
	private Context context;
	public DynamicInfoProductAdapter(Context context) {
		super(context);
		this.context=context;
		this.imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		DynamicInfoItemViewHolder holder;
		// Only a null convertView triggers inflation; a recycled view must already carry the
		// holder tag set in this branch.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dynamic_info_item, null);
			holder = new DynamicInfoItemViewHolder(this);
			holder.iconImage=(ImageView) convertView.findViewById(R.id.dynamicinfo_item_image);
			holder.productImage=(ImageView)convertView.findViewById(R.id.dynamicinfo_productimage);
			holder.nickText=(TextView)convertView.findViewById(R.id.dynamicinfo_item_nick);
			holder.nameText=(TextView)convertView.findViewById(R.id.dynamicinfo_item_name);
			holder.timeText=(TextView)convertView.findViewById(R.id.dynamicinfo_item_time);
			convertView.setTag(holder);
		} else{
			holder = (DynamicInfoItemViewHolder)convertView.getTag();
		}
		DynamicInfo dynamicinfo = list.get(position);
		holder.nickText.setText(dynamicinfo.getAppClientusernickname());
		holder.timeText.setText(dynamicinfo.getAppAddtime());
		holder.nameText.setText(dynamicinfo.getAppProductname());
		// Rebuilds the name line as HTML: a bold black label from the string resource, then the
		// product name in bold, using the green color resource's string value as its color. This
		// replaces the plain text set on the line above.
		holder.nameText.setText(Html.fromHtml("<font color='black'><b>"
				+ context.getString(R.string.dynamicinfo_item_name) + "</b></font>"+
				"<b><font color="+context.getString(R.color.green)+">"+dynamicinfo.getAppProductname()+"</b></font>"));
		String productPicUrl = dynamicinfo.getAppProductpic();
		// When SettingsPrefs.noImg is set, neither the user icon nor the product picture is
		// requested.
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(dynamicinfo.getAppClientusericon(),
					holder.iconImage, ImageLoaderHelper.displayOptions);
			imageLoader.displayImage(productPicUrl, holder.productImage,
					ImageLoaderHelper.displayOptions);
		}
		// The product image and the name both carry the product id and use this adapter as their
		// click listener.
		holder.productImage.setTag(dynamicinfo.getAppProductid());
		holder.productImage.setOnClickListener(this);
		holder.nameText.setTag(dynamicinfo.getAppProductid());
		holder.nameText.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.mContext, ProductInfoActivity.class);
		// String.valueOf turns a null tag into the string "null".
		intent.putExtra("num_iid", String.valueOf(view.getTag()));
		this.mContext.startActivity(intent);
	}
}
