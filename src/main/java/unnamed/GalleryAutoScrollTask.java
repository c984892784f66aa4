/*
 * Timer task that advances the activity's gallery position by one, wrapping to 0 after the last
 * dot, then posts empty message 999 so the handler can show the new position.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

import java.util.TimerTask;

public class GalleryAutoScrollTask extends TimerTask {
	final ProductInfoActivity activity;

	public GalleryAutoScrollTask(ProductInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// With dotCount 4 the positions run 0, 1, 2, 3, 0.
		if (activity.currentPosition >= (activity.dotCount - 1)) {
			activity.currentPosition = 0;
		} else {
			activity.currentPosition++;
		}

		ProductInfoActivity.getHandler(activity).sendEmptyMessage(999); // send message
	}
}
