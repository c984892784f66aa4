/*
 * Opens an advertise tapped in a list, looking it up by position in the home activity's advertises
 * list rather than in the adapter. Click-out items open an in-app web view with the item's URL and
 * title as extras. Other items open the advertise detail screen with kind "image".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class AdvertiseClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity homeActivity;

	public AdvertiseClickListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null advertises list, or a null entry at that position, makes the tap do nothing.
		if (homeActivity.advertises != null) {
			Advertise adItem = homeActivity.advertises.get(position);
			if (adItem != null) {
				//是否是外链
				if (adItem.isAppIsclickout()) { //外链
					Intent intent = new Intent(homeActivity.getContext(), WebViewInClientActivity.class);
					intent.putExtra("webviewurl", adItem.getAppHtmlurl());
					intent.putExtra("webviewtitle", adItem.getAppTitle());
					homeActivity.startOtherActivity(intent);
				} else {
					homeActivity.startOtherActivity(AdvertiseDetailActivity.createIntent(homeActivity.getContext(), adItem.getAppId(), "image",
						adItem.getAppTitle()));
				}
			}
		}
	}

}
