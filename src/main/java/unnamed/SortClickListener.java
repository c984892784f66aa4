/*
 * Applies a click on one of the search sort buttons (price, volume, new) and restarts the search
 * from page 1. It disables the sort buttons and updates the shared SortState. It then sets
 * NavSearchActivity's sort direction, key and field, and leaves only the clicked button selected
 * with a direction icon. Finally it clears the search adapter and reloads, and NavSearchHandler
 * enables the buttons again once results arrive.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.R;

public class SortClickListener implements View.OnClickListener {
	final NavSearchActivity activity;

	public SortClickListener(NavSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// disable sort buttons
		String prefix = "";
		Button button = (Button) v;
		NavSearchActivity.disableSortButtons(activity);
		NavSearchActivity.setPageNo(activity, 1L);
		// Clicking the current sort button again flips the direction. Clicking another button
		// switches to it and resets ascending to true. SortState starts with buttonId 1, so a
		// first click takes the else branch unless that button's id is 1.
		if (NavSearchActivity.getSortState(activity).buttonId == button.getId()) {
			NavSearchActivity.getSortState(activity).ascending = !NavSearchActivity.getSortState(activity).ascending;
		} else {
			NavSearchActivity.getSortState(activity).buttonId = button.getId();
			NavSearchActivity.getSortState(activity).ascending = true;
		}

		// define search sort parameters
		if (!NavSearchActivity.getSortState(activity).ascending) {
			NavSearchActivity.setSortDirection(activity, "asc");
			// The right-hand drawable resource comes from getIconAsc or getIconDesc, depending on
			// direction.
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0, NavSearchActivity.getIconAsc(activity), 0);
		} else {
			NavSearchActivity.setSortDirection(activity, "desc");
			prefix = "-";
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0, NavSearchActivity.getIconDesc(activity), 0);
		}
		// Worked through: a first click on the price button sets ascending to true, which takes
		// the else branch above and gives direction "desc", prefix "-", field "-price" and key
		// "appPrice". A second click flips ascending to false, which gives "asc" and field
		// "price".
		switch (NavSearchActivity.getSortState(activity).buttonId) {
		case R.id.view_search_btn_sort_price:
			NavSearchActivity.setSortKey(activity, "appPrice");
			NavSearchActivity.setSortField(activity, prefix + "price");
			NavSearchActivity.getBtnSortPrice(activity).setSelected(true);
			NavSearchActivity.getBtnSortNew(activity).setSelected(false);
			NavSearchActivity.getBtnSortVolume(activity).setSelected(false);
			// Only the clicked button keeps a direction icon; the other two get their compound
			// drawables cleared, because 0 means no drawable.
			NavSearchActivity.getBtnSortVolume(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getBtnSortNew(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		case R.id.view_search_btn_sort_volume:
			NavSearchActivity.setSortKey(activity, "appVolume");
			NavSearchActivity.setSortField(activity, prefix + "volume");
			NavSearchActivity.getBtnSortPrice(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getBtnSortNew(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getBtnSortPrice(activity).setSelected(false);
			NavSearchActivity.getBtnSortNew(activity).setSelected(false);
			NavSearchActivity.getBtnSortVolume(activity).setSelected(true);
			break;
		case R.id.view_search_btn_sort_new:
			NavSearchActivity.setSortKey(activity, "appAddtime");
			NavSearchActivity.setSortField(activity, prefix + "modified");
			NavSearchActivity.getBtnSortPrice(activity).setSelected(false);
			NavSearchActivity.getBtnSortNew(activity).setSelected(true);
			NavSearchActivity.getBtnSortVolume(activity).setSelected(false);
			NavSearchActivity.getBtnSortPrice(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getBtnSortVolume(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		// An id that matches none of the cases leaves the sort key and field unchanged, but the
		// search below still reloads.
		default:
			break;
		}

		NavSearchActivity.setPageNo(activity, 1L);
		// Clearing the adapter makes NavSearchHandler build a new one, so the resorted first page
		// replaces the old rows instead of being appended.
		NavSearchActivity.setSearchAdapter(activity, null);
		NavSearchActivity.loadSearchResults(activity);
	}
}
