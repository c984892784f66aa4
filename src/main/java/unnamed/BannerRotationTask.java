/*
 * Timer task that moves the banner's selectedIndex forward, wrapping to 0 after the last ad (with
 * adCount 3, index 2 becomes 0), then sends message 999 to the gallery handler to show it.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

import java.util.TimerTask;

public class BannerRotationTask extends TimerTask {
	final NavHomeActivity3 activity;
	

	public BannerRotationTask(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	@Override
	public void run() {
		if(activity.selectedIndex >= activity.adCount - 1) {
			activity.selectedIndex = 0;
		} else {
			activity.selectedIndex += 1;
		}
		NavHomeActivity3.getGalleryHandler(activity).sendEmptyMessage(999);
	}
}
