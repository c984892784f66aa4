/*
 * Opens the category screen for a tapped item in the category grid of NavHomeActivity3, reading
 * the category from that screen's category adapter by position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class NavHome3CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final NavHomeActivity3 activity;
	public NavHome3CategoryItemClickListener(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0..count-1 and null entries are ignored, so such taps open nothing.
		if (position >= 0 && position < NavHomeActivity3.getCategoryAdapter(activity).getCount()) {
			AppTaobaoProducttype producttype = NavHomeActivity3.getCategoryAdapter(activity).getItem(position);
			if (producttype != null) {
				activity.startOtherActivity(NavCategoryActivity.buildIntent(activity.getContext(), producttype));
			}
		}
	}
}
