/*
 * Lists Advertise items for an adapter view. Each row's id is the item's app id, and each row is
 * inflated through the home activity's inflater. The row shows the item's title, cut by
 * TextUtil.truncate2 to 12 with a ".." suffix.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

public class AdvertiseAdapter extends ArrayAdapter<Advertise> {

	final NavHomeActivity homeActivity;

	public AdvertiseAdapter(NavHomeActivity homeActivity, Context context) {
		super(context);
		this.homeActivity = homeActivity;
	}

	@Override
	public long getItemId(int position) {
		if (list != null && position < list.size()) {
			Advertise advertise = list.get(position);
			if (advertise != null) {
				return advertise.getAppId();
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = homeActivity.getInflater().inflate(R.layout.pelement_advertise, null);
		Advertise item = list.get(position);
		TextView nameView = (TextView) view
				.findViewById(R.id.pelement_advertise_name);
		System.out.println("appname: " + item.getAppTitle());
		nameView.setText(TextUtil.truncate2(item.getAppTitle(), 12, ".."));
		return view;
	}
}
