package unnamed;

import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.R;

/**
 * Same button again flips the direction; a different button starts over with ascending true.
 * Either way the list reloads from page 1.
 */
public class SortClickListener implements View.OnClickListener {
	final NavSearchActivity activity;

	public SortClickListener(NavSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// disable sort buttons
		String prefix = "";
		Button tmp = (Button) v;
		// The buttons stay disabled until NavSearchHandler re-enables them after the response, so
		// no second sort can start mid-request.
		NavSearchActivity.disableSortButtonsStatic(activity);
		NavSearchActivity.setPageNo(activity, 1L);
		if (NavSearchActivity.getScrollListener(activity).buttonId == tmp.getId()) {
			NavSearchActivity.getScrollListener(activity).ascending = !NavSearchActivity.getScrollListener(activity).ascending;
		} else {
			NavSearchActivity.getScrollListener(activity).buttonId = tmp.getId();
			NavSearchActivity.getScrollListener(activity).ascending = true;
		}

		// define search sort parameters
		if (!NavSearchActivity.getScrollListener(activity).ascending) {
			NavSearchActivity.setSortDirection(activity, "asc");
			// The right-hand drawable resource comes from getPageSize or getMinPageSize, depending
			// on direction.
			tmp.setCompoundDrawablesWithIntrinsicBounds(0, 0, NavSearchActivity.getPageSize(activity), 0);
		} else {
			NavSearchActivity.setSortDirection(activity, "desc");
			prefix = "-";
			tmp.setCompoundDrawablesWithIntrinsicBounds(0, 0, NavSearchActivity.getMinPageSize(activity), 0);
		}
		// Each case sets the API sort key, the sort field and the selected and drawable state of
		// the three buttons. An unknown id changes only the direction.
		switch (NavSearchActivity.getScrollListener(activity).buttonId) {
		case R.id.sort_price:
			NavSearchActivity.setSortKey(activity, "appPrice");
			NavSearchActivity.setSortField(activity, prefix + "price");
			NavSearchActivity.getIconAscButton(activity).setSelected(true);
			NavSearchActivity.getIconDescButton(activity).setSelected(false);
			NavSearchActivity.getPriceButton(activity).setSelected(false);
			NavSearchActivity.getPriceButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getIconDescButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		case R.id.sort_bought:
			NavSearchActivity.setSortKey(activity, "appVolume");
			NavSearchActivity.setSortField(activity, prefix + "volume");
			NavSearchActivity.getIconAscButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getIconDescButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getIconAscButton(activity).setSelected(false);
			NavSearchActivity.getIconDescButton(activity).setSelected(false);
			NavSearchActivity.getPriceButton(activity).setSelected(true);
			break;
		case R.id.sort_icon_date:
			NavSearchActivity.setSortKey(activity, "appAddtime");
			NavSearchActivity.setSortField(activity, prefix + "modified");
			NavSearchActivity.getIconAscButton(activity).setSelected(false);
			NavSearchActivity.getIconDescButton(activity).setSelected(true);
			NavSearchActivity.getPriceButton(activity).setSelected(false);
			NavSearchActivity.getIconAscButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			NavSearchActivity.getPriceButton(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		default:
			break;
		}

		NavSearchActivity.setPageNo(activity, 1L);
		// With the adapter cleared, NavSearchHandler builds a new list from page 1 instead of
		// appending to the old one.
		NavSearchActivity.setSearchAdapter(activity, null);
		NavSearchActivity.loadSearchResultsStatic(activity);
	}
}
