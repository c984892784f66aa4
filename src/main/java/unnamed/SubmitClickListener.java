/*
 * Click handler that reads the text field and rating bar it was given and passes both to
 * CommentActivity.forwardSubmit.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.cyvino.taobao.demo.m1.CommentActivity;

/**
 * Posts the review text with the rating rounded to whole stars; an empty text is refused.
 */
public class SubmitClickListener implements View.OnClickListener {
	final CommentActivity activity;
	final EditText editText;
	final RatingBar ratingBar;

	public SubmitClickListener(CommentActivity activity, EditText editText, RatingBar ratingBar) {
		this.activity = activity;
		this.editText = editText;
		this.ratingBar = ratingBar;
	}

	@Override
	public void onClick(View v) {
		// Trimming first makes text of only spaces count as empty too.
		String content = editText.getText().toString().trim();
		if (content.length() == 0) {
			activity.toastshow("评论内容不能为空");
			return;
		}
		// Math.round turns a rating of 3.5 into 4, sent as the string "4".
		CommentActivity.forwardSubmit(activity, content, String.valueOf(Math.round(ratingBar.getRating())));
	}
}
