package unnamed;

import com.cyvino.taobao.demo.m1.NavSearchActivity;

/**
 * Used to maintain state information about the sorting in place for search results
 */
public class SortState {
	final NavSearchActivity activity;

	public boolean ascending;
	public int buttonId;

	public SortState(NavSearchActivity activity) {
		this.activity = activity;
		ascending = true;
		// No R id equals 1, so the first tap on any button counts as a new button.
		buttonId = 1;
	}
}
