/*
 * Handles the choice made in the share screen's photo dialog. Index 0 picks an image through
 * GET_CONTENT, index 1 launches the camera, and index 2 drops the current photo and its preview.
 * The request codes 0 and 1 match the indices, and the activity receives them back in
 * onActivityResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class SharePhotoDialogListener implements DialogInterface.OnClickListener {

	final ShareToWeiboActivity activity;
	
	public SharePhotoDialogListener(ShareToWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
			activity.startActivityForResult(intent, 0);
		} else if (which == 1) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			activity.startActivityForResult(intent, 1);
		} else if (which == 2) {
			ShareToWeiboActivity.setPhoto(activity, null);
			// Clearing the background removes the preview; any other value of which does nothing.
			ShareToWeiboActivity.getPhotoView(activity).setBackgroundDrawable(null);
		}
	}
	
}
