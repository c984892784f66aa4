/*
 * Handler for the home screen's gallery messages, using the codes that NavHome3DataLoadTask and
 * BannerRotationTask send. Code -1 marks a failed load, and 999 applies the banner's
 * selectedIndex. Loading is ended whatever the message is.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.ixrivan.cache.FileCache;

public class StartupHandler extends Handler {
	final NavHomeActivity3 activity;
	
	public StartupHandler (NavHomeActivity3 ctx){
		activity = ctx;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.endLoading();
		
		switch (msg.what) {
		case -1:
			// After a failed load it records in the file cache whether external storage is
			// mounted, then shows the alert dialog.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				NavHomeActivity3.getFileCache(activity).sdcard = true;
			} else {
				NavHomeActivity3.getFileCache(activity).sdcard = false;
			}
			activity.showAlertDialog(activity.context);
			break;
		case 999:
			// Code 999 arrives after BannerRotationTask has advanced selectedIndex. The indicator
			// and the gallery selection both move to that index.
			NavHomeActivity3.updateIndicator(activity, activity.selectedIndex);
			System.out.println(activity.selectedIndex);
			NavHomeActivity3.getAdGallery(activity).setSelection(activity.selectedIndex);
			break;
		}
		activity.endLoading();
	}
}
