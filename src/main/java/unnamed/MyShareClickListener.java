/*
 * Click listener that asks MyShareActivity to load its next page, whichever view was clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvino.taobao.demo.m1.share.MyShareActivity;

public class MyShareClickListener implements OnClickListener {

	final MyShareActivity activity;
	
	public MyShareClickListener(MyShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MyShareActivity.triggerNextPage(activity);
	}
	
}
