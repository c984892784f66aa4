/*
 * Share button listener that logs the click to standard output and hands the activity's context to
 * ShareHelper.share.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

public class NavHome2ShareClickListener implements View.OnClickListener {
	final NavHomeActivity2 activity;
	public NavHome2ShareClickListener(NavHomeActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		System.out.println("shareBtnClick");
		ShareHelper.share(activity.getContext());
		
	}

}
