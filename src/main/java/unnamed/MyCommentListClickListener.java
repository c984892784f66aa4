/*
 * On each click, moves the comment list to its next page and then sends the comment page request,
 * in that order.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;

public class MyCommentListClickListener implements View.OnClickListener {

	final MyCommentListActivity activity;

	public MyCommentListClickListener(MyCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MyCommentListActivity.nextPage(activity);
		MyCommentListActivity.requestCommentPage(activity);
	}
}
