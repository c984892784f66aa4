package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;
import com.cyvino.taobao.demo.m1.ui.ActionBar;

/**
 * The action bar's own search callback: a keyword opens its search results, an empty one the
 * search screen with the hot keywords.
 */
public class DefaultTextApplier implements TextApplier {
	final ActionBar bar;

	public DefaultTextApplier(ActionBar bar) {
		this.bar = bar;
	}

	@Override
	public void applyText(EditText editText, String text) {
		if (!TextUtils.isEmpty(text)) {
			ActionBar.launchFrom(bar, NavSearchActivity.createIntent(ActionBar.getContext(bar), text));
		} else {
			ActionBar.launchFrom(bar, new Intent(ActionBar.getContext(bar), SearchActivity.class));
		}
	}
}
