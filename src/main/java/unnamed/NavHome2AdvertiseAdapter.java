/*
 * Adapter over Advertise items that builds one text row per advertisement, showing its title
 * passed through TextUtil.truncate2 with limit 12 and suffix "..". Item ids are the
 * advertisement's app id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

public class NavHome2AdvertiseAdapter extends ArrayAdapter<Advertise> {
	final NavHomeActivity2 activity;

	public NavHome2AdvertiseAdapter(NavHomeActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// A null list, a position at or past the end, or a null entry yields -1 instead of an id.
		if (this.list != null && position < this.list.size()) {
			Advertise advertise = this.list.get(position);
			if (advertise != null) {
				return advertise.getAppId();
			}

		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View container = NavHomeActivity2.getFixedInflater(activity).inflate(R.layout.item_gg,
				null);
		Advertise advertise = this.list.get(position);
		TextView textView = (TextView) container
				.findViewById(R.id.tv_advertise);

		System.out.println("appname: " + advertise.getAppTitle());
		textView.setText(TextUtil.truncate2(advertise.getAppTitle(), 12, ".."));

		return container;
	}

}
