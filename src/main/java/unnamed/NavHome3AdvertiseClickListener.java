/*
 * Item click listener for the image ad gallery. It takes the clicked ad from the activity's
 * advertise list and opens either an in-app web view or the ad detail screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class NavHome3AdvertiseClickListener implements AdapterView.OnItemClickListener {
	final NavHomeActivity3 activity;

	public NavHome3AdvertiseClickListener(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
			// The position indexes the advertise list directly, so that list must be in the same
			// order as the gallery's items. A null list or a null entry does nothing.
			if(NavHomeActivity3.getAdvertises(activity) != null) {
				Advertise advertise = NavHomeActivity3.getAdvertises(activity).get(position);
				if(advertise != null) {
					// Click-out ads load their HTML url and title in WebViewInClientActivity.
					// Other ads open AdvertiseDetailActivity by id with the kind "image", where
					// the news list passes "news".
					if(advertise.isAppIsclickout()) {
						//內聯
						Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
						intent.putExtra("webviewurl", advertise.getAppHtmlurl());
						intent.putExtra("webviewtitle", advertise.getAppTitle());
						activity.startOtherActivity(intent);
					} else {
						Intent intent = AdvertiseDetailActivity.createIntent(activity.getContext(), advertise.getAppId(), "image", advertise.getAppTitle());
						activity.startOtherActivity(intent);
					}
				}
			}
		}
}
