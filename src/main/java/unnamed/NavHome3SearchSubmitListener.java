/*
 * Handles submitted search text. Non-empty text opens NavSearchActivity with that text as the
 * query, while empty text opens the plain SearchActivity.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class NavHome3SearchSubmitListener implements TextApplier {
	final NavHomeActivity3 activity;

	public NavHome3SearchSubmitListener(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	@Override
	public void applyText(EditText textView, String text) {
		// TextUtils.isEmpty treats both null and "" as empty, so both go to SearchActivity. Text
		// made only of spaces still counts as a query.
		if (!TextUtils.isEmpty(text)) {
			activity.startOtherActivity(NavSearchActivity.createIntent(activity.getContext(), text));
		} else {
			NavHomeActivity3.openActivity(activity, SearchActivity.class);
		}
	}
}
