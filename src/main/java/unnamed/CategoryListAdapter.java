/*
 * Supplies category rows through ItemAdapter. Each row shows one category name, parsed from HTML,
 * in the single view that newItemViewHolder returns.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.ixrivan.cache.FileCache;
import com.ixrivan.ui.ItemAdapter;

import java.util.List;

public class CategoryListAdapter extends ItemAdapter {
	private String logTag = "CategaryAdapter";
	private List<AppTaobaoProducttype> categories;
	private FileCache imageCache;
	private Bitmap defaultBitmap;

	/**
	 * The parent view goes to ItemAdapter; the context is kept for inflating row layouts.
	 */
	public CategoryListAdapter(Context context, View parentView,List<AppTaobaoProducttype> categories) {
		super(parentView);
		this.context = context;
		this.categories = categories;
		this.imageCache= new FileCache(logTag, 128,context);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	protected Object[] newItemData(int location) {
		AppTaobaoProducttype cat = categories.get(location);
		Object[] data = new Object[1];
		
		// Parsing as HTML turns markup in the name into styled text; the one slot lines up with
		// the one view in the holder array.
		data[0] = Html.fromHtml(cat.getAppName());
		return data;
	}

	@Override
	protected View newItemView() {
		return LayoutInflater.from(context).inflate(
				R.layout.app_show_categary, null);
	}

	@Override
	protected View[] newItemViewHolder(View itemView) {
		return new View[]{
				itemView.findViewById(R.id.categary_name),
				};
	}
	
}
