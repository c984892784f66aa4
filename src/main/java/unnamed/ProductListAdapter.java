/*
 * Fills each row of a product list with a small picture, a shortened title, the volume and a price
 * after the currency sign ￥. Views are reused through a ProductViewHolder kept as the row's tag.
 * getItemId turns the product's appNumIid into the row ID.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductListAdapter extends ArrayAdapter<AppTaobaoProduct> {
	private Context context;
	private ImageLoader imageLoader;
	
	public ProductListAdapter(Context context) {
		super(context);
		this.context = context;
		this.imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	/**
	 * Parses appNumIid as the row's ID; a position out of range or a null id gives -1.
	 * Long.parseLong throws NumberFormatException for text that is not a whole number.
	 */
	@Override
	public long getItemId(int position) {
		if(position>=0 && position<list.size()){
			String id = list.get(position).getAppNumIid();
			if(id!=null){
				return Long.parseLong(id);
			}
		}
		return -1;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		ProductViewHolder holder=null;
		if(view==null){
			view = mInflater.inflate(R.layout.taobao_list_item_layout, null);
			
			holder = new ProductViewHolder(this);
			holder.picView = (ImageView) view.findViewById(R.id.iv_picture);
			// Inflating with a null root drops the layout's own root params, so the row is given
			// full-width, wrap-height list params here.
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.volumeView = (TextView) view.findViewById(R.id.tv_volume);
			holder.priceView = (TextView) view.findViewById(R.id.tv_price);
			view.setTag(holder);
		}
		holder=(ProductViewHolder) view.getTag();
		AppTaobaoProduct product = list.get(position);
		DisplayUtil.dpToPx(this.context, 80.0F);
		// Requests the 80x80 variant by appending _80x80.jpg to the picture URL.
		String picUrl = product.getAppPicUrl()+"_80x80.jpg";
		if (!SettingsPrefs.noImg){
		imageLoader.displayImage(picUrl, holder.picView, ImageLoaderHelper.displayOptions);
		}
		System.out.println("PAPIC="+picUrl);

		// The title is shortened by TextUtil.truncate2 with 12 and ".." as its arguments.
		holder.titleView.setText(TextUtil.truncate2(product.getAppTitle(), 12, ".."));
		// Concatenating with an empty string hands setText text rather than a bare number.
		holder.volumeView.setText(product.getAppVolume()+"");
		holder.priceView.setText("￥"+product.getAppPrice());
		
		return view;
	}

	
}
