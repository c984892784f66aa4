/*
 * Compose screen for posting text and an optional photo to a weibo account. onCreate fills the
 * text from the content extra and turns away users who are not signed in or who signed in through
 * taobao. It then loads the picurl picture, if there is one. onActivityResult can replace the
 * photo with a picked image (request 0) or a returned bitmap (request 1). Listener and handler
 * classes in another package handle the rest through the static accessors, and updateTextCount and
 * canSend apply the 140-character limit.
 */
package com.cyvino.taobao.demo.m1.share;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.FileNotFoundException;

import unnamed.ImageLoaderHelper;
import unnamed.ShareFinishHandler;
import unnamed.SharePhotoClickListener;
import unnamed.SharePhotoDialogListener;
import unnamed.ShareResultHandler;
import unnamed.ShareSendClickListener;
import unnamed.ShareTextWatcher;
import unnamed.UserManager;

/**
 * 分享到微博: the share text (at most 140 characters) and a photo, sent through the signed-in
 * account. Extras: "content" (the text) and "picurl" (a picture to send with it).
 */
public class ShareToWeiboActivity extends TaoBaoActivity {

	/**
	 * The limit used by both the remaining-count display and canSend.
	 */
	private static final int MAX_LENGTH = 140;

	private EditText contentEdit;
	private TextView countView;
	private ImageView photoView;
	private Bitmap photo;
	private ProgressDialog progressDialog;
	private Handler resultHandler;
	private Handler finishHandler;

	/**
	 * Builds the launch intent; a null picUrl means onCreate loads no picture.
	 */
	public static Intent newIntent(Context context, String content, String picUrl) {
		Intent intent = new Intent(context, ShareToWeiboActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("picurl", picUrl);
		return intent;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		((TextView) top.findViewById(R.id.top_title_text)).setText("分享到微博");
		return top;
	}

	@Override
	public View instanceCenter() {
		View center = getInflater().inflate(R.layout.share_compose, null);
		countView = (TextView) center.findViewById(R.id.share_compose_count);
		photoView = (ImageView) center.findViewById(R.id.share_compose_photo);
		contentEdit = (EditText) center.findViewById(R.id.share_compose_content);
		contentEdit.addTextChangedListener(new ShareTextWatcher(this));
		center.findViewById(R.id.share_compose_photo_button).setOnClickListener(new SharePhotoClickListener(this));
		center.findViewById(R.id.share_compose_send).setOnClickListener(new ShareSendClickListener(this));
		return center;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog and both handlers are created before the login check, because the early
		// return below already uses finishHandler.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在分享...");
		resultHandler = new ShareResultHandler(this);
		finishHandler = new ShareFinishHandler(this);
		// contentEdit is set by instanceCenter, which must have run before this line.
		contentEdit.setText(getIntent().getStringExtra("content"));

		UserBean user = UserManager.getCurrentUser(this);
		// Only a Weibo, QQ weibo or Renren account can post.
		if (user == null || "taobao".equals(user.getAppType())) {
			Toast.makeText(this, "请先用微博帐号登录", Toast.LENGTH_SHORT).show();
			// Sends message 0 to finishHandler and stops, so no picture is loaded.
			finishHandler.sendEmptyMessage(0);
			return;
		}
		String picUrl = getIntent().getStringExtra("picurl");
		if (picUrl != null) {
			// Loaded with the application context. A loaded bitmap goes through showPhoto, so the
			// stored photo and the view stay in step; a failed load leaves no photo.
			ImageLoaderHelper.getImageLoader(getApplicationContext()).loadImage(picUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					showPhoto(loadedImage);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing result intent leaves the current photo unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 0) {
			try {
				// Request 0 decodes the picked content URI; a file that cannot be opened is only
				// logged. decodeStream returns null for data it cannot decode, which clears the
				// photo.
				showPhoto(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 1) {
			// Request 1 takes the Bitmap stored in the "data" extra of the result.
			showPhoto((Bitmap) data.getExtras().get("data"));
		}
	}

	private void showPhoto(Bitmap bitmap) {
		// Stores the bitmap for sending, then shows it as the view's background.
		setPhoto(this, bitmap);
		photoView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	public void showPhotoDialog(CharSequence[] items) {
		// Item clicks go to SharePhotoDialogListener; the caller supplies the item labels.
		new AlertDialog.Builder(this).setItems(items, new SharePhotoDialogListener(this)).show();
	}

	public static Context getContext(ShareToWeiboActivity activity) {
		return activity.getContext();
	}

	public static ProgressDialog getProgressDialog(ShareToWeiboActivity activity) {
		return activity.progressDialog;
	}

	public static EditText getContentEdit(ShareToWeiboActivity activity) {
		return activity.contentEdit;
	}

	public static View getPhotoView(ShareToWeiboActivity activity) {
		return activity.photoView;
	}

	public static Bitmap getPhoto(ShareToWeiboActivity activity) {
		return activity.photo;
	}

	/** A null bitmap clears the photo. */
	public static Bitmap setPhoto(ShareToWeiboActivity activity, Bitmap bitmap) {
		activity.photo = bitmap;
		// Returns the same bitmap it stored.
		return bitmap;
	}

	public static Handler getResultHandler(ShareToWeiboActivity activity) {
		return activity.resultHandler;
	}

	public static Handler getFinishHandler(ShareToWeiboActivity activity) {
		return activity.finishHandler;
	}

	/** Shows how many characters are left of the 140. */
	public static void updateTextCount(ShareToWeiboActivity activity) {
		// With 150 characters typed this shows -10; the count can go negative, and canSend then
		// refuses to send.
		activity.countView.setText(String.valueOf(MAX_LENGTH - activity.contentEdit.length()));
	}

	/** The text must have 1 to 140 characters. */
	public static boolean canSend(ShareToWeiboActivity activity) {
		// length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
		// as two.
		int length = activity.contentEdit.length();
		if (length == 0) {
			Toast.makeText(activity, "分享内容不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 140 characters pass and 141 fail.
		if (length > MAX_LENGTH) {
			Toast.makeText(activity, "分享内容不能超过" + MAX_LENGTH + "个字", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
