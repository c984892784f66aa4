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

/**
 * List adapter for DynamicInfo rows. It is also the click listener for each row's product image
 * and name, and opens ProductInfoActivity for the product id stored in the clicked view's tag.
 */
public class DynamicInfoProductAdapter extends ArrayAdapter<DynamicInfo> implements
		View.OnClickListener {
	
	private ImageLoader imageLoader;
	private Context context;
	public DynamicInfoProductAdapter(Context paramContext) {
		super(paramContext);
		context=paramContext;
		this.imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		ViewHolder holder;
		// Child views are looked up only when no recycled view is passed in. A recycled row reuses
		// the ViewHolder kept in its tag.
		if (paramView == null) {
			paramView = mInflater.inflate(R.layout.dynamic_info_item, null);
			holder = new ViewHolder(this);
			holder.iconImage=(ImageView) paramView.findViewById(R.id.dynamicinfo_item_image);
			holder.productImage=(ImageView)paramView.findViewById(R.id.dynamicinfo_productimage);
			holder.nickText=(TextView)paramView.findViewById(R.id.dynamicinfo_item_nick);
			holder.nameText=(TextView)paramView.findViewById(R.id.dynamicinfo_item_name);
			holder.timeText=(TextView)paramView.findViewById(R.id.dynamicinfo_item_time);
			paramView.setTag(holder);
		} else{
			holder = (ViewHolder)paramView.getTag();
		}
		DynamicInfo dynamicinfo = list.get(paramInt);
		holder.nickText.setText(dynamicinfo.getAppClientusernickname());
		holder.timeText.setText(dynamicinfo.getAppAddtime());
		holder.nameText.setText(dynamicinfo.getAppProductname());
		// This replaces the plain product name set on the line above with a bold label followed by
		// the product name in the green colour.
		holder.nameText.setText(Html.fromHtml("<font color='black'><b>"
				+ context.getString(R.string.dynamicinfo_item_name) + "</b></font>"+
				"<b><font color="+context.getString(R.color.green)+">"+dynamicinfo.getAppProductname()+"</b></font>"));
		String str = dynamicinfo.getAppProductpic();
		// When SettingsPrefs.noImg is set, neither the user icon nor the product image is
		// requested.
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(dynamicinfo.getAppClientusericon(),
					holder.iconImage, ImageLoaderHelper.displayOptions);
			imageLoader.displayImage(str, holder.productImage,
					ImageLoaderHelper.displayOptions);
		}
		// onClick reads the product id back from this tag, so the tag must be set again on every
		// bind.
		holder.productImage.setTag(dynamicinfo.getAppProductid());
		holder.productImage.setOnClickListener(this);
		holder.nameText.setTag(dynamicinfo.getAppProductid());
		holder.nameText.setOnClickListener(this);
		return paramView;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.mContext, ProductInfoActivity.class);
		// String.valueOf turns a null tag into the text "null" instead of throwing.
		localIntent.putExtra("num_iid", String.valueOf(paramView.getTag()));
		this.mContext.startActivity(localIntent);
	}
}
