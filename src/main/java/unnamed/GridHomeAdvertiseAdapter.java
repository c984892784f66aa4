/*
 * Adapter for home advertisements: each row is a row_topic_out view whose title shows the ad title
 * shortened by TextUtil.truncate2 to a limit of 12, and each item id is the ad's app id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

public class GridHomeAdvertiseAdapter extends ArrayAdapter<Advertise>{final NavHomeActivity_ activity;

	public GridHomeAdvertiseAdapter(NavHomeActivity_ activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// A null list, a position at or past the end, or a null entry all give -1 instead of
		// throwing.
		if (this.list == null || position >= list.size()) {
			return -1;
		}

		Advertise advertise = list.get(position);
		if (advertise == null) {
			return -1;
		}
		
		return advertise.getAppId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, ignoring convertView.
		View view=NavHomeActivity_.layoutInflaterOf(activity).inflate(R.layout.row_topic_out, null);
			Advertise advertise=list.get(position);
			TextView textView= (TextView) view.findViewById(R.id.title);
			System.out.println("appname: "+advertise.getAppTitle());
			textView.setText(TextUtil.truncate2(advertise.getAppTitle(), 12, ".."));
		return view;
	}
	

	

}
