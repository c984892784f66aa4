/*
 * Home screen handler that ends loading on every message. Message -1 records in FileCache.sdcard
 * whether external storage is mounted and then shows the alert dialog. Message 999 moves the
 * indicator and the ad gallery to typeIndex.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.ixrivan.cache.FileCache;

public class LoadingHandler extends Handler {final NavHomeActivity_ activity;
	public LoadingHandler(NavHomeActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message msg) {
		super.handleMessage(msg);
		activity.endLoading();
		switch (msg.what) {
			case -1:
				// MEDIA_MOUNTED means the external storage is present and mounted with read and
				// write access.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
	    			NavHomeActivity_.getFileCache(activity);
	    			FileCache.sdcard=true;
	    		}else{
	    			NavHomeActivity_.getFileCache(activity);
	    			FileCache.sdcard=false;
	    		}
				activity.showAlertDialog(activity.context);
				break;
			// 999 is the code AutoScrollTask sends after it advances typeIndex.
			case 999:
				NavHomeActivity_.updateIndicator(activity, activity.typeIndex);
				System.out.println(activity.typeIndex);
				
				NavHomeActivity_.getAdGallery(activity).setSelection(activity.typeIndex);
				break;
		}
		activity.endLoading();
	}
}
