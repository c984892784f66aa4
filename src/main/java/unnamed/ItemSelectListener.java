/*
 * Keeps the shared ad index in step with the gallery: selecting an item stores its position in
 * typeIndex and moves the indicator, so AutoScrollTask continues from that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;

public class ItemSelectListener implements AdapterView.OnItemSelectedListener {final NavHomeActivity_ activity;
	public ItemSelectListener(NavHomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.typeIndex=position;
		NavHomeActivity_.updateIndicator(activity, position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
