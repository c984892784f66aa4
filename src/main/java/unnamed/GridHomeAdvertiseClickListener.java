/*
 * Opens the tapped home advertisement. Ads flagged as click-out load their HTML url and title in
 * the in-app web view. Others open the advertise detail screen with the ad id, the type "image"
 * and the title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class GridHomeAdvertiseClickListener implements AdapterView.OnItemClickListener {final NavHomeActivity_ activity;
	public GridHomeAdvertiseClickListener(NavHomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the activity's advertise list directly, so that list must stay in
		// the same order as the grid; a null list or a null entry does nothing.
		if(NavHomeActivity_.getAdvertiseList(activity)!=null){
			final Advertise advertise =NavHomeActivity_.getAdvertiseList(activity).get(position);
			if(advertise!=null){
				if (advertise.isAppIsclickout()) {
					//调用webview展示
					Intent intent=new Intent(activity.getContext(),WebViewInClientActivity.class);
					intent.putExtra("webviewurl", advertise.getAppHtmlurl());
					intent.putExtra("webviewtitle", advertise.getAppTitle());
					activity.startOtherActivity(intent);
				} else {
					
					Intent intent =AdvertiseDetailActivity.createIntent(activity.getContext(), advertise.getAppId(), "image", advertise.getAppTitle());
					activity.startOtherActivity(intent);
				}
			}
		}
	}
}
