/*
 * Click handler that opens CommentActivity for the current product, passing getNumIid as the
 * num_iid extra. ProductCommentClickListener uses the same key when it opens the comment list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.CommentActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class WriteCommentClickListener implements View.OnClickListener {
	final ProductInfoActivity activity;

	public WriteCommentClickListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, CommentActivity.class);
		intent.putExtra("num_iid", ProductInfoActivity.getNumIid(activity));
		activity.startOtherActivity(intent);
	}
}
