package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;

/**
 * A tap on the category screen's top bar goes back.
 */
public class TopBarClickListener implements View.OnClickListener {
	final NavCategoryActivity activity;

	public TopBarClickListener(NavCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
