/*
 * Opens ProductListActivity2 for the advertisement currently shown, passing the activity's adType
 * and the advertisement's app id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class ProductListClickListener implements OnClickListener {
	
	final AdvertiseDetailActivity activity;
	
	public ProductListClickListener(AdvertiseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The activity's advertise must already be set, as AdvertiseDetailLoadTask does after a
		// successful load, before this click reads its app id.
		Advertise adv = AdvertiseDetailActivity.getAdvertise(activity);
		Intent intent = ProductListActivity2.createIntent(activity,
				activity.adType, adv.getAppId());
		activity.startOtherActivity(intent);
	}
	
}
