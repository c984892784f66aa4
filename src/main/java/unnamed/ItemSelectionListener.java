/*
 * Selection listener that keeps the activity's selectedIndex in step with the gallery's current
 * item and updates the indicator to match.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
	final NavHomeActivity3 activity;

	public ItemSelectionListener(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	@Override
	public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
			int position, long id) {
		// Syncing selectedIndex here means the next banner rotation step continues from the item
		// the user swiped to.
		activity.selectedIndex = position;
		NavHomeActivity3.updateIndicator(activity, position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parentView) {
	}
}
