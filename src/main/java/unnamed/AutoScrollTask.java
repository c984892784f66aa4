/*
 * On each timer tick, moves the shared ad index to the next ad, wrapping to zero after the last,
 * then sends message 999 to the home handler.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;

import java.util.TimerTask;

public class AutoScrollTask extends TimerTask {final NavHomeActivity_ activity;
	public AutoScrollTask(NavHomeActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// With adCount 3, an index of 2 wraps to 0.
		if(	activity.typeIndex >= activity.adCount - 1 ) {
			activity.typeIndex = 0;
		} else {
			activity.typeIndex++;
		}
		NavHomeActivity_.getHomeHandler(activity).sendEmptyMessage(999);
	}
}
