/*
 * Turns submitted search text into navigation. Non-empty text opens the search results screen for
 * that query, while null or empty text opens the plain search screen.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchSubmitListener implements TextApplier {

	final NavHomeActivity homeActivity;

	public SearchSubmitListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void applyText(EditText text, String value) {
		if (!TextUtils.isEmpty(value)) {
			homeActivity.startOtherActivity(NavSearchActivity.createIntent(homeActivity.getContext(), value));
        } else {
        	homeActivity.startOtherActivity(SearchActivity.class);
        }
	}

}
