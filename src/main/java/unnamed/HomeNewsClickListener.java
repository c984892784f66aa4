/*
 * Opens a news item tapped in the home news list, reading it from homeNewsAdapter. Click-out items
 * open the in-app web view with the item's URL and title as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class HomeNewsClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity homeActivity;
	public HomeNewsClickListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside the adapter's range start nothing, and so do null items.
		if (position >= 0 && position < homeActivity.homeNewsAdapter.getCount()) {
			Advertise item = homeActivity.homeNewsAdapter.getItem(position);
			if (item != null) {
				if (item.isAppIsclickout()) {
					Intent intent = new Intent(homeActivity.getContext(), WebViewInClientActivity.class);
					intent.putExtra("webviewurl", item.getAppHtmlurl());
					intent.putExtra("webviewtitle", item.getAppTitle());
					homeActivity.startOtherActivity(intent);
				} else {
					// Same route as AdvertiseClickListener except that kind "news" is passed to
					// the detail screen.
					homeActivity.startOtherActivity(AdvertiseDetailActivity.createIntent(homeActivity.getContext(), item.getAppId(), "news",
						item.getAppTitle()));
				}
			}
		}
	}

}
