package unnamed;

import android.app.Activity;
import android.content.Context;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

/**
 * Every share in the app opens the compose screen with its text (and picture).
 */
public class ShareHelper {

	/** Shares the app itself. */
	public static void share(Context context) {
		context.startActivity(ShareToWeiboActivity.newIntent(context,
				buildShareContent(context, context.getString(R.string.app_share_content)), null));
	}

	/**
	 * Opens the compose screen for a result (request 13), so the caller learns when the share was
	 * sent. The title is the old chooser's and is not shown.
	 */
	public static void share(Activity activity, String content, String title, String picUrl) {
		activity.startActivityForResult(ShareToWeiboActivity.newIntent(activity, content, picUrl), 13);
	}

	/** The share text followed by the app's site. */
	public static String buildShareContent(Context context, String content) {
		return content + " " + context.getString(R.string.web_url);
	}
}
