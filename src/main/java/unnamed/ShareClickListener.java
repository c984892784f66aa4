/*
 * Click handler that logs the click to stdout and passes sharing to ShareHelper with the home
 * activity's context.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

public class ShareClickListener implements View.OnClickListener {

	final NavHomeActivity homeActivity;

	public ShareClickListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		System.out.println("shareBtnClick");
		ShareHelper.share(homeActivity.getContext());
	}
}
