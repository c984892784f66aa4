/*
 * Handles taps on the three sort tab buttons of ProductListActivity. A tap on the current sort
 * button flips the direction. A tap on another button makes it the sort field, ascending. The
 * direction picks a "+" or "-" prefix and the arrow icon, and the field picks the sort key and the
 * selected tab. The list is then reset to page 1 with no adapter and reloaded.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.R;

public class SortButtonClickListener implements View.OnClickListener {
	final ProductListActivity activity;

	public SortButtonClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		// The buttons stay disabled until something re-enables them, such as
		// ProductListLoadListener on state 2 or 3.
		ProductListActivity.disableButtons(activity);
		ProductListActivity.setPage(activity, 1);
		// Button ids serve as sort field values. Generated resource ids never equal 1, so the
		// first tap on any tab takes the else branch and starts ascending.
		if (ProductListActivity.getSortHelper(activity).sortField == button.getId()) {
			ProductListActivity.getSortHelper(activity).ascending = !ProductListActivity.getSortHelper(activity).ascending;
		} else {
			ProductListActivity.getSortHelper(activity).sortField = button.getId();
			ProductListActivity.getSortHelper(activity).ascending = true;
		}
		String orderBy;
		// Ascending maps to "-" and the selected icon, and descending maps to "+" and the normal
		// icon. For example, a second tap on price turns "-appPrice" into "+appPrice".
		if (!ProductListActivity.getSortHelper(activity).ascending) {
			orderBy = "+";
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					ProductListActivity.getNormalIcon(activity), 0);
		} else {
			orderBy = "-";
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					ProductListActivity.getSelectedIcon(activity), 0);
		}
		// Each case clears the arrow from the other two buttons and marks only the tapped button
		// as selected. An id outside the three cases leaves the sort order and tab states as they
		// were, but the list is still reset and reloaded.
		switch (ProductListActivity.getSortHelper(activity).sortField) {
		case R.id.tab_button_3:
			ProductListActivity.setSortOrder(activity, orderBy + "appPrice");
			ProductListActivity.getVolumeButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity.getNewestButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity.getPriceButton(activity).setSelected(true);
			ProductListActivity.getNewestButton(activity).setSelected(false);
			ProductListActivity.getVolumeButton(activity).setSelected(false);
			break;
		case R.id.tab_button_1:
			ProductListActivity.setSortOrder(activity, orderBy + "appVolume");
			ProductListActivity.getPriceButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity.getNewestButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity.getPriceButton(activity).setSelected(false);
			ProductListActivity.getNewestButton(activity).setSelected(false);
			ProductListActivity.getVolumeButton(activity).setSelected(true);
			break;
		case R.id.tab_button_2:
			ProductListActivity.setSortOrder(activity, orderBy + "appAddtime");
			ProductListActivity.getPriceButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity.getVolumeButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity.getPriceButton(activity).setSelected(false);
			ProductListActivity.getNewestButton(activity).setSelected(true);
			ProductListActivity.getVolumeButton(activity).setSelected(false);
			break;
		}
		// The sort order and page are both set before the adapter is cleared and loadProducts
		// runs.
		ProductListActivity.setPage(activity, 1);
		ProductListActivity.setAdapter(activity, null);
		ProductListActivity.loadProducts(activity);
	}
}
