/*
 * Lets the user rate and review the item whose id arrives in the "num_iid" intent extra, and sends
 * the review as an asynchronous API request. instanceCenter hands the text box and rating bar to a
 * click listener. The static forwardSubmit and forwardApiData let outside code reach the private
 * submitComment and handleApiData of a given activity. The API response is parsed into a success
 * flag, which is posted to handler as message 1.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.ixrivan.ui.asyncdata.AsyncListener;

import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.CommentDataListener;
import unnamed.CommentHandler;
import unnamed.SubmitClickListener;

/**
 * 评论Activity
 * 
 */
public class CommentActivity extends TaoBaoActivity {

	/**
	 * If the extra is missing, String.valueOf turns null into the text "null", and that text is
	 * what a review would then be sent with.
	 */
	private String numIid;
	private final int stateIdle = 0;
	private final int stateBusy = 1;

	private Handler handler = new CommentHandler(this);

	public static Handler getHandler(CommentActivity commentActivity) {
		return commentActivity.handler;
	}

	AsyncListener dataListener = new CommentDataListener(this);

	public static void forwardApiData(CommentActivity commentActivity,
			Object json) {
		commentActivity.handleApiData(json);
	}

	/**
	 * json must not be null, because its toString is passed to the parser.
	 */
	private void handleApiData(Object json) {
		System.out.println("api处理的数据" + json);
		boolean isSuc = JsonParser.productComment(json.toString());

		// The message has what 1 and the boxed parse result as obj; sendMessage queues it, and
		// handler processes it on its looper thread.
		Message msg = handler.obtainMessage(1, isSuc);
		handler.sendMessage(msg);
	}

	public static void forwardSubmit(CommentActivity commentActivity,
			String content, String rate) {
		commentActivity.submitComment(content, rate);
	}

	/**
	 * The pop dialog is shown before the request starts; the response comes back through
	 * dataListener.
	 */
	private void submitComment(String content, String rate) {
		super.showPopDialog();
		ApiRequests.createReviewRequest(ApiConfig.getReviewApi(), this.numIid, content,
				rate, this.context).getAsyncData(dataListener);
	}

	@Override
	public View instanceCenter() {
		View contentView = this.getInflater().inflate(
				R.layout.activity_comment, null);
		EditText editText = (EditText) contentView.findViewById(R.id.et_content);
		RatingBar ratingBar = (RatingBar) contentView
				.findViewById(R.id.ratingBar);
		Button btn = (Button) contentView.findViewById(R.id.btn_submit_comment);
		btn.setOnClickListener(new SubmitClickListener(this, editText,
				ratingBar));

		return contentView;
	}

	@Override
	public View instanceTop() {
		View topbar = super.instanceTop();
		TextView title = (TextView) topbar.findViewById(R.id.topbar_title);
		title.setText(getString(R.string.topbar_comment));
		return topbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only submitComment reads numIid, so setting it after super.onCreate is enough.
		this.numIid = String.valueOf(this.getIntent().getSerializableExtra("num_iid"));
	}

}
