/*
 * Adapter over product types for the home category grid. Each cell shows the type's name, and the
 * item id is the type's cid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

public class NavHome3ProductTypeAdapter extends ArrayAdapter<AppTaobaoProducttype> {
	final NavHomeActivity3 activity;
	
	public NavHome3ProductTypeAdapter(NavHomeActivity3 ctx, Context context) {
		super(context);
		activity = ctx;
	}

	/**
	 * Falls back to -1 when the list is unset, the position is at or past its size, or the entry
	 * is null. For example, position 3 of a 3-item list gives -1.
	 */
	public long getItemId(int position) {
		if (list != null && position < list.size()) {
			AppTaobaoProducttype item = list.get(position);
			if (item != null) {
				return item.getAppCid();
			}
		}
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new custom_gridview_item cell from the activity's grid inflater.
		// The data load task uses the same layout for its more cell.
		LayoutInflater inflater = NavHomeActivity3.getGridInflater(activity);
		View itemView = inflater.inflate(R.layout.custom_gridview_item, null);
		AppTaobaoProducttype pt = list.get(position);
		TextView tv = (TextView) itemView.findViewById(R.id.title);
		System.out.println("appname: " + pt.getAppName());
		// The name is shortened through TextUtil.truncate2 with 4 and "..".
		tv.setText(TextUtil.truncate2(pt.getAppName(), 4, ".."));
		return itemView;
	}
}
