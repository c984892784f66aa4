/*
 * Opens the detail for an advertisement tapped in the home screen's fixed list, reading the item
 * back from that list's adapter by position. Items flagged as click-out open their HTML URL and
 * title in the in-app web view; all others open the advertisement detail screen with the "news"
 * kind and their id and title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class AdvertiseItemClickListener implements AdapterView.OnItemClickListener{
	final NavHomeActivity3 activity;
	
	public AdvertiseItemClickListener(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		// The position is checked against the adapter's count, so a position outside 0..count-1
		// never reaches getItem and the tap is ignored.
		if (position >= 0 && position < NavHomeActivity3.getFixedListAdapter(activity).getCount()) {
			Advertise advertise = NavHomeActivity3.getFixedListAdapter(activity).getItem(position);
			if (advertise != null) {
				if(advertise.isAppIsclickout() == true){
					Intent intent = new Intent(activity.getContext(),WebViewInClientActivity.class);
					intent.putExtra("webviewurl", advertise.getAppHtmlurl());
					intent.putExtra("webviewtitle", advertise.getAppTitle());
					activity.startOtherActivity(intent);
				}
				else{
					activity.startOtherActivity(AdvertiseDetailActivity.createIntent(activity.getContext(), advertise.getAppId(), "news", advertise.getAppTitle()));
				}
			}
		}
	
	}
	
}
