/*
 * Sets a ListView's height to its rows' total measured height plus the dividers between them, so
 * the list needs no scrolling of its own.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView inside a ScrollView so that it shows all its rows.
 */
public class ListViewHelper {

	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// Before layout the width is 0, so rows are measured with no width limit instead of being
		// squeezed to zero.
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// With three 40-pixel rows and 2-pixel dividers the height is 120 + 2 × 2 = 124; an empty
		// list gets 0.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
