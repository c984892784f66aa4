/*
 * Opens the tapped advertisement from the home screen's advertisement list, taken by position from
 * the activity's list rather than from an adapter. Click-out items open their HTML URL and title
 * in the in-app web view; others open the advertisement detail screen with the "image" kind, where
 * the fixed-list listeners pass "news".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class HomeNewsAdvertiseClickListener implements AdapterView.OnItemClickListener{

	final NavHomeActivity2 activity;
	
	public HomeNewsAdvertiseClickListener(NavHomeActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if(NavHomeActivity2.getAdvertises(activity) != null){
			// The position indexes the list directly, so the list must hold an item for every
			// position the view can report.
			Advertise advertise = NavHomeActivity2.getAdvertises(activity).get(position);
			if(advertise != null){
				if(advertise.isAppIsclickout() == true){
					Intent intent = new Intent(activity.getContext(),WebViewInClientActivity.class);
					intent.putExtra("webviewurl", advertise.getAppHtmlurl());
					intent.putExtra("webviewtitle", advertise.getAppTitle());
					activity.startOtherActivity(intent);
				}
				else{
					activity.startOtherActivity(AdvertiseDetailActivity.createIntent(activity.getContext(), advertise.getAppId(), "image", advertise.getAppTitle()));
				}
				
			}
		}
		
	}
	
};
