/*
 * Opens product info from the row id the adapter view reports for the tapped item, not from its
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class NavHome3ProductItemClickListener implements AdapterView.OnItemClickListener {
	final NavHomeActivity3 activity;
	public NavHome3ProductItemClickListener(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An id of 0 or below, such as the -1 some adapters here return for a missing entry, opens
		// nothing.
		if (id > 0) {
			activity.startOtherActivity(ProductInfoActivity.newIntent(activity.getContext(), id));
		}
	}
}
