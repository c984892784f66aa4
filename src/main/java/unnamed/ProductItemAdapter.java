/*
 * Fills ItemAdapter product rows with four values in view order: an async thumbnail, the
 * HTML-parsed title, and the volume and price turned into text.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.ixrivan.cache.FileCache;
import com.ixrivan.ui.ItemAdapter;
import com.ixrivan.ui.asyncdata.AsyncBitmap;

import java.util.List;

public class ProductItemAdapter extends ItemAdapter{

	private String logTag = "ProductAdapter";
	private List<AppTaobaoProduct> products;
	private FileCache imageCache;
	
	public ProductItemAdapter(Context context, View parentView, List<AppTaobaoProduct> products) {
		super(parentView);
		this.context = context;
		this.products = products;
		this.imageCache = new FileCache(logTag,5000,context);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	protected Object[] newItemData(int location) {
		AppTaobaoProduct pro = products.get(location);
		Object[] data = new Object[4];
		Log.d(logTag, "a商品图片url"+pro.getAppPicUrl());
		String url = pro.getAppPicUrl();
		// With a null or empty picture URL, slot 0 stays null and nothing is loaded; otherwise
		// _80x80.jpg is added to form the thumbnail URL.
		if(url != null && ! url.equals("")){
			data[0] = new AsyncBitmap(pro.getAppPicUrl() + "_80x80.jpg",imageCache);
		}
		data[1] = Html.fromHtml(pro.getAppTitle());
		data[2] = ""+pro.getAppVolume();
		// Volume and price are both joined to an empty string, so each view gets a String whatever
		// the getter's type.
		data[3] = ""+pro.getAppPrice();
		
		return data;
	}

	@Override
	protected View newItemView() {
		return LayoutInflater.from(context).inflate(R.layout.app_show_peoducts, null);
	}

	@Override
	protected View[] newItemViewHolder(View itemView) {
		return new View[]{
				itemView.findViewById(R.id.product_img),
				itemView.findViewById(R.id.web_name),
				itemView.findViewById(R.id.volume),
				itemView.findViewById(R.id.price),
				};
	}
}
