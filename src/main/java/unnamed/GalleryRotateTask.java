/*
 * Timer task that advances preSelImgIndex, wrapping to 0 after ad_count-1 (with 4 ads: 0, 1, 2, 3,
 * 0). It then asks the handler, via message 999, to show that image.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

import java.util.TimerTask;

public class GalleryRotateTask extends TimerTask {

	final NavHomeActivity homeActivity;

	public GalleryRotateTask(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void run() {
		if (homeActivity.preSelImgIndex >= homeActivity.ad_count - 1) {
			homeActivity.preSelImgIndex = 0;
		} else {
			homeActivity.preSelImgIndex++;
		}
		homeActivity.handler.sendEmptyMessage(999);
	}	
}
