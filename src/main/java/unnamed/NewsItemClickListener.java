/*
 * Item click listener for the home news list. It reads the clicked Advertise from the fixed list
 * adapter and opens either an in-app web view or the ad detail screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NavHomeActivity_ activity;
	
	public  NewsItemClickListener (NavHomeActivity_ ctx){
		activity = ctx;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
			// Items come from getFixedListAdapter and must be Advertise objects. Out-of-range positions
			// and null items are ignored.
			if(position >= 0 && position < NavHomeActivity_.getFixedListAdapter(activity).getCount()) {
				Advertise advertise = NavHomeActivity_.getFixedListAdapter(activity).getItem(position);
				if(advertise != null) {
					
					// Click-out ads load their HTML url in WebViewInClientActivity, under the
					// webviewurl and webviewtitle extras. Other ads open AdvertiseDetailActivity
					// by id with the kind "news", where the image gallery listener passes "image"
					// instead.
					if(advertise.isAppIsclickout()) {
						//內聯
						Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
						intent.putExtra("webviewurl", advertise.getAppHtmlurl());
						intent.putExtra("webviewtitle", advertise.getAppTitle());
						activity.startOtherActivity(intent);
					} else {
						Intent intent = AdvertiseDetailActivity.createIntent(activity.getContext(), advertise.getAppId(), "news", advertise.getAppTitle());
						activity.startOtherActivity(intent);
					}
				}
			}
		}

}
