/*
 * Handles the end of a Weibo share on the handler's thread. It dismisses the progress dialog if
 * there is one and clears the photo, text and preview. It then toasts success when msg.what is
 * positive and failure otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class ShareResultHandler extends Handler {

	final ShareToWeiboActivity activity;
	
	public ShareResultHandler(ShareToWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (ShareToWeiboActivity.getProgressDialog(activity) != null)
			ShareToWeiboActivity.getProgressDialog(activity).dismiss();
		// The inputs are reset on both outcomes, before the result is checked.
		ShareToWeiboActivity.setPhoto(activity, null);
		ShareToWeiboActivity.getContentEdit(activity).setText("");
		ShareToWeiboActivity.getPhotoView(activity).setBackgroundDrawable(null);
		// Any what of zero or below counts as failure; for example, what = 0 shows the "share
		// failed" toast.
		if (msg.what > 0) {
			Toast.makeText(ShareToWeiboActivity.getContext(activity), "微博分享成功",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(ShareToWeiboActivity.getContext(activity), "微博分享失败",
					Toast.LENGTH_SHORT).show();
		}
	}
	
}
