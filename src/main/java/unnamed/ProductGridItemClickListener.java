/*
 * Opens the product detail screen when a cell in the advertise detail grid is tapped, passing the
 * cell's id as the product id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

public class ProductGridItemClickListener implements OnItemClickListener {

	final AdvertiseDetailActivity activity;
	
	public ProductGridItemClickListener(AdvertiseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("gridTable onItemClick : " + position + ", id=" + id);
		// Ids of zero or below open nothing. AdvertiseProductGridAdapter returns -1 for out-of-range
		// positions, so those clicks are ignored.
		if (id > 0) {
			// The intent is built with the activity's TaoBao context, and the activity starts it
			// through its own startOtherActivity.
			Intent intent = ProductInfoActivity.newIntent(AdvertiseDetailActivity.getTaoBaoContext(activity), id);
			activity.startOtherActivity(intent);
		}
	}
	
}
