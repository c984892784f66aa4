/*
 * Click listener for the share button. It logs the click and passes the activity's context to
 * ShareHelper.share.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class NavHome3ShareClickListener implements View.OnClickListener {
	final NavHomeActivity3 activity;

	public NavHome3ShareClickListener(NavHomeActivity3 ctx) {
		activity = ctx;
	}
	
	@Override
	public void onClick(View v) {
		System.out.println("shareBtnClick");
		ShareHelper.share(activity.getContext());
	}
}
