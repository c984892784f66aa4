/*
 * Asks for the next page of search results. The page number is raised before loadSearchResults
 * runs, and NavSearchHandler then appends that page to the existing adapter.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavSearchActivity;

public class SearchClickListener implements View.OnClickListener {
	final NavSearchActivity activity;

	public SearchClickListener(NavSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		NavSearchActivity.incrementPageNo(activity);
		NavSearchActivity.loadSearchResults(activity);
	}
}
