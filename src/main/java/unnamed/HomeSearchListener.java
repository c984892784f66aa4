/*
 * Turns a search typed in the home box into a screen: a keyword opens NavSearchActivity with it,
 * and an empty box opens SearchActivity.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class HomeSearchListener implements TextApplier {final NavHomeActivity_ activity;
	public HomeSearchListener(NavHomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void applyText(EditText editText, String text) {
		if (!TextUtils.isEmpty(text)) {
			activity.startOtherActivity(NavSearchActivity.createIntent(activity.getContext(), text));
		}else{
			// Null text lands here too, since TextUtils.isEmpty treats it as empty.
			NavHomeActivity_.openActivity(activity, SearchActivity.class);
		}
	}
}
