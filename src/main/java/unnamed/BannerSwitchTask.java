/*
 * Runs on a timer thread and moves the banner's selected index forward in a wrap-around cycle,
 * then posts message 999 to the gallery handler, which does the view update.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

import java.util.TimerTask;

/**
 *广告栏切换任务
 */
public class BannerSwitchTask extends TimerTask {
	final NavHomeActivity2 activity;
	public BannerSwitchTask(NavHomeActivity2 activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// With adCount 3 the index goes 0, 1, 2, 0; with adCount 0 or 1 it stays at 0.
		if (activity.selectedIndex >= activity.adCount -1) {
			activity.selectedIndex  = 0;
		} else {
			activity.selectedIndex += 1;
		}

		NavHomeActivity2.getGalleryHandler(activity).sendEmptyMessage(999);

	}
	
}
