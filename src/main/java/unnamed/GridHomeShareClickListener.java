/*
 * Click listener that prints a marker line, then passes the home activity's context to
 * ShareHelper.share on every tap.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;

/**
 * The activity is fixed at construction.
 */
public class GridHomeShareClickListener implements View.OnClickListener {final NavHomeActivity_ activity;
	public GridHomeShareClickListener(NavHomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		System.out.println("shareBtnClick");
		// Opens the share screen using the activity's context.
		ShareHelper.share(activity.getContext());
	}
}
