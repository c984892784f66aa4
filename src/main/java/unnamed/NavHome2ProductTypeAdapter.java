/*
 * Adapter over product categories that inflates one grid cell per category with the home screen's
 * grid inflater, showing the name through TextUtil.truncate2 with limit 4 and suffix "..". Item
 * ids are the category's cid.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

/**
 *产品分类适配器
 *
 */
public class NavHome2ProductTypeAdapter extends ArrayAdapter<AppTaobaoProducttype> {
	final NavHomeActivity2 activity;
	public NavHome2ProductTypeAdapter(NavHomeActivity2 activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// A null list, a position at or past the end, or a null entry returns -1.
		if (this.list != null && position < this.list.size()) {
			AppTaobaoProducttype producttype = this.list.get(position);
			if (producttype != null) {
				return producttype.getAppCid();
			}

		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new cell and ignores convertView; NavHome2DataLoadTask builds its
		// "more categories" footer from this same layout.
		View container = NavHomeActivity2.getGridInflater(activity).inflate(R.layout.item_grid_navcategory_home, null);
		AppTaobaoProducttype producttype = this.list.get(position);
		TextView textView = (TextView) container.findViewById(R.id.homeCatename);

		System.out.println("appname: " + producttype.getAppName());
		textView.setText(TextUtil.truncate2(producttype.getAppName(), 4, ".."));

		return container;
	}

}
