/*
 * Loads the next page of comments on click; the page is advanced before requestComments runs, so
 * the request is made after the page has moved forward.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductCommentActivity;

public class CommentClickListener implements View.OnClickListener {
	final ProductCommentActivity activity;

	public CommentClickListener(ProductCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductCommentActivity.nextPage(activity);
		ProductCommentActivity.requestComments(activity);
	}
}
