/*
 * Acts on submitted search text. Non-empty text opens NavSearchActivity with that query. Empty or
 * null text instead plays a bounce animation on the action bar's navigation view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchInputSubmitListener implements SearchListener {
	final SearchActivity activity;
	public SearchInputSubmitListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void applyText(EditText et, String s) {
		if (!TextUtils.isEmpty(s)) {
			activity.startOtherActivity(NavSearchActivity.createIntent(activity.getContext(), s));
			// Returning here keeps the bounce from also playing after a search starts.
			return ;
		}
		Animation bounce = AnimationUtils.loadAnimation(activity.context, R.anim.slide_bounce);
		SearchActivity.getActionBar(activity).getRootView().findViewById(R.id.actionbar_nav)
		.startAnimation(bounce);
		
	}

}
