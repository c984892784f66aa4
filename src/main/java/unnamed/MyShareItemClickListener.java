/*
 * Opens the product detail screen for a tapped row in the share list, passing the row id as the
 * product id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;

public class MyShareItemClickListener implements OnItemClickListener {

	final MyShareActivity activity;
	
	public MyShareItemClickListener(MyShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ids of zero or below open nothing; ShareProductAdapter reports -1 for rows without a
		// usable id.
		if (id > 0) {
			Intent intent = ProductInfoActivity.newIntent(activity, id);
			activity.startOtherActivity(intent);
		}
	}
	
}
