/*
 * Lists product types for an adapter view. Each row's id is the type's cid, and each row is
 * inflated from the product type layout through the home activity's inflater. The row shows the
 * type's name, cut by TextUtil.truncate2 to 4 with a ".." suffix.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

public class ProductTypeAdapter extends ArrayAdapter<AppTaobaoProducttype> {

	final NavHomeActivity homeActivity;

	public ProductTypeAdapter(NavHomeActivity homeActivity, Context context) {
		super(context);
		this.homeActivity = homeActivity;
	}

	@Override
	public long getItemId(int position) {
		if (list != null && position < list.size()) {
			AppTaobaoProducttype type = list.get(position);
			if (type != null) {
				return type.getAppCid();
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = homeActivity.getInflater().inflate(R.layout.pelement_product_type, null);
		AppTaobaoProducttype item = list.get(position);
		TextView nameView = (TextView) view
				.findViewById(R.id.pelement_product_type_name);
		System.out.println("appname: " + item.getAppName());
		nameView.setText(TextUtil.truncate2(item.getAppName(), 4, ".."));
		return view;
	}
}
