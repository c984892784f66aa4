/*
 * Handles home-screen messages on the UI thread, ending the loading indicator first. Code -1
 * records on the file cache whether external storage is mounted and then shows the alert dialog;
 * code 999 moves the indicator and the banner gallery to selectedIndex.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.ixrivan.cache.FileCache;

public class HomeLoadHandler extends Handler {
	final NavHomeActivity2 activity ;
	public HomeLoadHandler(NavHomeActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Runs for every message code, including codes that match no case below.
		activity.endLoading();

		switch (msg.what) {
		case -1:
			// The sdcard flag is refreshed from the storage state at the moment this message
			// arrives.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				NavHomeActivity2.getFileCache(activity).sdcard = true;
			}else {
				NavHomeActivity2.getFileCache(activity).sdcard = false;
			}

			activity.showAlertDialog(this.activity.context);
			break;
		// 广告飘动
		case 999:
			NavHomeActivity2.updateIndicator(activity, activity.selectedIndex);
			System.out.println(activity.selectedIndex);
			NavHomeActivity2.getAdGallery(activity).setSelection(activity.selectedIndex);

			break;

		}
		
		activity.endLoading();
	}
	
}
