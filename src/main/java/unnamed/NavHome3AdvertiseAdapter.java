/*
 * Adapter over Advertise items. It reports each ad's app id as the item id and builds one row per
 * ad showing the ad's title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

public class NavHome3AdvertiseAdapter extends ArrayAdapter<Advertise> {
	final NavHomeActivity3 activity;
	
	public NavHome3AdvertiseAdapter(NavHomeActivity3 ctx, Context context){
		super(context);
		activity = ctx;
	}
	
	/**
	 * Returns -1 when the list is unset, the position is at or past its size, or the entry is
	 * null. For example, position 6 of a 6-item list gives -1.
	 */
	public long getItemId(int position) {
		if(list != null && position < list.size()) {
			Advertise ad = list.get(position);
			if(ad != null) {
				return ad.getAppId();//id
			}
		}
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = NavHomeActivity3.getFixedInflater(activity);
		// Each call inflates a new row_topic_out view from the activity's fixed inflater.
		View itemView = inflater.inflate(R.layout.row_topic_out, null);
		
		Advertise ad = list.get(position);
		
		TextView title =  (TextView) itemView.findViewById(R.id.title);
		System.out.println("appname: " + ad.getAppTitle());
		// The title is shortened through TextUtil.truncate2 with 12 and ".." before it is shown.
		title.setText(TextUtil.truncate2(ad.getAppTitle(), 12, ".." ));
		
		return itemView;
	}
}
