/*
 * Handles a click on a sort button of ProductListActivity2. It calls disableButtons first, then
 * updates the shared sort state, sets the clicked button's arrow icon, and builds a sort order
 * string from a sign and a field name. It marks only the matching button selected and clears the
 * icons on the other two. Finally it clears the activity's adapter and calls loadProducts, so the
 * list is fetched again in the new order.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.ProductListActivity2;

public class ProductList2SortClickListener implements View.OnClickListener {
	final ProductListActivity2 activity;

	public ProductList2SortClickListener(ProductListActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Button b = (Button) v;
		String direction;
		ProductListActivity2.disableButtons(activity);
		// set sort state
		if (ProductListActivity2.getSortHelper(activity).selectedId == b.getId())
			ProductListActivity2.getSortHelper(activity).descending = !ProductListActivity2.getSortHelper(activity).descending;
		else {
			// A different button starts descending and its id is remembered, so a second click on
			// the same button flips the direction.
			ProductListActivity2.getSortHelper(activity).selectedId = b.getId();
			ProductListActivity2.getSortHelper(activity).descending = true;
		}
		// Ascending gives "+" and the normal icon, and descending gives "-" and the selected icon.
		// For example, a first click on the price button yields "-appPrice".
		if (!ProductListActivity2.getSortHelper(activity).descending) {
			direction = "+";
			b.setCompoundDrawablesWithIntrinsicBounds(0, 0, ProductListActivity2.getNormalIcon(activity), 0);
		} else {
			direction = "-";
			b.setCompoundDrawablesWithIntrinsicBounds(0, 0, ProductListActivity2.getSelectedIcon(activity), 0);
		}
		// Only the three tab ids are handled. For any other selected id, the sort order and button
		// states stay as they were, but products still reload.
		switch (ProductListActivity2.getSortHelper(activity).selectedId) {
		case R.id.tab_button_3:
			ProductListActivity2.setSortOrder(activity, direction + "appPrice");
			ProductListActivity2.getVolumeButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity2.getNewestButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity2.getPriceButton(activity).setSelected(true);
			ProductListActivity2.getNewestButton(activity).setSelected(false);
			ProductListActivity2.getVolumeButton(activity).setSelected(false);
			break;
		case R.id.tab_button_1:
			ProductListActivity2.setSortOrder(activity, direction + "appVolume");
			ProductListActivity2.getPriceButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity2.getNewestButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity2.getPriceButton(activity).setSelected(false);
			ProductListActivity2.getNewestButton(activity).setSelected(false);
			ProductListActivity2.getVolumeButton(activity).setSelected(true);
			break;
		case R.id.tab_button_2:
			ProductListActivity2.setSortOrder(activity, direction + "appAddtime");
			ProductListActivity2.getPriceButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity2.getVolumeButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ProductListActivity2.getPriceButton(activity).setSelected(false);
			ProductListActivity2.getNewestButton(activity).setSelected(true);
			ProductListActivity2.getVolumeButton(activity).setSelected(false);
			break;
		}
		ProductListActivity2.setAdapter(activity, (ProductListAdapter) null);
		ProductListActivity2.loadProducts(activity);
	}

}
