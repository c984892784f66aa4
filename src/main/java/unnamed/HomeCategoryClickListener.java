package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class HomeCategoryClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity homeActivity;

	public HomeCategoryClickListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
		// Positions outside the adapter's current count open nothing, and a null category is
		// skipped, so a click during a refresh starts no screen.
		if (i >= 0 && i < homeActivity.homeCategoryAdapter.getCount()) {
			AppTaobaoProducttype type = (AppTaobaoProducttype) homeActivity.homeCategoryAdapter.getItem(i);
			if (type != null) {
				homeActivity.startOtherActivity(NavCategoryActivity.buildIntent(homeActivity.getContext(), type));
			}
		}
	}
}
