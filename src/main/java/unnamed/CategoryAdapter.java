/*
 * Adapter for product categories shown on the home screen: each row is a pelement_product_type
 * view whose text is the category name cut with TextUtil.truncate2 to a limit of 4 with ".." as
 * the marker, and each item id is the category's cid.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

/**
 * 返回目录列表
 * 
 *
 */
public class CategoryAdapter extends ArrayAdapter<AppTaobaoProducttype> {final NavHomeActivity_ activity;

	public CategoryAdapter(NavHomeActivity_ activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// A null list or a position at or past the end gives -1 instead of throwing, and so does a
		// null entry below.
		if (this.list == null || position >= list.size()) {
			return -1;
		}

		AppTaobaoProducttype category = list.get(position);
		if (category == null) {
			return -1;
		}
		
		return category.getAppCid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so no state carries
		// over between rows.
		View view=NavHomeActivity_.inflaterOf(activity).inflate(R.layout.pelement_product_type, null);
			AppTaobaoProducttype category=list.get(position);
			TextView textView= (TextView) view.findViewById(R.id.pelement_product_type_name);
			System.out.println("appname: "+category.getAppName());
			textView.setText(TextUtil.truncate2(category.getAppName(), 4, ".."));
		return view;
	}

	

}
