/*
 * Opens the activity's photo dialog with three choices: phone album, phone camera and clear photo.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class SharePhotoClickListener implements OnClickListener {

	final ShareToWeiboActivity activity;
	
	public SharePhotoClickListener(ShareToWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The item order must match the indices SharePhotoDialogListener checks, where 0 is album,
		// 1 is camera and 2 is clear.
		CharSequence[] items = { "手机相册", "手机拍照", "清除照片" };
		activity.showPhotoDialog(items);
	}
	
}
