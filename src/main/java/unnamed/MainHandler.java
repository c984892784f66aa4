/*
 * Handles the home activity's messages. Message -1 records in FileCache.sdcard whether external
 * storage is mounted, then shows the alert dialog. Message 999 moves the gallery and its indicator
 * to preSelImgIndex. Loading is ended for every message, known or not.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.ixrivan.cache.FileCache;

public class MainHandler extends Handler {

	final NavHomeActivity homeActivity;

	public MainHandler(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		homeActivity.endLoading();
		switch (msg.what) {
		case -1:
			// 是否有SD卡的变量
			String storageState = android.os.Environment
					.getExternalStorageState();
			// Only MEDIA_MOUNTED counts as available; any other storage state sets the flag to
			// false.
			if (storageState.equals(android.os.Environment.MEDIA_MOUNTED))
				FileCache.sdcard = true;
			else
				FileCache.sdcard = false;
			homeActivity.showAlertDialog(homeActivity.context);
			break;
		case 999:
			homeActivity.updateIndicator(homeActivity.preSelImgIndex);
			System.out.println(homeActivity.preSelImgIndex);
			homeActivity.gallery_adcontainer.setSelection(homeActivity.preSelImgIndex);
			break;
		}
		homeActivity.endLoading();
	}

}
