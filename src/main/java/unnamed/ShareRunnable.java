/*
 * Picks an API client by the current user's app type and posts the captured text, with the photo
 * if there is one. It then messages the activity's handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;
import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.RenrenApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.TqqApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.WeiboApi;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sends the composed text (and photo) through the signed-in user's account, then reports to the
 * result handler: what 1 on success, 0 on failure. On success the screen's result is OK and it
 * closes.
 */
public class ShareRunnable implements Runnable {

	final ShareToWeiboActivity activity;
	private final String content;
	private final Bitmap photo;

	public ShareRunnable(ShareToWeiboActivity activity) {
		this.activity = activity;
		// The text is read here, so edits made after construction do not change what run posts.
		this.content = ShareToWeiboActivity.getContentEdit(activity).getText().toString();
		this.photo = ShareToWeiboActivity.getPhoto(activity);
	}

	@Override
	public void run() {
		Context ctx = ShareToWeiboActivity.getContext(activity);
		boolean sent = false;
		try {
			UserBean user = UserManager.getCurrentUser(ctx);
			AuthorizeInfo auth = user.getAuthorizeInfo();
			String type = user.getAppType();
			// "tengxun" and "renren" pick their own clients. Any other type, including null, falls
			// back to WeiboApi.
			ApiClient client = "tengxun".equals(type) ? new TqqApi(ctx, auth)
					: "renren".equals(type) ? new RenrenApi(ctx, auth) : new WeiboApi(ctx, auth);
			if (photo == null) {
				sent = client.updateStatus(content);
			} else {
				// The photo is written as a PNG to share.png in the app's files directory,
				// overwriting any earlier file, and that file is uploaded.
				File file = new File(ctx.getFilesDir(), "share.png");
				FileOutputStream out = new FileOutputStream(file);
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				sent = client.updateStatus(content, file);
			}
		} catch (Exception e) {
			// Any exception leaves sent false, so it is reported as a failure.
			Log.e("ShareRunnable", "share failed", e);
		}
		// The result is set before the handlers are messaged, so it is in place when the finish
		// message closes the screen.
		if (sent) {
			activity.setResult(Activity.RESULT_OK);
		}
		ShareToWeiboActivity.getResultHandler(activity).sendEmptyMessage(sent ? 1 : 0);
		if (sent) {
			ShareToWeiboActivity.getFinishHandler(activity).sendEmptyMessage(0);
		}
	}
}
