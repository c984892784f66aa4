/*
 * Acts on text submitted from the home search box: non-empty text opens the search results screen
 * for that text, while empty or null text opens the plain search screen.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class NavHome2SearchSubmitListener implements TextApplier {
	final NavHomeActivity2 activity;

	public NavHome2SearchSubmitListener(NavHomeActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void applyText(EditText view, String text) {
		if (!TextUtils.isEmpty(text)) {
			activity.startOtherActivity(NavSearchActivity.createIntent(activity.getContext(), text));
		} else {
			NavHomeActivity2.openActivity(activity, SearchActivity.class);
		}
	}
}
